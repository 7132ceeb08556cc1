/*
 * Double flag for session sampling, with a remote key that names a percentage and a matching perf
 * name.
 */
package app.perf.config;

public final class SessionSamplingRateFlag extends ConfigFlag<Double> {
    public static SessionSamplingRateFlag instance;

    @Override
    public final String getRemoteKey() {
        return "sessions_sampling_percentage";
    }

    @Override
    public final String getPerfName() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }
}
