/*
 * Long flag for the foreground trace event count, keyed by perf name only; its remote key stays
 * null.
 */
package app.perf.config;

public final class TraceEventCountForegroundFlag extends ConfigFlag<Long> {
    public static TraceEventCountForegroundFlag instance;

    @Override
    public final String getPerfName() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }
}
