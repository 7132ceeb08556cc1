/*
 * Names that TtffReporter marks as already sent at construction, so finishTimer never attaches a
 * media id to them.
 */
package app.playback.metrics;

public final class TtffEventNames {
  public static final String[] eventNames = {"raw-ttff", "ima-ttff-exclusion"};
}
