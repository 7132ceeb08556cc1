/*
 * Callbacks for marking startup, the playback start instant, and paused time to subtract from
 * timers.
 */
package app.playback.metrics;

public interface PlaybackTimingListener {
    void onStartupBegin();
    void markPlaybackStart();
    void accumulatePausedTime();
}
