/*
 * Double flag for trace sampling, with a perf name and no remote key.
 */
package app.perf.config;

public final class TraceSamplingRateFlag extends ConfigFlag<Double> {
    public static TraceSamplingRateFlag instance;

    @Override
    public final String getPerfName() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }
}
