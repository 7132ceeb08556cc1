/*
 * Tracks whether the player view is viewable and reports changes to registered listeners and to
 * the web player as a viewable trigger. A VisibilityPoller posted on the handler measures the view
 * every 500 ms and records lastViewable. Pause stops the polling and resume restarts it; destroy
 * stops it and unregisters the ad-play and ready listeners. Ad-play and ready events resend the
 * last measured state.
 */
package app.bridge;

import android.os.Handler;

import app.jwplayer.WebScriptRunner;

import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.OnDestroyObserver;
import com.jwplayer.lifecycle.OnPauseObserver;
import com.jwplayer.lifecycle.OnResumeObserver;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.view.JWPlayerView;

import eventtypes.AdEventType;
import eventtypes.SetupEventType;

import helpers.DisplayUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ViewabilityTracker implements OnResumeObserver, OnPauseObserver, OnDestroyObserver, AdvertisingEvents.OnAdPlayListener, VideoPlayerEvents.OnReadyListener {
    public final JWPlayerView playerView;
    public Handler handler = null;
    /**
     * This is null until the first poll finishes; after that it holds the last measured state.
     */
    public Boolean lastViewable = null;
    public final CopyOnWriteArraySet<ViewabilityListener> viewabilityListeners = new CopyOnWriteArraySet<>();
    public final androidx.lifecycle.c_2 jsHost;
    public final eventbus.ReadyEventBus readyEvents;
    public final eventbus.AdEventBus adPlayEvents;

    public ViewabilityTracker(LifecycleEventDispatcher lifecycleEventDispatcher, JWPlayerView jWPlayerView, androidx.lifecycle.c_2 jsHost, eventbus.ReadyEventBus readyEventBus, eventbus.AdEventBus adEventBus) {
        this.playerView = jWPlayerView;
        this.jsHost = jsHost;
        this.readyEvents = readyEventBus;
        this.adPlayEvents = adEventBus;
        // The Handler binds to the constructing thread's Looper, so polls run on that thread.
        Handler handler = new Handler();
        this.handler = handler;
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        adEventBus.addListener(AdEventType.AD_PLAY, this);
        readyEventBus.addListener(SetupEventType.READY, this);
        // The first measurement runs 500 ms after construction, without waiting for a resume.
        handler.postDelayed(new VisibilityPoller(this), 500L);
    }

    @Override
    public final void onResume() {
        this.handler.postDelayed(new VisibilityPoller(this), 500L);
    }

    public final void dispatchViewable(boolean z) {
        Iterator<ViewabilityListener> it = this.viewabilityListeners.iterator();
        while (it.hasNext()) {
            it.next().onViewableChanged(z);
        }
        // Java listeners are told first. The web player then gets 1 for viewable and 0 otherwise,
        // inside a trigger('viewable', …) call run on playerInstance.
        String script = android.support.v4.media.a_2.j("trigger('viewable', ", DisplayUtils.wrap(z ? 1 : 0, "{ \"viewable\": ", " }"), ");");
        ((WebScriptRunner) this.jsHost.b).runScript("playerInstance.".concat(String.valueOf(script)), true);
    }

    @Override
    public final void onPause() {
        // Removing every callback and message stops the self-reposting poller until onResume posts
        // a new one.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        this.adPlayEvents.removeListener(AdEventType.AD_PLAY, this);
        this.readyEvents.removeListener(SetupEventType.READY, this);
    }

    @Override
    public final void onAdPlay(AdPlayEvent adPlayEvent) {
        // With no measurement yet, nothing is sent. Otherwise the last state is sent again, even
        // though it has not changed.
        Boolean bool = this.lastViewable;
        if (bool != null) {
            dispatchViewable(bool.booleanValue());
        }
    }

    @Override
    public final void onReady(ReadyEvent readyEvent) {
        Boolean bool = this.lastViewable;
        if (bool != null) {
            dispatchViewable(bool.booleanValue());
        }
    }

    public interface ViewabilityListener {
        void onViewableChanged(boolean z);
    }
}
