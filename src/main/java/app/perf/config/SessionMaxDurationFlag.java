/*
 * Long flag for the longest session length in minutes, stored under both a remote key and a perf
 * name.
 */
package app.perf.config;

public final class SessionMaxDurationFlag extends ConfigFlag<Long> {
    public static SessionMaxDurationFlag instance;

    @Override
    public final String getRemoteKey() {
        return "sessions_max_length_minutes";
    }

    @Override
    public final String getPerfName() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }
}
