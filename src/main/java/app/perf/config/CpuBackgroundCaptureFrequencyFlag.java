/*
 * Long flag for the background CPU capture interval in milliseconds, available under both a remote
 * key and a perf name.
 */
package app.perf.config;

public final class CpuBackgroundCaptureFrequencyFlag extends ConfigFlag<Long> {
    public static CpuBackgroundCaptureFrequencyFlag instance;

    @Override
    public final String getRemoteKey() {
        return "sessions_cpu_capture_frequency_bg_ms";
    }

    @Override
    public final String getPerfName() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
    }
}
