/*
 * Runnable that starts a banner load by calling loadAd on its stored loader with a null callback.
 */
package ads.scar;

import ads.loader.BannerAdLoader;

public final class BannerLoadTask implements Runnable {

    public final BannerAdLoader ad;

    public BannerLoadTask(BannerAdLoader ad2) {
        this.ad = ad2;
    }


    @Override
    public final void run() {
        ad.loadAd(null);
    }
}
