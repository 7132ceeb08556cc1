/*
 * Builds a loader for each ad format from the request, config and the inherited d, attaches a
 * listener wrapping the SCAR handler, then posts a task that starts the load. Interstitial and
 * rewarded tasks pass a listener that puts the loader into b under the request key once loaded.
 * The banner task passes a null callback, so banners are never put into b.
 */
package ads.scar;

import ads.config.AdRequestConfig;
import ads.loader.BannerAdListener;
import ads.loader.BannerAdLoader;
import ads.loader.InterstitialAdListener;
import ads.loader.InterstitialAdLoader;
import ads.loader.RewardedAdListener;
import ads.loader.RewardedAdLoader;
import ads.model.AdRequestMetadata;

import app.util.AppUtils;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

/**
 * Loads interstitial, rewarded and banner ads and posts the load work to the main thread.
 */
final public class ScarAdapter extends h_2 {

    /**
     * Public and never assigned in this class; if the caller does not set it first, every loader
     * is built with a null config.
     */
    public AdRequestConfig config;

    public ScarAdapter(c_2 options) {
        super(options);
    }

    @Override
    public final void a(
            Context context,
            AdRequestMetadata request,
            ScarInterstitialAdHandler scarHandler) {
        InterstitialAdLoader interstitialAd =
                new InterstitialAdLoader(context, request, config, d, 1);
        // The listener is attached before the task is posted, so it is already in place when the
        // load runs on the main thread.
        interstitialAd.listener = new InterstitialAdListener(scarHandler, interstitialAd);
        AppUtils.postDelayedOnMain(new InterstitialLoadTask(this, interstitialAd, request));
    }

    @Override
    public final void b(
            Context context,
            AdRequestMetadata request,
            ScarRewardedAdHandler scarHandler) {
        RewardedAdLoader rewardedAd =
                new RewardedAdLoader(context, request, config, d, 1);
        rewardedAd.listener = new RewardedAdListener(scarHandler, rewardedAd);
        AppUtils.postDelayedOnMain(new RewardedLoadTask(this, rewardedAd, request));
    }

    @Override
    public final void c(
            Context context,
            BannerView scarAdView,
            AdRequestMetadata request,
            int adWidth,
            int adHeight,
            ScarBannerAdHandler scarHandler) {
        BannerAdLoader bannerAd =
                new BannerAdLoader(context, request, config, d, 1);

        // Banner view, size and AdView are all set on the loader before posting, because the
        // posted task only calls loadAd and passes nothing else.
        bannerAd.bannerView = scarAdView;
        bannerAd.width = adWidth;
        bannerAd.height = adHeight;
        // The AdView is created here on the calling thread with the given context, not inside the
        // posted task.
        AdView adView = new AdView(context);
        bannerAd.adView = adView;
        bannerAd.listener = new BannerAdListener(scarHandler, bannerAd);
        AppUtils.postDelayedOnMain(new BannerLoadTask(bannerAd));
    }

}
