/*
 * Builds one Google Ad Manager banner in its constructor, choosing the size from text in the ad
 * unit id and loading only when the matching feature flag in Preferences is on. The ad view is
 * added to this FrameLayout and to the caller's shared list, but this view joins baseView only
 * after a successful load. Sticky sizes (320x50, 320x100) are pinned to the bottom, raise
 * paddingView's bottom padding and may get a close button; other sizes take the stored padding.
 * The static pauseAds, resumeAds and destroyAds act on that shared list.
 */
package brivotor.general.apps.ui.widget.Ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.List;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.interfaces.AdsListener;
import brivotor.general.apps.ui.widget.GdprDialog.GdprPreferences;
import brivotor.general.apps.util.Preferences;

public class BannerAds extends FrameLayout {
    AdManagerAdView mPublisherAdView;
    AdsListener adsListener;
    /**
     * Set through setPaddingDp. Left and right are applied as raw pixels, while top and bottom are
     * multiplied by the display density when a non-sticky ad loads.
     */
    int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
    AdSize adSize;
    /**
     * Points to this. It stays null, like mPublisherAdView, when the constructor's checks fail and
     * the view is left empty.
     */
    private FrameLayout adsView;
    private View paddingView;
    /**
     * Set after the first close button is added, so later onAdLoaded calls on refresh do not add
     * another.
     */
    private ImageButton exitButton;

    public BannerAds(Context context, String AdUnitId, boolean isShow, final ViewGroup baseView, final List<AdManagerAdView> listPublisherAdView) {
        super(context);

        // Loads only if shown, the id is non-empty, and the size text in the id has its setting
        // on: e.g. an id containing "320x50" loads only while the sticky setting is true, and one
        // containing "300x250" only while the showcase setting is true.
        if (isShow && AdUnitId != null && !AdUnitId.equals("") && (
                (AdUnitId.contains("320x142") && Preferences.getBoolean(context, ApiListEnums.SETTINGS_MASTHEAD_IS_ACTIVE.getType())
                        || (AdUnitId.contains("320x50") || AdUnitId.contains("320x100")) && Preferences.getBoolean(context, ApiListEnums.SETTINGS_STICKY_IS_ACTIVE.getType())
                        || AdUnitId.contains("300x250") && Preferences.getBoolean(context, ApiListEnums.SETTINGS_SHOWCASE_IS_ACTIVE.getType())))) {
            this.adsView = this;
            // The size comes from the first matching text in this order; an id matching none gets
            // a 0x0 size.
            if (AdUnitId.contains("320x142"))
                adSize = new AdSize(320, 142);
            else if (AdUnitId.contains("300x250"))
                adSize = new AdSize(300, 250);
            else if (AdUnitId.contains("320x50"))
                adSize = new AdSize(320, 50);
            else if (AdUnitId.contains("320x100"))
                adSize = new AdSize(320, 100);
            else
                adSize = new AdSize(0, 0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.gravity = Gravity.CENTER;
            mPublisherAdView = new AdManagerAdView(context);
            mPublisherAdView.setVisibility(GONE);

            mPublisherAdView.setAdSizes(adSize);
            mPublisherAdView.setAdUnitId(AdUnitId);
            mPublisherAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Sticky sizes replace this view's layout params with RelativeLayout params
                    // aligned to the parent bottom, so baseView is expected to be a
                    // RelativeLayout.
                    if ((AdUnitId.contains("320x50") || AdUnitId.contains("320x100"))) {

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.RIGHT_OF);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        adsView.setLayoutParams(params);

                        // Sticky loads report -1 for 320x50 and -2 for 320x100.
                        if (adsListener != null) {
                            if (AdUnitId.contains("320x50"))
                                adsListener.onAdsSuccess(-1);
                            else if (AdUnitId.contains("320x100"))
                                adsListener.onAdsSuccess(-2);
                        }

                        if (paddingView != null) {
                            // Reserves room under content for the sticky ad: at density 3 the
                            // bottom padding becomes 165px for 320x50 or 330px for 320x100. The
                            // other three paddings are kept.
                            paddingView.setPadding(paddingView.getPaddingLeft(), paddingView.getPaddingTop(), paddingView.getPaddingRight(),
                                    (int) ((AdUnitId.contains("320x50") ? (55 * getResources().getDisplayMetrics().density) :
                                            (110 * getResources().getDisplayMetrics().density))));
                        }
                    } else {
                        // E.g. setPaddingDp(8, 10, 8, 10) at density 2 gives left 8px, top 20px,
                        // right 8px and bottom 20px. Only the 320x142 size reports success, with
                        // code 0; 300x250 reports nothing.
                        setPadding(paddingLeft, (int) (paddingTop * getResources().getDisplayMetrics().density),
                                paddingRight, (int) (paddingBottom * getResources().getDisplayMetrics().density));
                        if (AdUnitId.contains("320x142") && adsListener != null)
                            adsListener.onAdsSuccess(0);
                    }

                    if (exitButton == null && Preferences.getBoolean(context, ApiListEnums.SETTINGS_STICKY_EXIT_BTN_IS_ACTIVE.getType(), false) &&
                            (AdUnitId.contains("320x50") || AdUnitId.contains("320x100"))) {

                        ImageButton imageButton = new ImageButton(context);
                        if (adSize.toString().contains("320x50")) {
                            imageButton.setBackground(AppCompatResources.getDrawable(context, R.drawable.exit_icon_2));
                        } else {
                            imageButton.setBackground(AppCompatResources.getDrawable(context, R.drawable.exit_icon_1));
                        }

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = 7;
                        params.topMargin = 7;
                        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        imageButton.setLayoutParams(params);
                        // Clicking destroys the ad and empties baseView entirely, not just this
                        // banner.
                        imageButton.setOnClickListener(v -> {
                            Log.d("reklamKapatildi", "onClick: ");
                            mPublisherAdView.destroy();
                            baseView.removeAllViews();
                        });
                        adsView.addView(imageButton);
                        exitButton = imageButton;
                    }

                    mPublisherAdView.setVisibility(VISIBLE);

                    if (baseView != null) {
                        ((Activity) context).runOnUiThread(() -> {
                            // Attaches this view only once, since onAdLoaded can run again on
                            // refresh and a view that already has a parent cannot be added again.
                            if (adsView.getParent() == null)
                                baseView.addView(adsView);
                        });
                    }
                    Log.d("\nreklamGosterildi", "REKLAM\n" + adSize.toString() + "\nADSCOUNT: \n" + (listPublisherAdView != null ? listPublisherAdView.size() : "0") +
                            "\nADSNAMES: " + mevcutReklamlariLogaBas(listPublisherAdView));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Hides the ad and clears padding, and the listener gets the fixed text
                    // "hataOlustu" rather than the SDK message.
                    mPublisherAdView.setVisibility(GONE);
                    setPadding(0, 0, 0, 0);
                    Log.d("reklamHataOlustu", loadAdError.getMessage());
                    if (adsListener != null)
                        adsListener.onAdsError("hataOlustu");
                }
            });

            AdManagerAdRequest adRequest;
            // Same consent rule as in AdsView: without targeting consent, the npa extra set to "1"
            // asks for non-personalized ads.
            if (GdprPreferences.getAppHedefleme(context))
                adRequest = new AdManagerAdRequest.Builder().build();
             else {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }

            try {
                // Logs how long the loadAd call itself held the calling thread.
                long startTime = System.currentTimeMillis();
                mPublisherAdView.loadAd(adRequest);
                long finishTime = System.currentTimeMillis();
                Log.e("Admob Test", "The UI was blocked " + (finishTime - startTime) + "ms");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The caller's list must not be null here. It is the shared set that the static pause,
            // resume and destroy helpers walk later.
            listPublisherAdView.add(mPublisherAdView);
            addView(mPublisherAdView, params);
        }
    }

    public BannerAds setPaddingView(View paddingView) {
        this.paddingView = paddingView;
        return this;
    }

    public BannerAds setPaddingDp(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingBottom = paddingBottom;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        return this;
    }

    /**
     * Joins the unit ids of the given ads, each preceded by a newline; a null or empty list gives
     * an empty string.
     */
    public String mevcutReklamlariLogaBas(List<AdManagerAdView> ads) {
        String apis = "";
        if (ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                apis += "\n" + ads.get(i).getAdUnitId();
            }
        }
        return apis;
    }

    /**
     * A null or empty list is a no-op; otherwise every ad in the list is paused.
     */
    public static void pauseAds(List<AdManagerAdView> ads) {
        if (ads != null && ads.size() > 0) {
            for (AdManagerAdView ad : ads) {
                ad.pause();
            }
            Log.d(" " + ads.size() + " reklam PAUSE edildi", "success");
        }
    }

    public static void resumeAds(List<AdManagerAdView> ads) {
        if (ads != null && ads.size() > 0) {
            for (AdManagerAdView ad : ads) {
                ad.resume();
            }
            Log.d(" " + ads.size() + " reklam RESUME edildi", "success");
        }
    }

    /**
     * Empties viewGroup first, even when the list is null or empty. Then it destroys every ad and
     * clears the list, so later pause, resume or destroy calls on the same list do nothing.
     */
    public static void destroyAds(List<AdManagerAdView> ads, ViewGroup viewGroup) {
        if (viewGroup != null)
            viewGroup.removeAllViews();
        if (ads != null && ads.size() > 0) {
            for (AdManagerAdView ad : ads) {
                ad.removeAllViews();
                ad.destroy();
            }
            Log.d(" " + ads.size() + " reklam DESTROY edildi", "success");
            ads.clear();
        }
    }

    /**
     * Same as the two-argument form, but leaves every view hierarchy untouched apart from each
     * ad's own children.
     */
    public static void destroyAds(List<AdManagerAdView> ads) {
        if (ads != null && ads.size() > 0) {
            for (AdManagerAdView ad : ads) {
                ad.removeAllViews();
                ad.destroy();
            }
            Log.d(" " + ads.size() + " reklam DESTROY edildi", "success");
            ads.clear();
        }
    }

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }
}
