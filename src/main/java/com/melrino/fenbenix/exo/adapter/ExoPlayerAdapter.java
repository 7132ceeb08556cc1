/*
 * Adds itself as a listener on the provider's player and polls the position every 500 ms. It turns
 * play state, volume, surface size and timeline changes into IPlayerEventHandler calls stamped
 * with getCurrentTime(). A timeline change with reason 0 sends onReady to the IPlayerEvent, which
 * in FenbenixWrapper registers this adapter with the core. Until setPlayerEventHandler is called,
 * every event is dropped. The muted flag turns the first positive volume after a 0 into an unmute,
 * fullScreen limits fullscreen events to changes, and stop() ends both polling and listening.
 */
package com.melrino.fenbenix.exo.adapter;

import android.content.res.Resources;
import android.os.Handler;

import com.fenbenix.core.Fenbenix;
import com.fenbenix.core.adapter.IPlayerAdapter;
import com.fenbenix.core.adapter.PlayerProvider;
import com.fenbenix.core.events.IPlayerEventHandler;
import com.fenbenix.core.player.FenbenixPlayer;
import com.melrino.fenbenix.exo.models.SurfaceOrientation;
import com.melrino.fenbenix.exo.player.IPlayerEvent;
import com.google.android.exoplayer2.source.hls.HlsManifest;

/**
 * Turns player callbacks into Fenbenix player events. Times are the playlist start in ms plus the
 * player position.
 */
public class ExoPlayerAdapter implements IPlayerAdapter, FenbenixPlayer.Listener {
    private final PlayerProvider playerProvider;
    private IPlayerEventHandler eventHandler;
    /**
     * Milliseconds from the HLS media playlist start; 0 until a timeline change arrives, and for
     * non-HLS manifests.
     */
    private long startEpoch;
    private boolean muted;
    /**
     * Last fullscreen state; set silently on ready and then changed only through
     * onSurfaceSizeChanged.
     */
    private boolean fullScreen;
    private final IPlayerEvent event;
    private final String source;
    private final Handler handlerDuration;

    public ExoPlayerAdapter(PlayerProvider playerProvider, IPlayerEvent event, String sourceUrl) {
        this.muted = false;
        this.fullScreen = false;
        this.startEpoch = 0;
        // Handler() binds to the constructing thread's looper; FenbenixClient calls init from a
        // main-looper post, so the ticks run on the main thread.
        this.handlerDuration = new Handler();
        this.playerProvider = playerProvider;
        this.event = event;
        this.source = sourceUrl;

        Fenbenix.logger.log("Fenbenix: ExoPlayerAdapter");

        playerProvider.getPlayer().addListener(this);
        playerProvider.getPlayer().setVolume(1);

        // Polls the time every 500 ms. The first tick comes 500 ms after construction, and each
        // tick posts the next one until stop().
        handlerDuration.postDelayed(new Runnable(){
            public void run() {
                onTimeUpdated();
                handlerDuration.postDelayed(this, 500);
            }
        }, 500);
    }

    /** Stops the time polling and removes this adapter from the player's listeners. */
    public void stop() {
        // Passing null clears every pending post, including the self-reposting tick, which ends
        // the tick chain.
        handlerDuration.removeCallbacksAndMessages(null);
        playerProvider.getPlayer().removeListener(this);
    }

    private void onTimeUpdated() {
        var currentTime = getCurrentTime();
        // Non-positive times are skipped, e.g. at position 0 with startEpoch 0 before playback
        // moves.
        if(currentTime > 0) {
            if (eventHandler != null) eventHandler.timeChanged(currentTime);
        }
    }

    private void onClick() {
        if (eventHandler != null) eventHandler.onClick(getCurrentTime());
    }

    private void onPlay() {
        if (eventHandler != null) eventHandler.onResume(getCurrentTime());
    }

    private void onPause() {
        if (eventHandler != null) eventHandler.onPause(getCurrentTime());
    }

    private void onVolumeChanged() {
        if (eventHandler != null) eventHandler.onVolumeChanged(getCurrentTime());
    }

    private void onMute() {
        if (eventHandler != null) eventHandler.onMute(getCurrentTime());
    }

    private void onUnMute() {
        if (eventHandler != null) eventHandler.onUnMute(getCurrentTime());
    }

    private void onFullscreen() {
        if (eventHandler != null) eventHandler.onFullScreen(getCurrentTime());
    }

    private void onExitFullscreen() {
        if (eventHandler != null) eventHandler.onExitFullScreen(getCurrentTime());
    }

    private long getStartEpoch(Object manifest) {
        // Only an HlsManifest yields a start time; any other manifest type gives 0.
        var hlsManifest = manifest instanceof HlsManifest ? (HlsManifest) manifest : null;

        if (hlsManifest != null) {
            // Converts microseconds to milliseconds by integer division: startTimeUs 5_000_000
            // gives 5000, and 1_999 gives 1.
            return (hlsManifest.mediaPlaylist.startTimeUs / 1000);
        }

        return 0;
    }

    /**
     * The surface counts as fullscreen when it covers the display, with display width and height
     * swapped when the surface and display orientations differ. On a 1080x2400 display, a
     * 2400x1080 landscape surface passes (2400 >= 2400, 1080 >= 1080), while 2300x1080 does not.
     */
    private boolean checkFullscreenStatus(int width, int height) {
        var isWidthGreaterThanHeight = width > height;
        var isHeightGreaterThanWidth = width < height;
        SurfaceOrientation orientation;
        var fullscreen = false;

        if (isWidthGreaterThanHeight) {
            orientation = SurfaceOrientation.LANDSCAPE;
        } else if (isHeightGreaterThanWidth) {
            orientation = SurfaceOrientation.PORTAIT;
        } else {
            orientation = SurfaceOrientation.SQUARE;
        }

        // System resources give the metrics of the whole display, not of the app window.
        var displayMetrics = Resources.getSystem().getDisplayMetrics();
        var width_customer = displayMetrics.widthPixels;
        var height_customer = displayMetrics.heightPixels;

        if(orientation == SurfaceOrientation.PORTAIT) {
            if (height_customer > width_customer) {
                //Portrait
                if (width >= width_customer && height >= height_customer) {
                    fullscreen = true;
                }
            } else {
                //Landscape
                if (width >= height_customer && height >= width_customer) {
                    fullscreen = true;
                }
            }
        } else if(orientation == SurfaceOrientation.LANDSCAPE){
            if (height_customer > width_customer) {
                //Portrait
                if (width >= height_customer && height >= width_customer) {
                    fullscreen = true;
                }
            } else {
                //Landscape
                if (width >= width_customer && height >= height_customer) {
                    fullscreen = true;
                }
            }
        } else if(orientation == SurfaceOrientation.SQUARE) {
            if (width >= width_customer && height >= height_customer) {
                fullscreen = true;
            }
        }

        return fullscreen;
    }

    /******* PLAYER ADAPTER IMPLEMENTATION **************************/
    @Override
    public void setPlayerEventHandler(IPlayerEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public long getCurrentTime() {
        // Playlist start plus player position: startEpoch 5000 and position 1200 give 6200.
        return startEpoch + playerProvider.getPlayer().getCurrentPosition();
    }

    /******* FENBENIX PLAYER EVENT IMPLEMENTATION **************************/
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Playing maps to onResume and not playing to onPause; there is no separate start event.
        if(isPlaying) {
            onPlay();
        } else {
            onPause();
        }
    }

    @Override
    public void onPlayerError(Exception error) {
        Fenbenix.logger.error("Player Error: " + error.getMessage());
    }

    @Override
    public void onTimelineChanged(Object timeline, Object manifest, int reason) {
        if(playerProvider == null){
            return;
        }

        if(playerProvider.getPlayer() == null){
            return;
        }

        // Only reason 0 sends onReady and sets fullScreen from the view size without emitting a
        // fullscreen event; onReady runs before startEpoch is refreshed below.
        if (reason == 0) {
            Fenbenix.logger.log("Fenbenix: readyCallback");
            event.onReady(source);

            if(playerProvider.getPlayerView() != null) {
                fullScreen = checkFullscreenStatus(playerProvider.getPlayerView().getWidth(), playerProvider.getPlayerView().getHeight());
            }
        }

        // Refreshed on every timeline change whatever the reason, and reset to 0 if the manifest
        // is not HLS.
        startEpoch = getStartEpoch(manifest);

        var hlsManifest = manifest instanceof HlsManifest ? (HlsManifest) manifest : null;

        if (hlsManifest != null) {
            var tags = hlsManifest.mediaPlaylist.tags;
            // Each tag starting with #EXT-X-DATERANGE is forwarded whole, in playlist order; since
            // this runs on every timeline change, the same tag can be sent again.
            for (var i = 0; i < tags.size(); i++) {
                if (tags.get(i).startsWith("#EXT-X-DATERANGE")) {
                    if (eventHandler != null) eventHandler.onDateMeta(tags.get(i));
                }
            }
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
        // Example: volumes 0.5, 0, 0, 0.3, 0.8 give volume change, mute, mute, unmute, volume
        // change; a repeated 0 reports mute again.
        if(volume == 0) {
            onMute();
            muted = true;
        } else if(muted && volume > 0) {
            onUnMute();
            muted = false;
        } else {
            onVolumeChanged();
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        // Events are sent only on a change: a resize that keeps the surface fullscreen, or keeps
        // it not fullscreen, reports nothing.
        if(checkFullscreenStatus(width, height)) {
            if(fullScreen) {
                return;
            }

            fullScreen = true;
            onFullscreen();
        } else {
            if(!fullScreen) {
                return;
            }

            fullScreen = false;
            onExitFullscreen();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }
}
