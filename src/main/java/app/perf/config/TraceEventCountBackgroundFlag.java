/*
 * Long flag for the background trace event count, keyed by perf name only; its remote key stays
 * null.
 */
package app.perf.config;

public final class TraceEventCountBackgroundFlag extends ConfigFlag<Long> {
    public static TraceEventCountBackgroundFlag instance;

    @Override
    public final String getPerfName() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }
}
