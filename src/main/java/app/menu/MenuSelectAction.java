/*
 * Runs one of two menu actions, picked by the constructor that built it; target and holder mean
 * different things for each kind. Kind 0 launches NavigationMenuItemAction for a MenuItem and a
 * GlobalsViewModel and returns Unit. Kind 1 replaces the reels UI state with a copy made by
 * ReelsUiState.copy$default. It then launches EmptyStateSync with the view model and the held
 * MutableState and returns the launch result.
 */
package app.menu;

import androidx.compose.runtime.MutableState;

import com.brivotor.core.domain.model.MenuItem;

import kotlin.Unit;

import coroutines.BuildersKt;
import coroutines.CoroutineScopeHolder;

import util.number.MutableStateFlow;

import kotlin.jvm.functions.Function0;

import app.reels.ReelsUiState;
import app.reels.ReelsViewModel;

import app.ui.reels.EmptyStateSync;

public final class MenuSelectAction implements Function0 {
    public final int kind;
    public final CoroutineScopeHolder scope;
    /**
     * Holds a MenuItem for kind 0 and a ReelsViewModel for kind 1.
     */
    public final Object target;
    /**
     * Holds a GlobalsViewModel for kind 0 and a MutableState for kind 1.
     */
    public final Object holder;

    public MenuSelectAction(CoroutineScopeHolder scope, MenuItem item, GlobalsViewModel viewModel) {
        this.kind = 0;
        this.scope = scope;
        this.target = item;
        this.holder = viewModel;
    }

    public MenuSelectAction(ReelsViewModel viewModel, CoroutineScopeHolder scope, MutableState state) {
        this.kind = 1;
        this.scope = scope;
        this.target = viewModel;
        this.holder = state;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            ReelsViewModel viewModel = (ReelsViewModel) this.target;
            MutableStateFlow uiState;
            Object current;
            // Retry until the state update is applied atomically.
            do {
                // The state flow and its current value are read afresh on every pass, so each
                // attempt copies the latest value.
                uiState = viewModel.getUiState();
            } while (!uiState.b(current = uiState.getValue(), ReelsUiState.copy$default((ReelsUiState) current, null, false, null, false, 0, 27)));
            EmptyStateSync sync = new EmptyStateSync(viewModel, (androidx.compose.runtime.MutableState) this.holder);
            // kind 1 returns the result of the launch, while kind 0 returns Unit.
            return BuildersKt.b(this.scope, null, null, sync, 3);
        } else {
            GlobalsViewModel viewModel = (GlobalsViewModel) this.holder;
            MenuItem item = (MenuItem) this.target;
            NavigationMenuItemAction action = new NavigationMenuItemAction(item, viewModel);
            BuildersKt.b(this.scope, null, null, action, 3);
            return Unit.INSTANCE;
        }
    }
}
