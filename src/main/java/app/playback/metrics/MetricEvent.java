/*
 * Base record for a named metric with an untyped attribute map; TimedMetric fills in both fields.
 */
package app.playback.metrics;

import java.util.HashMap;

public class MetricEvent {
  public String name;
  public HashMap attributes;
}
