/*
 * Feeds the captions submenu from captions-list, captions-changed and playlist-item events,
 * keeping only entries whose kind is CAPTIONS. A user's choice is mapped back to an index for
 * captionSelector.setCurrentCaption. The inherited enabled LiveData also serves as the menu icon
 * visibility and is computed true only when the filtered list holds two or more captions. enable
 * registers the three listeners; unsubscribe removes them and clears list and selection; release
 * drops the buses and the selector, so it must come last.
 */
package com.jwplayer.ui.casting;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.jwplayer.bridge.CaptionsModel;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.ui.viewmodels.CaptionsMenuViewModel;
import com.jwplayer.ui.UiListener;

import java.util.ArrayList;
import java.util.List;

import eventbus.CaptionsEventBus;
import eventbus.EventBus;
import eventbus.PlaylistEventBus;

public final class CaptionsSubmenuViewModel extends SelectableListViewModel<Caption> implements VideoPlayerEvents.OnCaptionsChangedListener, VideoPlayerEvents.OnCaptionsListListener, VideoPlayerEvents.OnPlaylistItemListener, CaptionsMenuViewModel {

    private CaptionsEventBus captionsEventBus;
    private PlaylistEventBus playlistEvents;
    /**
     * Receives an index into the filtered CAPTIONS list held in itemList.
     */
    private CaptionsModel captionSelector;

    public CaptionsSubmenuViewModel(@NonNull CaptionsEventBus captionsEventBus, @NonNull PlaylistEventBus playlistEvents,
                                    @NonNull EventBus playerEventBus,
                                    @NonNull UiListener listener, CaptionsModel captionSelector) {
        super(playerEventBus, UiGroup.SETTINGS_CAPTIONS_SUBMENU, listener);
        this.captionsEventBus = captionsEventBus;
        this.playlistEvents = playlistEvents;
        this.captionSelector = captionSelector;
    }

    @Override
    public final void onItemSelected2(Caption selectedItem) {
        super.onItemSelected2(selectedItem);
        List<Caption> itemList = this.itemList.getValue();

        if (selectedItem != null && itemList != null) {
            // indexOf gives -1 for a caption not in the list, and Math.max then passes 0; e.g.
            // list of three with the item at position 2 passes 2.
            int selectionIndex = itemList.indexOf(selectedItem);
            captionSelector.setCurrentCaption(Math.max(0, selectionIndex));
        }
    }

    @Override
    public final void unsubscribe() {
        super.unsubscribe();

        playlistEvents.removeListener(eventtypes.PlaylistEventType.PLAYLIST_ITEM, this);
        captionsEventBus.removeListener(eventtypes.CaptionsEventType.CAPTIONS_CHANGED, this);
        captionsEventBus.removeListener(eventtypes.CaptionsEventType.CAPTIONS_LIST, this);

        // Clearing here means a later enable starts with no list or selection until the next
        // CAPTIONS_LIST event.
        itemList.k(null);
        currentlySelectedItem.k(null);
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.captionsEventBus = null;
        this.captionSelector = null;
    }

    @Override
    public final void enable(PlayerConfig playerConfig) {
        super.enable(playerConfig);
        captionsEventBus.addListener(eventtypes.CaptionsEventType.CAPTIONS_CHANGED, this);
        captionsEventBus.addListener(eventtypes.CaptionsEventType.CAPTIONS_LIST, this);
        playlistEvents.addListener(eventtypes.PlaylistEventType.PLAYLIST_ITEM, this);

        // Icon value starts false each enable; onCaptionsList computes the real value.
        enabled.k(false);
    }

    @NonNull
    @Override
    public final LiveData<Boolean> isMenuIconVisible() {
        // Returns the inherited enabled value, so the menu icon and the enabled state are one and
        // the same.
        return enabled;
    }

    @Override
    public final void onCaptionsChanged(final CaptionsChangedEvent event) {
        int index = event.getCurrentTrack();
        List<Caption> list = itemList.getValue();
        // Out-of-range index or no list leaves the current selection as it was, rather than
        // clearing it.
        if (list != null && index >= 0 && index < list.size()) {
            currentlySelectedItem.k(itemList.getValue().get(index));
        }
    }

    @Override
    public final void onCaptionsList(final CaptionsListEvent event) {
        // Only show caption track lists as captions in the captions submenu
        ArrayList<Caption> captions = new ArrayList<>();
        // e.g. four tracks of which two are CAPTIONS yield a list of two; every other kind is
        // dropped.
        for (Caption track : event.getCaptions()) {
            if (track.getKind() == CaptionType.CAPTIONS) {
                captions.add(track);
            }
        }
        itemList.k(captions);
        // Two or more filtered captions are needed; a single caption gives false.
        enabled.k(captions.size() > 1);

        // The event index is applied to the filtered list, so it is taken as a position among
        // CAPTIONS entries; e.g. index 1 with two filtered captions selects the second.
        int index = event.getCurrentCaptionIndex();
        if (captions.size() > 0 && index >= 0 && index < captions.size()) {
            Caption caption = captions.get(index);
            currentlySelectedItem.k(caption);
        } else {
            currentlySelectedItem.k(null);
        }
    }

    @Override
    public final void onItemSelected(final Caption item) {
        super.onItemSelected2(item);

        List<Caption> list = itemList.getValue();
        if (item != null && list != null) {
            int position = list.indexOf(item);
            captionSelector.setCurrentCaption(Math.max(0, position));
        }
    }

    @Override
    public final void onPlaylistItem(final PlaylistItemEvent event) {
        // New playlist item: list, selection and icon are cleared until that item's captions list
        // arrives.
        itemList.k(null);
        currentlySelectedItem.k(null);
        enabled.k(false);
    }
}
