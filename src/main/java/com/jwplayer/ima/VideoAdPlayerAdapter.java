/*
 * Lets the IMA SDK play ads through the app's own media controller. loadAd resolves the ad URL and
 * has the controller prepare a player, and playAd marks the ad as playing and starts it. Player
 * state changes come back through onPlaybackStateChanged, which turns them into IMA play, pause,
 * resume and ended callbacks and starts or stops a PositionTimer. Activity pause releases the
 * player but keeps its position, and activity resume rebuilds it from currentUrl and lastPosition.
 * The playing flag gates the notify helpers and onError, and resetState clears the timer, the
 * player, the saved position and the URL.
 */
package com.jwplayer.ima;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.media3.common.Player;
import androidx.media3.common.b1_2;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.core.provider.EventSink;
import com.jwplayer.core.provider.EventSinkListener;
import com.jwplayer.provider.ProtocolResolver;
import com.jwplayer.core.timer.PositionTimer;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.OnPauseListener;
import com.jwplayer.lifecycle.OnResumeListener;

import java.util.ArrayList;
import java.util.List;

import model.PlayerModel;
import app.jwplayer.PlayerModelInterface;
import app.jwplayer.PlayerStateTracker;
import app.bridge.BasePlayerHolder;
import app.bridge.LifecycleListener;
import app.bridge.PlaybackSession;
import app.bridge.PlayerController;
import player.PlayerListener;

public class VideoAdPlayerAdapter implements VideoAdPlayer, EventSinkListener, OnPauseListener, OnResumeListener, PlayerListener
{
    private static final String logTag = "l";

    /**
     * Callbacks registered by IMA through addCallback, notified in the order they were added;
     * adding the same callback twice makes it fire twice.
     */
    private final List<VideoAdPlayerCallback> callbacks = new ArrayList<>(1);

    @NonNull
    private final LifecycleEventDispatcher lifecycle;
    private final PlayerStateTracker sessionConfig;
    private final PlayerModelInterface adConfig;
    private final LifecycleListener mediaController;
    private EventSink eventBus;
    private final ProtocolResolver urlResolver;

    private PositionTimer positionTimer;
    private BasePlayerHolder mediaPlayer;

    /**
     * The URL last handed to the controller, or empty when none is loaded; loadAd compares against
     * it to set pendingStart, and pauseAd compares it with the controller's mediaUrl.
     */
    private String currentUrl = "";

    /**
     * Holds -1 when no position is saved; startLoad passes it to prepareMedia, and onPause and
     * getAdProgress update it.
     */
    private long lastPosition = -1L;
    private long duration = -1L;

    /**
     * True after loadAd gets a URL different from currentUrl, so the first ready-and-playing state
     * reports onPlay rather than onResume.
     */
    private boolean pendingStart = false;
    private boolean playing;
    private AdMediaInfo currentMedia;
    /**
     * Passed to each PositionTimer when onPlaybackStateChanged creates one, so the timer gets
     * whatever value this field holds at that moment.
     */
    ImaAdTracker adErrorHandler;

    ///////////////////////////////////////////////////////////////////////////
    // Init
    ///////////////////////////////////////////////////////////////////////////

    public VideoAdPlayerAdapter(LifecycleEventDispatcher lifecycle, LifecycleListener mediaController, PlayerStateTracker sessionConfig, final PlayerModelInterface adConfig, EventSink eventBus, ProtocolResolver urlResolver)
    {
        this.lifecycle = lifecycle;
        this.sessionConfig = sessionConfig;
        this.adConfig = adConfig;
        this.mediaController = mediaController;
        this.eventBus = eventBus;
        this.urlResolver = urlResolver;

        // Pause and resume events let the adapter release the player in the background and rebuild
        // it on return.
        lifecycle.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycle.addObserver(LifecycleEvent.ON_RESUME, this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Event handlers
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onResume()
    {
        if (!playing) {
            return; // the player isn't playing; don't do anything on resume.
        }
        // onPause released the player, so this reloads currentUrl from the saved lastPosition.
        resumeIfActive();
    }

    @Override
    public final void onPlaybackStateChanged(boolean playWhenReady, int playbackState)
    {
        switch (playbackState) {
            case Player.STATE_READY:
                if (playWhenReady) {
                    // For example, loadAd with a new URL sets pendingStart, and the next READY
                    // with playWhenReady sends onPlay; a later READY after a pause finds it false
                    // and sends onResume.
                    if (pendingStart) {
                        pendingStart = false;
                        notifyPlay();
                    } else {
                        notifyResume();
                    }

                    // The timer is created lazily and bound to the current mediaPlayer; pause,
                    // buffering and end all discard it, so the next READY binds a fresh timer to
                    // whatever player exists then.
                    if (positionTimer == null) {
                        Log.e("IMADBG", "creating position worker with mMediaPlayer = " + mediaPlayer);
                        positionTimer = new PositionTimer(mediaPlayer, adErrorHandler);
                    }
                    positionTimer.start();
                } else {
                    notifyPause();
                    if (positionTimer != null) {
                        positionTimer.cancel();
                        positionTimer = null;
                    }
                }
                break;
            // Buffering stops progress reporting but sends nothing to IMA.
            case Player.STATE_BUFFERING:
                if (positionTimer != null) {
                    positionTimer.cancel();
                    positionTimer = null;
                }
                break;
            case Player.STATE_ENDED:
                if (positionTimer != null) {
                    positionTimer.cancel();
                    positionTimer = null;
                }

                notifyEnded();
                break;
        }
    }

    @Override
    public final void onPause()
    {
        if (!playing) {
            return;
        }
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }

        if (mediaPlayer != null) {
            // Saved so that resumeIfActive, through startLoad, restarts the ad at this point.
            lastPosition = ((PlaybackSession) mediaPlayer).player.getCurrentPosition();
        }

        ((PlayerController) mediaController).releasePlayer(false);
        // Clearing the field tells resumeIfActive that the player must be rebuilt.
        mediaPlayer = null;
    }

    @Override
    public final void onTracksChanged(b1_2 tracks)
    {
    }

    @Override
    public final void onError(Exception exception)
    {
        // The trace is printed even when no ad is playing; IMA is told only while playing is true.
        exception.printStackTrace();

        if (!playing) {
            return;
        }

        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onError(currentMedia);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onRelease()
    {
        release();
    }

    public final void setMuted(boolean isMuted)
    {
        // Without a player this does nothing; startLoad applies the muted setting from adConfig
        // once a player exists.
        if (null == mediaPlayer) {
            return;
        }

        float volume = isMuted ? 0F : 1F;

        ((PlaybackSession) mediaPlayer).player.setVolume(volume);
        // Only 0 or 100 percent is reported, matching the volume of 0 or 1 set above.
        notifyVolumeChanged(isMuted ? 0 : 100);
    }

    private void notifyPlay()
    {
        if (!playing) {
            return;
        }

        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onPlay(currentMedia);
        }
    }

    private void notifyPause()
    {
        if (!playing) {
            return;
        }

        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onPause(currentMedia);
        }
    }

    private void notifyResume()
    {
        if (!playing) {
            return;
        }

        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onResume(currentMedia);
        }
    }

    private void notifyEnded()
    {
        if (!playing) {
            return;
        }

        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onEnded(currentMedia);
        }
    }

    private void notifyVolumeChanged(int percentage)
    {
        if (!playing) {
            return;
        }
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onVolumeChanged(currentMedia, percentage);
        }
    }

    public final void resetState()
    {
        if (null != positionTimer) {
            positionTimer.cancel();
            //noinspection AssignmentToNull
            positionTimer = null;
        }

        // The player is released only if the controller still holds this adapter's player as
        // active, so a player the controller has since replaced is left alone.
        if (mediaPlayer != null && ((PlayerController) mediaController).activePlayer == mediaPlayer) {
            ((PlayerController) mediaController).releasePlayer(true);
            mediaPlayer = null;
        }

        // Duration goes back to -1, which getAdProgress treats as not ready, and lastPosition to
        // -1, so the next load starts with no saved position.
        lastPosition = -1;
        duration = -1;
        playing = false;

        // With an empty URL, the next loadAd with a non-empty URL counts as new and sets
        // pendingStart.
        currentUrl = "";
    }

    public final void resumeIfActive()
    {
        // Only resume while the lifecycle is resumed or an ad break is active.
        if (lifecycle.getLifecycle() != null
                && (lifecycle.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
                    || ((PlayerModel) adConfig).adBreakActive)) {
            // Set before startLoad so that the mute notification made while loading reaches IMA.
            playing = true;

            if (mediaPlayer == null) {
                startLoad(currentUrl);
            }

            // A local copy keeps the null check and the call on the same reference.
            final BasePlayerHolder mediaPlayerCopy = mediaPlayer;
            if (mediaPlayerCopy != null) {
                ((PlaybackSession) mediaPlayerCopy).setPlaying(true);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // VideoAdPlayer callbacks
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void loadAd(final AdMediaInfo adMediaInfo, final AdPodInfo adPodInfo)
    {
        String videoUrl = adMediaInfo.getUrl();

        // The URL is resolved first so that the pendingStart comparison and the load both use the
        // final URL.
        videoUrl = urlResolver.resolveUrl(videoUrl);

        currentMedia = adMediaInfo;

        // Events from preparing the player reach IMA only once playAd sets playing again.
        playing = false;
        // Reloading the same URL leaves pendingStart false, so its first READY reports onResume.
        pendingStart = !videoUrl.equals(currentUrl);
        startLoad(videoUrl);
    }

    @Override
    public void playAd(AdMediaInfo adMediaInfo)
    {
        playing = true;
        currentMedia = adMediaInfo;
        resumeIfActive();
        // Registered after playback starts, so this adapter then receives EventSink events.
        eventBus.register(this);
    }

    @Override
    public void stopAd(AdMediaInfo adMediaInfo)
    {
        currentMedia = adMediaInfo;
        // stopAd keeps currentMedia but drops the player and all progress state.
        resetState();
    }

    @Override
    public void pauseAd(AdMediaInfo adMediaInfo)
    {
        if (adMediaInfo != null) {
            currentMedia = adMediaInfo;
        }

        if (mediaPlayer == null) {
            return;
        }

        // Nothing is paused when no ad URL is loaded.
        if (null == currentUrl || currentUrl.isEmpty()) {
            return;
        }

        // If the controller has switched to a different URL, its player is not this ad's, so
        // pausing it is skipped.
        if (!TextUtils.equals(currentUrl, ((PlayerController) mediaController).mediaUrl)) {
            return;
        }

        ((PlaybackSession) mediaPlayer).setPlaying(false);
    }

    @Override
    public void release()
    {
        // Unlike stopAd, this also clears the media and pendingStart, so a later load starts
        // clean.
        currentMedia = null;
        pendingStart = false;
        resetState();
    }

    @Override
    public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback)
    {
        callbacks.add(videoAdPlayerCallback);
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback)
    {
        callbacks.remove(videoAdPlayerCallback);
    }

    @Override
    public VideoProgressUpdate getAdProgress()
    {
        VideoProgressUpdate update;
        // Not ready is reported when nothing is playing, no player exists, or the player still
        // reports a duration of -1.
        if (!playing || null == mediaPlayer || ((PlaybackSession) mediaPlayer).getDuration() == -1) {
            update = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        } else {
            // Refreshing lastPosition here means a later reload resumes near the last reported
            // progress.
            lastPosition = ((PlaybackSession) mediaPlayer).player.getCurrentPosition();
            duration = ((PlaybackSession) mediaPlayer).getDuration();

            update = new VideoProgressUpdate(lastPosition, duration);
        }

        // Listeners hear every progress poll, including not-ready ones, because this loop does not
        // check playing.
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onAdProgress(currentMedia, update);
        }

        return update;
    }

    @Override
    public int getVolume()
    {
        BasePlayerHolder localMediaPlayer = mediaPlayer;
        // With no player this reports 0; otherwise the volume is scaled and truncated, so 0.5
        // gives 50 and 0.999 gives 99.
        float volume = localMediaPlayer != null ? ((PlaybackSession) localMediaPlayer).player.getVolume() : 0f;
        return (int)(volume * 100);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private methods
    ///////////////////////////////////////////////////////////////////////////

    private void startLoad(String videoUrl)
    {
        currentUrl = videoUrl;

        // A null URL is stored and loaded as an empty string.
        if (videoUrl == null) {
            currentUrl = "";
        }

        // Only one active player is kept, so any existing one is released before preparing the ad.
        if (((PlayerController) mediaController).activePlayer != null) {
            ((PlayerController) mediaController).releasePlayer(true);
        }

        // lastPosition is the start point here: -1 after a reset, or the position saved by onPause
        // or getAdProgress.
        mediaPlayer = ((PlayerController) mediaController).prepareMedia(currentUrl, false, lastPosition, false, -1, null, 1F, null, false);
        if (null != mediaPlayer) {
            // The mute setting from adConfig is applied to the new player, and the adapter is
            // added as a listener so that the player's state changes reach onPlaybackStateChanged
            // and onError.
            setMuted(((PlayerModel) adConfig).muted);

            ((PlaybackSession) mediaPlayer).analytics.listeners.add(this);
        }
    }
}
