/*
 * Runs a 50 ms loop that builds a TimeEvent from the playback controller and sends it to the first
 * two listeners, and stops the loop while a VAST ad break runs. The constructor registers this
 * object on the ad, player and setup buses. Ad break start and errors remove the pending tick. Ad
 * break end clears the flag and restarts the loop for video-only playback, and setup clears the
 * flag. The player field must be set before dispatchTime runs.
 */
package app.jwplayer;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;

import playback.ExoPlaybackController;

import eventbus.AdEventBus;
import eventbus.EventBus2;
import eventbus.EventListener2;
import eventbus.ReadyEventBus;

import eventtype.AdEventType;
import eventtype.PlayerEventType;
import eventtype.SetupEventType;
import eventtype.TimeEventType;

public final class AdTimeTicker implements com.jwplayer.d.a.a.a_2.c_2, AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, VideoPlayerEvents.OnErrorListener {
    public final EventListener2[] listeners;
    public final Handler handler;
    /**
     * The runnable that postDelayed queues for each tick; it is removed on ad break start, on
     * error and at the top of every dispatchTime.
     */
    public final androidx.media3.exoplayer.audio.h_2 tickRunnable = new androidx.media3.exoplayer.audio.h_2(this, 29);
    public ExoPlaybackController player;
    /**
     * True from a VAST ad break start until its end or a setup event; while it is set,
     * dispatchTime sends nothing and does not reschedule.
     */
    public boolean adBreakActive = false;

    public AdTimeTicker(@NonNull Handler handler, @NonNull EventListener2[] listeners, @NonNull AdEventBus adEventBus, @NonNull EventBus2 playerEventBus, @NonNull ReadyEventBus setupEventBus) {
        this.listeners = listeners;
        this.handler = handler;
        adEventBus.addListener(AdEventType.AD_BREAK_START, this);
        adEventBus.addListener(AdEventType.AD_BREAK_END, this);
        playerEventBus.addListener(PlayerEventType.ERROR, this);
        setupEventBus.addListener(SetupEventType.SETUP, this);
    }

    public final void dispatchTime() {
        if (!this.adBreakActive) {
            // Removing any queued tick first keeps at most one pending, even when onAdBreakEnd
            // calls dispatchTime directly.
            this.handler.removeCallbacks(this.tickRunnable);
            ExoPlaybackController controller = this.player;
            TimeEvent timeEvent;
            // With no playback, no event is built but the loop still reschedules.
            if (controller.playback == null) {
                timeEvent = null;
            } else {
                // Both positions are divided by 1000, so 12500 ms is sent as 12.5.
                timeEvent = new TimeEvent(controller.player, controller.getContentPosition() / 1000.0D, controller.getPositionMs() / 1000.0D);
            }

            if (timeEvent != null) {
                // The array must hold at least two entries, or the loop below indexes past its end
                // and throws.
                EventListener2[] targets = this.listeners;

                // only the first two listeners receive time updates
                for (int i = 0; i < 2; ++i) {
                    targets[i].onEvent(TimeEventType.TIME, timeEvent);
                }
            }

            // schedule the next tick
            this.handler.postDelayed(this.tickRunnable, 50L);
        }
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent event) {
        // Breaks from other ad clients are ignored here and in onAdBreakStart, so the loop keeps
        // running during them.
        if (event.getClient() == AdClient.VAST) {
            this.adBreakActive = false;
            ExoPlaybackController controller = this.player;
            // The loop restarts only for a video-only player; otherwise it stays stopped until
            // dispatchTime is called again.
            if (controller != null && controller.isVideoOnly()) {
                this.dispatchTime();
            }
        }

    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent event) {
        if (event.getClient() == AdClient.VAST) {
            this.handler.removeCallbacks(this.tickRunnable);
            this.adBreakActive = true;
        }
    }

    @Override
    public final void onError(ErrorEvent event) {
        this.handler.removeCallbacks(this.tickRunnable);
    }

    @Override
    public final void a(com.jwplayer.d.a.a.e_2 setupEvent) {
        this.adBreakActive = false;
    }
}
