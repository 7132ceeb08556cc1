/*
 * Holds one ad request's settings. An AdConfigBuilder is filled through its public fields, and the
 * AdConfig2 constructor copies each reference into a final field, so the items list, payload and
 * options objects are shared with the builder, not cloned.
 */
package app.ads3;

import ad.AdContainer;
import adview.AdViewConfig;
import app.player.MediaHelper;
import options.AdOptions;

import java.util.ArrayList;

public final class AdConfig2 {
    public final String adId;
    public final String url;
    public final AdViewConfig adViewConfig;
    public final MediaHelper payload;

    public final AdContainer container;
    public final AdOptions options;
    public final ArrayList items;

    public AdConfig2(AdConfigBuilder adConfigBuilder) {
        this.adId = adConfigBuilder.adId;
        this.adViewConfig = adConfigBuilder.adViewConfig;
        this.container = adConfigBuilder.container;
        this.payload = adConfigBuilder.payload;
        this.options = adConfigBuilder.options;
        this.url = adConfigBuilder.url;
        this.items = adConfigBuilder.items;
    }

    public static final class AdConfigBuilder {
        public String adId;
        public String url;
        public AdViewConfig adViewConfig;
        /**
         * Only payload, options and items get defaults; adId, url, adViewConfig and container stay
         * null unless the caller sets them.
         */
        public MediaHelper payload = new MediaHelper();
        public AdOptions options = new AdOptions();
        public ArrayList items = new ArrayList();

        public AdContainer container;
    }
}
