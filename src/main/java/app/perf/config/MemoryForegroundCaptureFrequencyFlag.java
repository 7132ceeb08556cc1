/*
 * Long flag for the foreground memory capture interval in milliseconds, available under both a
 * remote key and a perf name.
 */
package app.perf.config;

public final class MemoryForegroundCaptureFrequencyFlag extends ConfigFlag<Long> {
    public static MemoryForegroundCaptureFrequencyFlag instance;

    @Override
    public final String getRemoteKey() {
        return "sessions_memory_capture_frequency_fg_ms";
    }

    @Override
    public final String getPerfName() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
    }
}
