/*
 * Groups two optional configuration blocks decoded by Gson. Each block extends Active and is read
 * through a getter that returns null when its key is absent.
 */
package brivotor.general.apps.ui.model.apimodel.ConfigBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Others {
    public GallerySlider getGallerySlider() {
        return gallerySlider;
    }


    public Deeplink getDeeplink() {
        return deeplink;
    }

    @SerializedName("deeplink")
    @Expose
    private Deeplink deeplink;

    @SerializedName("gallerySlider")
    @Expose
    private GallerySlider gallerySlider;

    public class Deeplink extends Active {

    }

    /**
     * isShowArrows is a boxed Boolean, so a missing key gives null and unboxing it would throw.
     * maxDots falls back to 0.
     */
    public class GallerySlider extends Active {
        @SerializedName("isShowArrows")
        @Expose
        private Boolean isShowArrows;
        @SerializedName("maxDots")
        @Expose
        private int maxDots;

        public int getMaxDots() {
            return maxDots;
        }

        public Boolean isShowArrows() {
            return isShowArrows;
        }
      }
}
