package com.jwplayer.pub.api;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the JW Player SDK's player (com.jwplayer.pub.api.JWPlayer): the members the app calls, handing on
 * to a media3 ExoPlayer, which plays for real. Positions are in seconds. It loads no ads and draws no control bar;
 * each change of its state reaches the listeners added for it. A registered activity goes picture-in-picture when the
 * user leaves it while the player plays.
 */
public final class JWPlayer {
    /** Receives the player once its view has made it. */
    public interface PlayerInitializationListener {
        void onPlayerInitialized(JWPlayer player);
    }

    private final ExoPlayer exoPlayer;
    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);
    private PlayerState state = PlayerState.IDLE;
    private ActionBar pipActionBar;
    private Activity pipActivity;
    private final Runnable enterPipOnLeave = () -> {
        if (state == PlayerState.PLAYING) {
            pipActivity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        }
    };

    public JWPlayer(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                updateState();
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                updateState();
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                updateState();
            }
        });
    }

    /** Loads the playlist of the config; it starts when the config says autostart. */
    public void setup(PlayerConfig config) {
        List<MediaItem> items = new ArrayList<>();
        for (PlaylistItem item : config.getPlaylist()) {
            items.add(MediaItem.fromUri(item.getFile()));
        }
        exoPlayer.setMediaItems(items);
        exoPlayer.setPlayWhenReady(config.getAutostart());
        exoPlayer.prepare();
    }

    public void play() {
        // A finished item starts again from its beginning; a failed one is loaded again.
        if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
            exoPlayer.seekTo(0);
        } else if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
            exoPlayer.prepare();
        }
        exoPlayer.play();
    }

    public void pause() {
        exoPlayer.pause();
    }

    public void seek(double position) {
        exoPlayer.seekTo((long) (position * 1000));
    }

    public double getPosition() {
        return exoPlayer.getCurrentPosition() / 1000.0;
    }

    /** The item's length in seconds; 0 while it is not known yet. */
    public double getDuration() {
        long duration = exoPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration / 1000.0;
    }

    public PlayerState getState() {
        return state;
    }

    /** No ads are loaded, so there is no ad to pause or resume. */
    public void pauseAd(boolean pause) {
    }

    /** No control bar is drawn. */
    public boolean isControlBarVisible() {
        return false;
    }

    /**
     * Takes the activity to picture-in-picture when the user leaves it while the player plays; its action bar is
     * hidden while the activity is in picture-in-picture.
     */
    public boolean registerActivityForPip(Activity activity, ActionBar actionBar) {
        pipActionBar = actionBar;
        if (pipActivity == null && activity instanceof ComponentActivity) {
            pipActivity = activity;
            ((ComponentActivity) activity).addOnUserLeaveHintListener(enterPipOnLeave);
        }
        return true;
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (pipActionBar == null) {
            return;
        }
        if (isInPictureInPictureMode) {
            pipActionBar.hide();
        } else {
            pipActionBar.show();
        }
    }

    public boolean addListener(EventType eventType, EventListener listener) {
        List<EventListener> list = listeners.get(eventType);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventType, list);
        }
        return !list.contains(listener) && list.add(listener);
    }

    public boolean addListeners(EventListener listener, EventType... eventTypes) {
        boolean added = true;
        for (EventType eventType : eventTypes) {
            added &= addListener(eventType, listener);
        }
        return added;
    }

    /** Releases the media player; the player plays no more, and leaves its activity's picture-in-picture alone. */
    public void onDestroy() {
        exoPlayer.release();
        if (pipActivity != null) {
            ((ComponentActivity) pipActivity).removeOnUserLeaveHintListener(enterPipOnLeave);
        }
    }

    private void updateState() {
        PlayerState newState;
        switch (exoPlayer.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                newState = PlayerState.BUFFERING;
                break;
            case Player.STATE_READY:
                newState = exoPlayer.getPlayWhenReady() ? PlayerState.PLAYING : PlayerState.PAUSED;
                break;
            case Player.STATE_ENDED:
                newState = PlayerState.COMPLETE;
                break;
            default:
                newState = exoPlayer.getPlayerError() != null ? PlayerState.ERROR : PlayerState.IDLE;
        }
        if (newState == state) {
            return;
        }
        PlayerState oldState = state;
        state = newState;
        List<EventListener> list = listeners.get(eventTypeOf(newState));
        if (list == null) {
            return;
        }
        for (EventListener listener : new ArrayList<>(list)) {
            switch (newState) {
                case PLAYING:
                    ((VideoPlayerEvents.OnPlayListener) listener).onPlay(oldState);
                    break;
                case PAUSED:
                    ((VideoPlayerEvents.OnPauseListener) listener).onPause(oldState);
                    break;
                case BUFFERING:
                    ((VideoPlayerEvents.OnBufferListener) listener).onBuffer(oldState);
                    break;
                case IDLE:
                    ((VideoPlayerEvents.OnIdleListener) listener).onIdle(oldState);
                    break;
                case COMPLETE:
                    ((VideoPlayerEvents.OnCompleteListener) listener).onComplete(oldState);
                    break;
                default:
                    ((VideoPlayerEvents.OnErrorListener) listener).onError(oldState);
            }
        }
    }

    private static EventType eventTypeOf(PlayerState state) {
        switch (state) {
            case PLAYING:
                return EventType.PLAY;
            case PAUSED:
                return EventType.PAUSE;
            case BUFFERING:
                return EventType.BUFFER;
            case IDLE:
                return EventType.IDLE;
            case COMPLETE:
                return EventType.COMPLETE;
            default:
                return EventType.ERROR;
        }
    }
}
