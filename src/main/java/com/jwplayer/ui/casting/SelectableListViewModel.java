/*
 * Shared state for menus that list choices with one selected. Subclasses fill itemList and
 * currentlySelectedItem, views observe them through the getters, and getGroup returns the UiGroup
 * given at construction, as MenuIconProvider requires.
 */
package com.jwplayer.ui.casting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.ui.MenuIconProvider;
import com.jwplayer.ui.ViewListener;

import java.util.ArrayList;
import java.util.List;

import bus.EventBus;

public abstract class SelectableListViewModel<T> extends ComponentViewModel implements MenuIconProvider {

    private UiGroup uiGroup;
    /**
     * These holders start with no value, so observers see null for the list until enable runs.
     */
    protected MutableLiveData<List<T>> itemList = new MutableLiveData<>();
    protected MutableLiveData<T> currentlySelectedItem = new MutableLiveData<>();
    protected MutableLiveData<Boolean> enabled = new MutableLiveData<>();

    public SelectableListViewModel(@NonNull EventBus eventBus,
                                   @NonNull UiGroup uiGroup,
                                   @NonNull ViewListener viewListener) {
        super(eventBus, viewListener);
        this.uiGroup = uiGroup;
    }

    @Override
    public void enable(PlayerConfig playerConfig) {
        super.enable(playerConfig);
        // Each enable replaces the list with a new empty one, dropping any items from a previous
        // session.
        this.itemList.setValue(new ArrayList<>());
    }

    @Nullable
    public LiveData<T> getCurrentlySelectedItem() {
        return currentlySelectedItem;
    }

    @Nullable
    public LiveData<List<T>> getItemList() {
        return itemList;
    }

    public void onItemSelected(T item) {
        // The base handling only closes the view. Overrides that apply the choice must call super
        // to keep the close.
        close();
    }

    /**
     * Returns the UiGroup associated with this ViewModel.
     * @return The UiGroup associated with this ViewModel.
     */
    @Override
    public final UiGroup getGroup() {
        return uiGroup;
    }
}
