package app.ads2;

import android.os.Handler;

import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.ViewableEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.core.events.types.h_2;

import vl.AdEventType;
import vl.PlayerEventType;

/**
 * Runs delayedAction only after an ad has played while the player is in view for 2 seconds. A
 * pause, the ad completing or the player leaving view cancels the pending task.
 */
public final class AdViewabilityHandler implements AdvertisingEvents.OnAdCompleteListener, AdvertisingEvents.OnAdPauseListener, AdvertisingEvents.OnAdPlayListener, VideoPlayerEvents.OnViewableListener {
    public Runnable delayedAction;
    public Handler handler;
    public boolean viewable;
    public h_2<PlayerEventType> playerStateHolder;
    public h_2<AdEventType> adStateHolder;
    public boolean adPlaying;
    public boolean delayElapsed;

    @Override
    public final void onAdComplete(AdCompleteEvent event) {
        adPlaying = false;
        // removeCallbacksAndMessages(null) clears everything pending on this handler, not just
        // AdStartTask.
        handler.removeCallbacksAndMessages(null);
        // Reset so the next ad can run the delayed action again.
        delayElapsed = false;
    }

    @Override
    public final void onAdPause(AdPauseEvent event) {
        adPlaying = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onAdPlay(AdPlayEvent event) {
        adPlaying = true;
        if (viewable && !delayElapsed) {
            // If the ad plays while the player is in view run the delayed ad start task after 2 second.
            handler.postDelayed(new AdStartTask(this), 2000L);
        }
    }

    @Override
    public final void onViewable(ViewableEvent event) {
        boolean isViewable = event.getViewability();
        // Only a change in viewability posts or cancels, so a repeated event with the same value
        // queues no second task.
        if (isViewable != viewable) {
            if (isViewable) {
                if (adPlaying && !delayElapsed) {
                    // If the ad is playing when the player becomes viewable run the delayed ad start task after 2 seconds
                    handler.postDelayed(new AdStartTask(this), 2000L);
                }
            } else {
                // Cancel the delayed ad start task if the player is not viewable
                handler.removeCallbacksAndMessages(null);
            }
        }
        viewable = isViewable;
    }
}
