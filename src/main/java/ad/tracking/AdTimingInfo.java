/*
 * Holds one ad's identity and timing as immutable fields; the constructor derives endOffsetMillis,
 * so an ad at offset 5000 lasting 15000 ends at 20000.
 */
package ad.tracking;

public class AdTimingInfo {
    public final String adId;
    public final String adType;
    public final long startTime;
    public final long offsetMillis;
    public final long endOffsetMillis;
    public final int durationMillis;

    public AdTimingInfo(final int durationMillis, final long startTimeMillis, final long offsetMillis, final String adId, final String adType) {
        this.adId = adId;
        this.startTime = startTimeMillis;
        this.offsetMillis = offsetMillis;
        this.durationMillis = durationMillis;
        this.adType = adType;
        this.endOffsetMillis = this.offsetMillis + (long)this.durationMillis;
    }
}
