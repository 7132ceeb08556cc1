/*
 * Acts as IMA's VideoStreamPlayer on top of the JW player. loadUrl reports the stream URL once to
 * the pending StreamLoadListener, along with a numeric type code. getContentProgress answers IMA's
 * polls from the attached media player, but only after a PLAY event and before the next
 * PLAYLIST_ITEM. onMetadata forwards timed text and event messages to the registered IMA
 * callbacks. pause, resume and seek go through the EventDispatcher, and resume also shows the
 * controller's overlay view. attachPlayer and onControllerAvailable supply the player and
 * controller that these methods read, and each method checks for a missing one where it uses it.
 */
package com.jwplayer.ima2;

import util.WindowCompatApi29Helper;

import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import com.jwplayer.bridge.EventDispatcher;
import com.jwplayer.provider.ActiveProviderSource;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.core.events.types.EventType2;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import mediautil.TimeUtil;

import app.bridge.BasePlayerHolder;
import app.bridge.LifecycleListener;
import app.bridge.PlaybackSession;
import app.bridge.PlayerController;

import captions.CaptionGroup;
import controllers.ControllerProvider;
import eventbus.EventRouter;
import lifecycle.PlayerAttachListener;
import views.VideoViewManager;

import events.PlayerEventType;
import events.PlaylistEventType;

public final class ImaStreamPlayer implements
        Player.Listener,
        VideoStreamPlayer,
        ActiveProviderSource.ProviderListener,
        VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPlaylistItemListener,
        PlayerAttachListener {

    /**
     * Package-visible pending load listener. loadUrl uses it once and then sets it to null, so
     * later loadUrl calls do nothing until it is assigned again.
     */
    ImaDaiManager.StreamLoadListener listener;
    BasePlayerHolder player;
    LifecycleListener playerView;

    private final List<VideoStreamPlayerCallback> callbacks;

    /**
     * A single Period passed as the output argument to getPeriod, so each progress poll refills
     * the same object instead of allocating one.
     */
    private Timeline.Period timelineWindow = new Timeline.Period();

    // stream type code as passed to TypographySet; 2 marks HLS
    private int streamFormat = 3;

    /**
     * Set by onPlay and cleared by onPlaylistItem. Between a new playlist item and its first play,
     * getContentProgress returns VIDEO_TIME_NOT_READY.
     */
    private boolean contentPlaying = false;

    final ActiveProviderSource playerWrapper;

    private final ImaDaiManager.Logger logger;
    private final EventDispatcher dispatcher;

    public ImaStreamPlayer(List<VideoStreamPlayerCallback> videoStreamPlayerCallbacks,
                           ImaDaiManager.Logger logger,
                           ActiveProviderSource playerWrapper,
                           EventType2<PlaylistEventType> playlistEventStream,
                           EventType2<PlayerEventType> playerEventStream,
                           EventDispatcher dispatcher) {
        super();
        this.logger = logger;
        callbacks = videoStreamPlayerCallbacks;
        this.playerWrapper = playerWrapper;
        this.dispatcher = dispatcher;

        // Registers for provider changes, PLAYLIST_ITEM and PLAY events. Both streams are cast to
        // EventRouter, so callers must pass EventRouter instances or construction throws
        // ClassCastException.
        playerWrapper.addListener(this);
        ((EventRouter) playlistEventStream).subscribe(PlaylistEventType.PLAYLIST_ITEM, this);
        ((EventRouter) playerEventStream).subscribe(PlayerEventType.PLAY, this);
    }


    @Override
    public final void onControllerAvailable(final ControllerProvider provider) {
        // Keeps the controller so resume can reach its videoViewManager, and registers this object
        // on the controller's listeners.
        playerView = provider.getController();
        ((PlayerController) playerView).listeners.add(this);
    }


    @Override
    public final void attachPlayer(final BasePlayerHolder player) {
        ((PlaybackSession) player).mediaPlayer.addListener(this);
        // The media player listener registration above is what delivers onMetadata; the stored
        // holder is what getContentProgress and the other methods read.
        this.player = player;
    }

    @Override
    public final void addCallback(final VideoStreamPlayerCallback videoStreamPlayerCallback) {
        callbacks.add(videoStreamPlayerCallback);
    }

    @Override
    public final VideoProgressUpdate getContentProgress() {
        // IMA receives not-ready both before a player is attached and while content has not
        // started.
        if (player == null || !contentPlaying) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }

        long position = ((PlaybackSession) player).mediaPlayer.getCurrentPosition();

        // Only type code 2, set by loadUrl for HLS inputs, takes the adjustment; other codes
        // report the raw position.
        if (streamFormat == 2) {
            // subtract offset of sliding window playback from 0 time
            position = ((PlaybackSession) player).mediaPlayer.getCurrentPosition();
            Timeline timeline = ((PlaybackSession) player).mediaPlayer.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                timeline.getPeriod(
                        ((PlaybackSession) player).mediaPlayer.getCurrentPeriodIndex(), timelineWindow);
                // The period's e field, converted by TimeUtil.usToMs, is subtracted. For example,
                // a position of 125000 minus a converted value of 120000 sends IMA 5000. An empty
                // timeline skips this.
                position -= TimeUtil.usToMs(timelineWindow.e);
            }
        }
        // The duration comes from the holder and is not adjusted like the position.
        long duration = ((PlaybackSession) player).getDuration();
        return new VideoProgressUpdate(position, duration);
    }

    @Override
    public final int getVolume() {
        // Always reports full volume to IMA, whatever the player's actual level.
        return 100;
    }

    @Override
    public final void loadUrl(final String subtitleUrl,
                              final List<HashMap<String, String>> subtitles) {
        // Only the first call after the listener is set does anything; the subtitles list is
        // ignored.
        if (listener != null) {
            int type = 3;

            // The inferred type is lowercased with Locale.US, so "application/x-mpegURL" matches
            // and gives 2. "dash", "mpd" and the DASH MIME type give 1, "ism" gives 0, and any
            // other value keeps 3.
            switch (WindowCompatApi29Helper.inferType(Uri.parse(subtitleUrl)).toLowerCase(Locale.US)) {
                case "dash":
                case "mpd":
                case "application/dash+xml":
                    type = 1;
                    break;
                case "hls":
                case "application/x-mpegurl":
                    type = 2;
                    break;
                case "ism":
                    type = 0;
                    break;
            }

            // Saved so getContentProgress knows whether to apply the window offset.
            streamFormat = type;
            listener.onStreamLoaded(new TypographySet(subtitleUrl, true, type));
            // Cleared after notifying so a repeated loadUrl cannot report a second stream load.
            listener = null;
        }
    }

    @Override
    public final void onAdBreakEnded() {
        // These four ad period and break callbacks only log, and only when a logger was supplied;
        // they change no state.
        if (logger != null) {
            logger.log("Ad Break Ended\n");
        }
    }

    @Override
    public final void onAdBreakStarted() {
        if (logger != null) {
            logger.log("Ad Break Started\n");
        }
    }

    @Override
    public final void onAdPeriodEnded() {
        if (logger != null) {
            logger.log("Ad Period Ended\n");
        }
    }

    @Override
    public final void onAdPeriodStarted() {
        if (logger != null) {
            logger.log("Ad Period Started\n");
        }
    }

    /**
     * Among the Player.Listener callbacks, only onMetadata does any work. This one and the other
     * empty bodies that follow are there to satisfy the listener interfaces.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
          /* no-op */
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
          /* no-op */
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
          /* no-op */
    }

    @Deprecated
    @Override
    public void onCues(List cues) {
          /* no-op */
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
          /* no-op */
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
          /* no-op */
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
          /* no-op */
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
          /* no-op */
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
          /* no-op */
    }

    @Deprecated
    @Override
    public void onLoadingChanged(boolean isLoading) {
          /* no-op */
    }

    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
         /* no-op */
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
          /* no-op */
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
          /* no-op */
    }

    @SuppressFBWarnings(value = "DM_DEFAULT_ENCODING", justification = "Code is copied directly from Google's example implementation")
    @Override
    public final void onMetadata(Metadata metadata) {
        // Each entry is checked in order, and every callback gets a separate onUserTextReceived
        // call for each entry that matches.
        for (int i = 0; i < metadata.b.length; i++) {
            Metadata.Entry entry = metadata.b[i];
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame textElement = (TextInformationFrame) entry;

                // Text frames are forwarded only when their b field equals "TXXX"; then the
                // frame's d field is sent. Other text frames are dropped.
                if ("TXXX".equals(textElement.b)) {
                    for (VideoStreamPlayerCallback callback : callbacks) {
                        callback.onUserTextReceived(textElement.d);
                    }
                }
            } else if (entry instanceof EventMessage) {
                // Event message entries are forwarded as a String built from their f byte array
                // with the platform default charset.
                String message = new String(((EventMessage) entry).f);

                for (VideoStreamPlayerCallback callback : callbacks) {
                    callback.onUserTextReceived(message);
                }
            }
        }
    }

    @Override
    public final void onPlay(PlayEvent playEvent) {
        // Lets getContentProgress start reporting real positions.
        contentPlaying = true;
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
          /* no-op */
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
          /* no-op */
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
          /* no-op */
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
          /* no-op */
    }

    @Override
    public void onPlayerError(PlaybackException error) {
          /* no-op */
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {

    }


    @Override
    public void onCues(CaptionGroup cues) {

    }


    @Deprecated
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
          /* no-op */
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        // A new playlist item stops progress reporting until the next PLAY event.
        contentPlaying = false;
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
          /* no-op */
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
          /* no-op */
    }

    @Deprecated
    @Override
    public void onPositionDiscontinuity(int reason) {
          /* no-op */
    }

    @Override
    public void onRenderedFirstFrame() {
          /* no-op */
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
          /* no-op */
    }

    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
          /* no-op */
    }

    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
          /* no-op */
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
          /* no-op */
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
          /* no-op */
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
          /* no-op */
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
          /* no-op */
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
          /* no-op */
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
          /* no-op */
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
          /* no-op */
    }

    @Override
    public void onVolumeChanged(float volume) {
          /* no-op */
    }

    @Override
    public final void pause() {
        // Goes through the dispatcher rather than the media player directly, the same route as
        // resume and seek.
        dispatcher.pause();
    }

    @Override
    public final void removeCallback(VideoStreamPlayerCallback videoStreamPlayerCallback) {
        callbacks.remove(videoStreamPlayerCallback);
    }

    @Override
    public final void resume() {
        // Plays through the dispatcher first; the overlay step runs only when a controller has
        // been provided.
        dispatcher.play();

        if (playerView != null) {
            VideoViewManager viewManager = ((PlayerController) playerView).videoViewManager;
            // Enables the overlay, and makes its view visible when one exists.
            viewManager.overlayEnabled = true;
            View overlay = viewManager.overlayView;
            if (overlay != null) {
                overlay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void seek(long timeMs) {
        // Converts milliseconds to seconds as a double, so 90500 becomes 90.5 with no truncation.
        dispatcher.seek((double) timeMs / 1000);

        if (logger != null) {
            logger.log("seek");
        }
    }
}
