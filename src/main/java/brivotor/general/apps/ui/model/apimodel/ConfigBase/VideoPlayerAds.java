/*
 * Describes video ad placement as read by Gson: a skip offset plus four Roll slots (preroll,
 * midroll, postroll and overlay), each null when its key is absent. All four slots share the Roll
 * type, which extends Active and adds an offset, a show limit, a zones string and an ad unit.
 */
package brivotor.general.apps.ui.model.apimodel.ConfigBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoPlayerAds {
    /**
     * Declared as an int, so a missing key reads as 0.
     */
    @SerializedName("skipOffset")
    @Expose
    private int skipOffset;

    public int getSkipOffset() {
        return skipOffset;
    }

    @SerializedName("preroll")
    @Expose
    private Roll preRoll;

    public Roll getPreRoll() {
        return preRoll;
    }

    @SerializedName("midroll")
    @Expose
    private Roll midRoll;

    public Roll getMidRoll() {
        return midRoll;
    }

    @SerializedName("postroll")
    @Expose
    private Roll postRoll;

    public Roll getPostRoll() {
        return postRoll;
    }

    @SerializedName("overlay")
    @Expose
    private Roll overlay;

    public Roll getOverlay() {
        return overlay;
    }

    public static class Roll extends Active {

        @SerializedName("maxShowCount")
        @Expose
        private int maxShowCount;

        public int getOffset() {
            return offset;
        }

        @SerializedName("offset")
        @Expose
        private int offset;

        public String getZones() {
            return zones;
        }

        @SerializedName("zones")
        @Expose
        private String zones;

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setAdUnit(String adUnit) {
            this.adUnit = adUnit;
        }

        public String getAdUnit() {
            return adUnit;
        }

        private String adUnit;

    }
}
