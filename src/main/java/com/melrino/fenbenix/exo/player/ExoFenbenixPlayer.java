/*
 * Wraps an ExoPlayer Player behind the FenbenixPlayer interface. Most methods pass straight
 * through to the wrapped player, and volume calls go through its optional audio component. At
 * construction, inner listeners are attached to the wrapped player. Each callback they receive is
 * relayed through invokeAll to every ListenerHolder in a copy-on-write list, so adding or removing
 * listeners during delivery does not disturb a loop in progress. Instances come only from
 * Factory.create, since the constructor is private.
 */
package com.melrino.fenbenix.exo.player;

import android.os.Looper;

import com.fenbenix.core.player.FenbenixPlayer;
import com.melrino.fenbenix.exo.util.ListenerHolder;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adapts an ExoPlayer Player to FenbenixPlayer. Calls are forwarded directly, and player events are
 * relayed to listeners registered here through ListenerHolder.
 */
public class ExoFenbenixPlayer implements FenbenixPlayer {

    private final Player player;
    /**
     * Copy-on-write, so that iteration in invokeAll and removeListener walks a snapshot while
     * callbacks add or remove listeners.
     */
    private final CopyOnWriteArrayList<ListenerHolder> listeners;
    private final String PLAYER_TYPE = "ExoPlayer";

    /**
     * Private so that callers go through Factory; each construction registers a new set of
     * listeners on the given player.
     */
    private  ExoFenbenixPlayer(Player player) {
        this.player = player;
        listeners = new CopyOnWriteArrayList<>();
        addListeners();
    }

    /**
     * The event listener is always attached, and the video and audio listeners only when the
     * player exposes those components. Without them, no surface size or volume events are relayed.
     */
    private void addListeners() {
        this.player.addListener(new ExoPlayerEventListener());

        if (this.player.getVideoComponent() != null)
            this.player.getVideoComponent().addVideoListener(new ExoPlayerVideoListener());

        if (this.player.getAudioComponent() != null)
            this.player.getAudioComponent().addAudioListener(new ExoPlayerAudioListener());
    }

    @Override
    public Looper getApplicationLooper() {
        // DebugDateTime requires this to be the main looper.
        return this.player.getApplicationLooper();
    }

    @Override
    public void addListener(Listener listener) {
        // Wraps the listener in a new holder; whether a second add is skipped depends on how
        // ListenerHolder defines equality.
        listeners.addIfAbsent(new ListenerHolder(listener));
    }

    @Override
    public void removeListener(Listener listener) {
        // Matches by the wrapped listener, so every holder for an equal listener is released and
        // removed. Removing inside the loop is allowed because the iterator walks a snapshot.
        for (ListenerHolder holder : listeners) {
            if (holder.listener.equals(listener)) {
                holder.release();
                listeners.remove(holder);
            }
        }
    }

    @Override
    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return player.getPlaybackSuppressionReason();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public Exception getPlaybackError() {
        return player.getPlaybackError();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    @Override
    public boolean isLoading() {
        return player.isLoading();
    }

    @Override
    public void seekToDefaultPosition() {
        player.seekToDefaultPosition();
    }

    @Override
    public void seekToDefaultPosition(int windowIndex) {
        player.seekToDefaultPosition(windowIndex);
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        player.seekTo(windowIndex, positionMs);
    }

    @Override
    public boolean hasPrevious() {
        return player.hasPrevious();
    }

    @Override
    public void previous() {
        player.previous();
    }

    @Override
    public boolean hasNext() {
        return player.hasNext();
    }

    @Override
    public void next() {
        player.next();
    }

    @Override
    public void stop() {
      player.stop();
    }

    @Override
    public void stop(boolean reset) {
        player.stop(reset);
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public Object getCurrentManifest() {
        return player.getCurrentManifest();
    }

    @Override
    public Object getCurrentTimeline() {
       return player.getCurrentTimeline();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public long getTotalBufferedDuration() {
        return player.getTotalBufferedDuration();
    }

    @Override
    public long getContentDuration() {
        return player.getContentDuration();
    }

    @Override
    public long getContentPosition() {
        return player.getContentPosition();
    }

    @Override
    public long getContentBufferedPosition() {
        return player.getContentBufferedPosition();
    }

    @Override
    public boolean isPlayingAd() {
        return player.isPlayingAd();
    }

    @Override
    public void setVolume(float volume) {
        // Does nothing when the player has no audio component.
        if (player.getAudioComponent() != null) {
            player.getAudioComponent().setVolume(volume);
        }
    }

    @Override
    public float getVolume() {
        if (player.getAudioComponent() != null) {
            return player.getAudioComponent().getVolume();
        }
        // Returned when the player has no audio component.
        return 0;
    }

    /**
     * Relays each event callback overridden here to the registered Fenbenix listeners with the
     * same arguments; events not overridden are not relayed.
     */
    private final class ExoPlayerEventListener implements Player.EventListener{

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            invokeAll(listeners, listener -> listener.onTimelineChanged(timeline, manifest, reason));
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            invokeAll(listeners, listener -> listener.onIsPlayingChanged(isPlaying));
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            invokeAll(listeners, listener -> listener.onLoadingChanged(isLoading));
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            invokeAll(listeners, listener -> listener.onPositionDiscontinuity(reason));
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            invokeAll(listeners, listener -> listener.onPlayerStateChanged(playWhenReady, playbackState));
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            invokeAll(listeners, listener -> listener.onPlayerError(error));
        }

        @Override
        public void onSeekProcessed() {
            invokeAll(listeners, FenbenixPlayer.Listener::onSeekProcessed);
        }
    }

    /**
     * Relays only surface size changes from the video component.
     */
    private final class ExoPlayerVideoListener implements VideoListener{

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            invokeAll(listeners, listener -> listener.onSurfaceSizeChanged(width, height));
        }
    }

    /**
     * Relays only volume changes from the audio component.
     */
    private final class ExoPlayerAudioListener implements AudioListener{

        @Override
        public void onVolumeChanged(float volume) {
            invokeAll(listeners, listener -> listener.onVolumeChanged(volume));
        }
    }

    /**
     * Static, and takes the list explicitly; it hands the invocation to each holder in list order.
     */
    private static void invokeAll(CopyOnWriteArrayList<ListenerHolder> listeners, ListenerHolder.ListenerInvocation listenerInvocation) {
        for (ListenerHolder holder: listeners) {
            holder.invoke(listenerInvocation);
        }
    }

    @Override
    public String getPlayerType() {
        return PLAYER_TYPE;
    }

    @Override
    public String getPlayerVersion() {
        // A fixed string, not a value read from the wrapped player.
        return "2.10.8";
    }

    /**
     * Holds one Player; each create call builds a separate adapter that attaches its own listeners
     * to that same player.
     */
    public static class Factory {
        private final Player player;

        public Factory(Player player) {
            this.player = player;
        }

        public ExoFenbenixPlayer create() {
            return new ExoFenbenixPlayer(this.player);
        }
    }
}
