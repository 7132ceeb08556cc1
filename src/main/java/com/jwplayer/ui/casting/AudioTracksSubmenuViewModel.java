/*
 * Keeps the audio-track submenu in step with the player. Track-list, track-changed and
 * playlist-item events from the audio and playlist buses drive itemList, currentlySelectedItem and
 * menuIconVisible. A user pick is turned back into a list index and handed to
 * audioTrackSelector.setCurrentTrack. enable must run before any events can arrive, because it
 * registers the three listeners; unsubscribe removes them; release drops the buses and the
 * selector, so it must come last.
 */
package com.jwplayer.ui.casting;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.bridge.AudioTrackModel;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AudioTrackChangedEvent;
import com.jwplayer.pub.api.events.AudioTracksEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.pub.ui.viewmodels.AudiotracksMenuViewModel;
import com.jwplayer.ui.UiListener;

import java.util.List;

import eventbus.AudioTrackEventBus;
import eventbus.EventBus;
import eventbus.PlaylistEventBus;

public final class AudioTracksSubmenuViewModel extends SelectableListViewModel<AudioTrack> implements VideoPlayerEvents.OnAudioTrackChangedListener, VideoPlayerEvents.OnAudioTracksListener, VideoPlayerEvents.OnPlaylistItemListener, AudiotracksMenuViewModel {

    // Whether the menu icon is visible.
    private MutableLiveData<Boolean> menuIconVisible = new MutableLiveData<>();
    /**
     * Source of AUDIO_TRACKS and AUDIO_TRACK_CHANGED events, subscribed in enable and unsubscribed
     * in unsubscribe.
     */
    private AudioTrackEventBus eventBus;
    private PlaylistEventBus playlistEvents;
    /**
     * Receives the chosen track as an index into itemList, not as the AudioTrack itself.
     */
    private AudioTrackModel audioTrackSelector;

    public AudioTracksSubmenuViewModel(@NonNull AudioTrackEventBus eventBus, @NonNull PlaylistEventBus playlistEvents, @NonNull EventBus playerEventBus, @NonNull UiListener listener,
                                       AudioTrackModel audioTrackSelector) {
        super(playerEventBus, UiGroup.SETTINGS_AUDIOTRACKS_SUBMENU, listener);
        this.eventBus = eventBus;
        this.playlistEvents = playlistEvents;

        this.audioTrackSelector = audioTrackSelector;
    }

    /**
     * A null list or a single track gives false; only two or more entries count.
     */
    private boolean hasMultipleTracks() {
        return itemList.getValue() != null && itemList.getValue().size() > 1;
    }

    @Override
    public final void onItemSelected2(AudioTrack selectedItem) {
        super.onItemSelected2(selectedItem);
        List<AudioTrack> itemList = this.itemList.getValue();
        // contains guards indexOf, whose -1 for an absent track becomes null, so nothing is
        // forwarded; with equal duplicates the first match wins.
        Integer selectionIndex = itemList != null && itemList.contains(selectedItem) ? itemList.indexOf(selectedItem) : null;

        if (selectionIndex != null) {
            audioTrackSelector.setCurrentTrack(selectionIndex);
        }
    }

    @Override
    public final void unsubscribe() {
        super.unsubscribe();
        // Listeners are removed for the same three event types enable adds, so enable after
        // unsubscribe does not register twice.
        eventBus.removeListener(eventtypes.AudioTrackEventType.AUDIO_TRACK_CHANGED, this);
        eventBus.removeListener(eventtypes.AudioTrackEventType.AUDIO_TRACKS, this);
        playlistEvents.removeListener(eventtypes.PlaylistEventType.PLAYLIST_ITEM, this);
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.eventBus = null;
        this.audioTrackSelector = null;
    }

    @Override
    public final void enable(PlayerConfig playerConfig) {
        super.enable(playerConfig);
        eventBus.addListener(eventtypes.AudioTrackEventType.AUDIO_TRACKS, this);
        eventBus.addListener(eventtypes.AudioTrackEventType.AUDIO_TRACK_CHANGED, this);
        playlistEvents.addListener(eventtypes.PlaylistEventType.PLAYLIST_ITEM, this);
        // Each enable starts the icon value at false; onAudioTracks and onAudioTrackChanged are
        // the only places here that compute a true value.
        menuIconVisible.k(false);
    }

    @NonNull
    @Override
    public final LiveData<Boolean> isMenuIconVisible() {
        return menuIconVisible;
    }

    @Override
    public final void onAudioTracks(final AudioTracksEvent event) {
        itemList.k(event.getAudioTracks());
        if (!event.getAudioTracks().isEmpty()) {
            // getCurrentTrackIndex is used directly as a position in the new list; e.g. three
            // tracks with index 1 select the second.
            currentlySelectedItem.k(event.getAudioTracks().get(
                    event.getCurrentTrackIndex()));
        } else {
            currentlySelectedItem.k(null);
        }
        // Computed after the new list has been handed to itemList, so hasMultipleTracks reads the
        // event's tracks.
        menuIconVisible.k(hasMultipleTracks());
    }

    @Override
    public final void onAudioTrackChanged(final AudioTrackChangedEvent event) {
        int index = event.getCurrentTrack();
        List<AudioTrack> list = itemList.getValue();
        // No list, or an index outside 0..size-1, gives null; e.g. index 3 on a three-track list
        // yields null, which also makes the icon value false below.
        AudioTrack audioTrack = list != null && index < list.size() && index >= 0
                ? list.get(index)
                : null;
        menuIconVisible.k(audioTrack != null && hasMultipleTracks());
        currentlySelectedItem.k(audioTrack);
    }

    @Override
    public final void onItemSelected(AudioTrack item) {
        // Goes through the same steps as onItemSelected2: the parent call first, then index lookup
        // and forwarding.
        super.onItemSelected2(item);

        List<AudioTrack> list = itemList.getValue();
        Integer selectedIndex = list != null && list.contains(
                item) ? Integer.valueOf(list.indexOf(item)) : null;
        if (selectedIndex != null) {
            audioTrackSelector.setCurrentTrack(selectedIndex);
        }
    }

    @Override
    public final void onPlaylistItem(final PlaylistItemEvent event) {
        // A new playlist item clears list, selection and icon, so the previous item's tracks do
        // not remain until its own track-list event arrives.
        itemList.k(null);
        currentlySelectedItem.k(null);
        menuIconVisible.k(false);
    }
}
