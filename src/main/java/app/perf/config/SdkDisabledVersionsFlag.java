/*
 * String flag with a perf name only; getRemoteKey keeps ConfigFlag's null.
 */
package app.perf.config;

public final class SdkDisabledVersionsFlag extends ConfigFlag<String> {
    public static SdkDisabledVersionsFlag instance;

    @Override
    public final String getPerfName() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }
}
