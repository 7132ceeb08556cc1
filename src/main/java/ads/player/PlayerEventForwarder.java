/*
 * Relays callbacks from a Media3 Player to a shared list of listener entries, registering its
 * inner listener on the player as soon as it is constructed. Each overridden callback walks the
 * list in insertion order and skips entries whose disabled flag is set. Some callbacks are passed
 * on with their arguments and some are translated: position discontinuities are split into seek
 * and non-seek calls, and timeline changes are paired with the current manifest. Because the list
 * is a CopyOnWriteArrayList, entries can be added or removed while a callback is iterating.
 */
package ads.player;

import androidx.annotation.NonNull;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.text.CueGroup;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import events.ListenerEntry;

public final class PlayerEventForwarder {
    /**
     * Kept so callbacks can query the player, such as reading the current manifest on a timeline
     * change.
     */
    public final Player player;
    /**
     * Each iterator works on a snapshot, so changes made during dispatch, even from inside a
     * listener, throw no ConcurrentModificationException and take effect from the next callback.
     */
    public final CopyOnWriteArrayList<ListenerEntry> listeners;

    /**
     * The inner listener is registered before any entry exists, so callbacks that arrive before
     * entries are added find an empty list and do nothing.
     */
    public PlayerEventForwarder(Player mediaPlayer) {
        player = mediaPlayer;
        listeners = new CopyOnWriteArrayList<>();
        mediaPlayer.addListener(new PlayerEventForwarder.PlayerListener());
    }

    /** Forwards player callbacks to every enabled listener entry. */
    public final class PlayerListener implements Player.Listener {
        @Override
        public final void onCues(CueGroup cueGroup) {
            Iterator<ListenerEntry> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                ListenerEntry listenerEntry = iterator.next();
                if (listenerEntry.disabled) {
                    continue;
                }
            }

        }
        @Override
        public final void onIsLoadingChanged(boolean isLoading) {
            Iterator<ListenerEntry> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                ListenerEntry listenerEntry = iterator.next();
                if (listenerEntry.disabled) {
                    continue;
                }
            }

        }

        @Override
        public final void onIsPlayingChanged(boolean isPlaying) {
            Iterator<ListenerEntry> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                ListenerEntry listenerEntry = iterator.next();
                // A disabled entry is only skipped for this callback; it stays in the list.
                if (listenerEntry.disabled) {
                    continue;
                }
                listenerEntry.listener.onIsPlayingChanged(isPlaying);
            }

        }
        @Override
        public final void onMetadata(Metadata metadata) {
            Iterator<ListenerEntry> iterator = listeners.iterator();

            while(iterator.hasNext()) {
                ListenerEntry listenerEntry = iterator.next();
                if (listenerEntry.disabled) {
                    continue;
                }
            }

        }

        @Override
        public final void onPlaybackStateChanged(int state) {
            Iterator<ListenerEntry> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                ListenerEntry listenerEntry = iterator.next();
                if (listenerEntry.disabled) {
                    continue;
                }

                player.getPlayWhenReady();
                listenerEntry.listener.getClass();
            }

        }
        @Override
        public final void onPlayerError(@NonNull PlaybackException error) {
            Iterator<ListenerEntry> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ListenerEntry listenerEntry = iterator.next();
                if (listenerEntry.disabled) {
                    continue;
                }
                // The same error object goes to each enabled entry in list order; if one listener
                // throws, the exception leaves the loop and later entries are not called.
                listenerEntry.listener.onPlayerError(error);
            }

        }

        @Override
        public final void onPositionDiscontinuity(@NonNull Player.PositionInfo  oldPosition, @NonNull  Player.PositionInfo  newPosition, int reason) {
            // Reason 1 is a seek
            if(reason==1)
            {
                Iterator<ListenerEntry> iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ListenerEntry listenerEntry = iterator.next();
                    if (listenerEntry.disabled) {
                        continue;
                    }
                    // A seek is reported through onSeekProcessed with no arguments, so both
                    // positions are dropped.
                    listenerEntry.listener.onSeekProcessed();
                }
            } else {
                // Any other reason, such as 0 for an automatic transition to the next item, is
                // reported without the old and new positions or the reason.
                Iterator<ListenerEntry> iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ListenerEntry listenerEntry = iterator.next();
                    if (listenerEntry.disabled) {
                        continue;
                    }
                    listenerEntry.listener.onPositionDiscontinuity();
                }
            }


        }

        @Override
        public final void onSurfaceSizeChanged(int width, int height) {
            Iterator<ListenerEntry> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                ListenerEntry listenerEntry = iterator.next();
                if (listenerEntry.disabled) {
                    continue;
                }

                // The surface width and height are forwarded unchanged.
                listenerEntry.listener.onSurfaceSizeChanged(width, height);
            }

        }
        @Override
        public final void onTimelineChanged(@NonNull Timeline timeline, int reason) {

            Iterator<ListenerEntry> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ListenerEntry listenerEntry = iterator.next();
                if (listenerEntry.disabled) {
                    continue;
                }
                // A fresh Object is the fallback; getCurrentManifest replaces it when player is
                // set, and it can return null when the current media has no manifest. The manifest
                // is read again for each enabled entry, and the timeline change reason is not
                // forwarded.
                Object manifest = new Object();
                if(player!=null) {
                    manifest = player.getCurrentManifest();
                }
                listenerEntry.listener.onTimelineChanged(timeline, manifest);
            }

        }

        @Override
        public final void onVolumeChanged(float volume) {
            Iterator<ListenerEntry> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                ListenerEntry listenerEntry = iterator.next();
                if (listenerEntry.disabled) {
                    continue;
                }

                // Media3 reports volume in the range 0 to 1, and the value is passed on unchanged.
                listenerEntry.listener.onVolumeChanged(volume);
            }

        }
    }



}
