/*
 * Feeds player and page events into a TtffReporter, mostly by writing its timers map, mediaId and
 * host directly. A timer starts when a new TimedMetric is inserted, because its constructor
 * records the start instant. markPlaybackStart and accumulatePausedTime push elapsed time into
 * every running timer's paused total, which TtffReporter.finishTimer later subtracts.
 */
package app.playback.metrics;

import android.os.SystemClock;
import android.webkit.WebView;

import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.HashMap;
import java.util.Map;

import webview.PlayerWebViewClient.PageReadyListener;

public final class PlayerTtffListener implements VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnSetupErrorListener, PlaybackTimingListener, PageReadyListener {
    public final TtffReporter tracker;
    public long startTime;
    public boolean pending;

    public PlayerTtffListener(TtffReporter tracker) {
        this.tracker = tracker;
    }

    /**
     * Restarts raw-ttff by replacing it with a fresh TimedMetric and drops any ima-ttff-exclusion
     * timer.
     */
    public final void reset() {
        this.pending = false;
        tracker.timers.put("raw-ttff", new TimedMetric("raw-ttff"));
        tracker.timers.remove("ima-ttff-exclusion");
    }

    @Override
    public final void onStartupBegin() {
        tracker.timers.put("se", new TimedMetric("se"));
    }

    @Override
    public final void markPlaybackStart() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void accumulatePausedTime() {
        // Nothing is added until markPlaybackStart has stored a positive start time. Example:
        // startTime 10000 and now 12500 add 2500 ms to pausedMs of every timer.
        if (this.startTime > 0) {
            long pauseStart = SystemClock.elapsedRealtime();
            long newTime = pauseStart - this.startTime;
            HashMap<String, MetricEvent> timers = tracker.timers;
            // Every stored value is cast to TimedMetric, so the map must hold only TimedMetric
            // instances.
            for (Map.Entry<String, MetricEvent> entry : timers.entrySet()) {
                ((TimedMetric) entry.getValue()).pausedMs += newTime;
            }
        }
    }


    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        tracker.mediaId = event.getPlaylistItem().getMediaId();
    }

    @Override
    public final void onSetupError(SetupErrorEvent event) {
        // Setup failures are reported with code 300 and the player's message.
        tracker.reportError(300, event.getMessage());
    }

    @Override
    public final void onPageReady(WebView webView) {
        tracker.host.webView = webView;
    }
}
