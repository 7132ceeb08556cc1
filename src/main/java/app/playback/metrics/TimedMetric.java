/*
 * A MetricEvent whose start instant is taken from the elapsed-realtime clock at construction;
 * pausedMs accumulates time to exclude, and durationMs is filled in when the timer is finished.
 */
package app.playback.metrics;

import android.os.SystemClock;

import java.util.HashMap;

public final class TimedMetric extends MetricEvent {
  public long durationMs;
  public final long startMs;
  public long pausedMs;

  public TimedMetric(String eventName) {
    this.startMs = SystemClock.elapsedRealtime();
    this.name = eventName;
    this.attributes = new HashMap();
  }
}
