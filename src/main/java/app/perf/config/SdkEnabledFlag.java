/*
 * Boolean flag with a perf name only; its remote key stays null.
 */
package app.perf.config;

public final class SdkEnabledFlag extends ConfigFlag<Boolean> {
    public static SdkEnabledFlag instance;

    @Override
    public final String getPerfName() {
        return "com.google.firebase.perf.SdkEnabled";
    }
}
