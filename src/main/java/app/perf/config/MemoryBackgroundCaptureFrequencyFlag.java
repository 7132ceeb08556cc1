/*
 * Long flag for the background memory capture interval in milliseconds, available under both a
 * remote key and a perf name.
 */
package app.perf.config;

public final class MemoryBackgroundCaptureFrequencyFlag extends ConfigFlag<Long> {
    public static MemoryBackgroundCaptureFrequencyFlag instance;

    @Override
    public final String getRemoteKey() {
        return "sessions_memory_capture_frequency_bg_ms";
    }

    @Override
    public final String getPerfName() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
    }
}
