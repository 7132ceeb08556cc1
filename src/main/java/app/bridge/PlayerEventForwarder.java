/*
 * Registers itself and a second listener on an ExoPlayer, then fans player callbacks out to
 * separate listener lists. Cue, speed, error, state, first-frame, video-size and timeline events
 * each go to their own list. Metadata is split into EMSG and ID3 parts and handed to a metadata
 * handler. The lists are copy-on-write, so listeners can be added or removed during a dispatch
 * without affecting the loop in progress. Loading, discontinuity, repeat, shuffle and track
 * changes are received and ignored.
 */
package app.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.Id3Frame;

import com.jwplayer.pub.api.events.EventMessageMetadataEvent;
import com.jwplayer.pub.api.events.MetaEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.meta.EMSGMetadataCue;
import com.jwplayer.pub.api.media.meta.ID3MetadataCue;

import eventtypes.MetaEventType;

import playback.MetadataEventHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerEventForwarder implements Player.Listener {

    /**
     * When this is null, metadata is dropped; when it is set, it must be a MetadataEventHandler,
     * since onMetadata casts it.
     */
    @Nullable
    public listeners.MetadataListener metadataListener;
    @NonNull
    public final CopyOnWriteArrayList<listeners.PlayerListener> playerListeners = new CopyOnWriteArrayList<>();
    @NonNull
    public final CopyOnWriteArrayList<listeners.SpeedListener> speedListeners = new CopyOnWriteArrayList<>();
    @NonNull
    public final CopyOnWriteArrayList<listeners.CueListener> cueListeners = new CopyOnWriteArrayList<>();
    @NonNull
    public final CopyOnWriteArrayList<listeners.TimelineListener> timelineListeners = new CopyOnWriteArrayList<>();

    @NonNull
    public final ExoPlayer player;

    /**
     * Both listeners are added here, so events arrive from construction on. The player is kept for
     * manifest lookups in onTimelineChanged.
     */
    public PlayerEventForwarder(@NonNull ExoPlayer exoPlayer, @NonNull ExoListener exoListener) {
        this.player = exoPlayer;
        exoPlayer.addListener(this);
        exoPlayer.addListener(exoListener);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        Iterator it = this.cueListeners.iterator();
        while (it.hasNext()) {
            ((listeners.CueListener) it.next()).onCues(cueGroup);
        }
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        listeners.MetadataListener metadataListener = this.metadataListener;
        if (metadataListener != null) {
            MetadataEventHandler metadataEventHandler = (MetadataEventHandler) metadataListener;
            // Null metadata, or metadata with zero entries, produces no cues and no events.
            if (metadata == null || metadata.b.length == 0) {
                return;
            }
            ArrayList<Id3Frame> arrayList = new ArrayList<>();
            ArrayList<EventMessage> arrayList2 = new ArrayList<>();
            // Entries are sorted into ID3 frames and event messages in their original order; any
            // other entry type is skipped.
            for (int i = 0; i < metadata.b.length; i++) {
                Metadata.Entry entry = metadata.b[i];
                if (entry instanceof Id3Frame) {
                    arrayList.add((Id3Frame) entry);
                } else if (entry instanceof EventMessage) {
                    arrayList2.add((EventMessage) entry);
                }
            }
            // Event messages are handled first: one EMSG cue holds all of them, then one event is
            // delivered to each registered event-message listener.
            if (arrayList2.size() > 0) {
                metadataEventHandler.cueHandler.addCue(new EMSGMetadataCue(arrayList2));
                EventMessageMetadataEvent eventMessageMetadataEvent = new EventMessageMetadataEvent(metadataEventHandler.eventMessageHandler.player, arrayList2);
                for (VideoPlayerEvents.OnEventMessageMetadataListener onEventMessageMetadataListener : (CopyOnWriteArraySet<VideoPlayerEvents.OnEventMessageMetadataListener>) metadataEventHandler.eventMessageHandler.listeners) {
                    onEventMessageMetadataListener.onMeta(eventMessageMetadataEvent);
                }
            }
            // ID3 frames become one cue and one META event on the event bus, both built from all
            // frames of this callback.
            if (arrayList.size() > 0) {
                metadataEventHandler.cueHandler.addCue(new ID3MetadataCue(arrayList));
                com.jwplayer.pub.api.media.meta.Metadata.Builder id3Metadata = new com.jwplayer.pub.api.media.meta.Metadata.Builder().id3Metadata(arrayList);
                MetaEvent metaEvent = new MetaEvent(metadataEventHandler.player, id3Metadata.build());
                metadataEventHandler.eventBus.dispatch(MetaEventType.META, metaEvent);
            }
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Iterator it = this.speedListeners.iterator();
        while (it.hasNext()) {
            ((listeners.SpeedListener) it.next()).onPlaybackParametersChanged(playbackParameters);
        }
    }

    /**
     * Errors go to the same player listener list as state, first-frame and video-size callbacks,
     * in registration order.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
        Iterator it = this.playerListeners.iterator();
        while (it.hasNext()) {
            ((listeners.PlayerListener) it.next()).onPlayerError(error);
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        Iterator it = this.playerListeners.iterator();
        while (it.hasNext()) {
            ((listeners.PlayerListener) it.next()).onPlayerStateChanged(z, i);
        }
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    @Override
    public final void onRenderedFirstFrame() {
        Iterator it = this.playerListeners.iterator();
        while (it.hasNext()) {
            ((listeners.PlayerListener) it.next()).onRenderedFirstFrame();
        }
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        // The current manifest is read from the player for each listener and passed alongside the
        // timeline and change reason.
        Iterator it = this.timelineListeners.iterator();
        while (it.hasNext()) {
            ((listeners.TimelineListener) it.next()).onTimelineChanged(timeline, this.player.getCurrentManifest(), i);
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Iterator it = this.playerListeners.iterator();
        while (it.hasNext()) {
            ((listeners.PlayerListener) it.next()).onVideoSizeChanged(videoSize);
        }
    }
}
