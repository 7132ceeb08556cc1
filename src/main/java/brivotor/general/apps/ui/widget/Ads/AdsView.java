/*
 * Hosts one Google Ad Manager banner inside a FrameLayout, and also scans a parent view tree to
 * free or request ads as they move out of or into range. A caller chains the setters (type, name,
 * CID, paddings, listeners, show flag), then calls init, which resolves the ad unit through
 * GlobalMethods.getCategoryZone and starts loading. The load callbacks set padding, reveal the ad
 * and may add a close button. run walks parentGroup through RecyclerView rows, LinearLayouts and
 * NewsScrollList items, and passes each AdsView it finds to checkView. checkView destroys ads far
 * from the screen or asks adResultListener to reload empty ones in range, and destroy sets
 * isDestroy so the next walk tears down every ad it reaches.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.interfaces.I;
import brivotor.general.apps.ui.widget.GdprDialog.GdprPreferences;
import brivotor.general.apps.ui.widget.ScrollList.NewsScrollList;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

@SuppressWarnings("deprecation")
public class AdsView extends FrameLayout {
    private static final String TAG = "TAG_AD_VIEW";
    private final Context ctx;
    /**
     * Always this; the ad callbacks and the close button use it to pad or empty this view.
     */
    private final FrameLayout currView;
    RelativeLayout.LayoutParams fullWidthParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    private String cid;
    private String nameForUrl;
    private String adUnitId;
    private ViewGroup parentGroup;
    private I.AdStatusListener adStatusListener;
    private AdsType type;
    /**
     * isShow gates init; isDestroy is set by destroy and never cleared, so every later run on this
     * instance removes each ad it reaches.
     */
    private boolean isShow, isDestroy;
    /**
     * Pixel values. The first four come from setPd and apply to most sizes; the Box four come from
     * setPd2 and apply when the loaded size matches ConstantsCommon.ADS_300X250. All stay 0 until
     * set.
     */
    private int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0,
            paddingLeftBox = 0, paddingTopBox = 0, paddingRightBox = 0, paddingBottomBox = 0;
    private I.AdResultListener adResultListener;

    public AdsView(Context context) {
        super(context);
        ctx = context;
        currView = this;
    }

    public AdsView setParentView(ViewGroup parentView) {
        this.parentGroup = parentView;
        return this;
    }

    public AdsType getType() {
        return type;
    }

    public AdsView setType(AdsType type) {
        // A masthead request becomes ADS_CUSTOM_BOX when the stored masthead size setting contains
        // "_custombox" in any letter case, e.g. "X_CustomBox"; every other type is kept as given.
        if (type.equals(AdsType.ADS_320x142))
            this.type = Preferences.getString(ctx, ApiListEnums.SETTINGS_MASTHEAD_SIZE.getType()).toLowerCase()
                    .contains("_custombox")
                    ? AdsType.ADS_CUSTOM_BOX : AdsType.ADS_320x142;
        else this.type = type;
        return this;
    }

    public AdsView setShow(boolean isShow) {
        this.isShow = isShow;
        return this;
    }

    public AdsView setNameForUrl(String nameForUrl) {
        this.nameForUrl = nameForUrl;
        return this;
    }

    public AdsView setCID(String cid) {
        this.cid = cid;
        return this;
    }

    /**
     * Converts each dp value to pixels now, so the padding applied after a load no longer depends
     * on the density at that time.
     */
    public AdsView setPd(int left, int top, int right, int bottom) {
        this.paddingLeft = GlobalMethods.dpToPx(ctx, left);
        this.paddingTop = GlobalMethods.dpToPx(ctx, top);
        this.paddingRight = GlobalMethods.dpToPx(ctx, right);
        this.paddingBottom = GlobalMethods.dpToPx(ctx, bottom);
        return this;
    }

    public AdsView setPd2(int left, int top, int right, int bottom) {
        this.paddingLeftBox = GlobalMethods.dpToPx(ctx, left);
        this.paddingTopBox = GlobalMethods.dpToPx(ctx, top);
        this.paddingRightBox = GlobalMethods.dpToPx(ctx, right);
        this.paddingBottomBox = GlobalMethods.dpToPx(ctx, bottom);
        return this;
    }

    /**
     * Returns null rather than this when the show flag is off or no ad unit resolves, so a chained
     * caller must check for null. isEmptyOrNull runs first because it is what fills adUnitId for
     * googleAds.
     */
    public AdsView init() {
        if (isShow && !isEmptyOrNull()) {
            googleAds();
            return this;
        } else
            return null;
    }

    /**
     * Creates the ad view hidden, so nothing shows until onAdLoaded makes it visible; it reads
     * adUnitId as left by isEmptyOrNull and takes the slot size from type through getAdSize.
     */
    public void googleAds() {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        AdManagerAdView pavItem = new AdManagerAdView(ctx);
        pavItem.setVisibility(GONE);
        pavItem.setAdSizes(getAdSize());
        pavItem.setAdUnitId(adUnitId);
        pavItem.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Reports 0, 1 or 2 when the size text matches 320x142, 300x250 or 320x50, and 3
                // otherwise, which covers the 320x100 size used by both ADS_320x100 and
                // ADS_CUSTOM_BOX unless its text matches an earlier case.
                if (adStatusListener != null)
                    adStatusListener.onAdsSuccess(
                            getAdSize().toString().contains("320x142") ? 0
                                    : getAdSize().toString().contains("300x250") ? 1
                                    : getAdSize().toString().contains("320x50") ? 2 : 3);

                if (getAdSize().toString().contains(ConstantsCommon.ADS_300X250))
                    currView.setPadding(paddingLeftBox, paddingTopBox, paddingRightBox, paddingBottomBox);
                else
                    currView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                pavItem.setVisibility(VISIBLE);
                Log.d("reklamLogAdView", "LOADING ADS SUCCESS-> " + getType());
                // The close button depends on the sticky-exit setting and on the ad unit id text,
                // while the icon is picked from the ad size text.
                if (Preferences.getBoolean(ctx, ApiListEnums.SETTINGS_STICKY_EXIT_BTN_IS_ACTIVE.getType(), false) &&
                        (adUnitId.contains(ConstantsCommon.ADS_320X50) ||
                                adUnitId.contains(ConstantsCommon.ADS_320X100))) {

                    ImageButton imageButton = new ImageButton(ctx);
                    if (getAdSize().toString().contains(ConstantsCommon.ADS_320X50)) {
                        imageButton.setBackground(AppCompatResources.getDrawable(ctx, R.drawable.exit_icon_2));
                    } else {
                        imageButton.setBackground(AppCompatResources.getDrawable(ctx, R.drawable.exit_icon_1));
                    }

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = 7;
                    params.topMargin = 7;
                    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    imageButton.setLayoutParams(params);
                    // Clicking removes every child of this view, the ad view and the button
                    // included.
                    imageButton.setOnClickListener(view1 -> currView.removeAllViews());
                    addView(imageButton);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (adStatusListener != null)
                    adStatusListener.onAdsError(loadAdError.getMessage());
                // A failed load leaves the hidden ad view in place but drops the padding, so the
                // empty slot takes no space beyond its size.
                setPadding(0, 0, 0, 0);
                Log.d("reklamLogAdView", "LOADING ADS ERROR-> " + getType() + " " + loadAdError.getMessage());
            }
        });
        // The context must be an Activity, because the ad view is attached through runOnUiThread
        // after the request starts. A NullPointerException from building or loading the request is
        // printed, and the view is still attached.
        try {
            AdManagerAdRequest adRequest;
            // When GdprPreferences.getAppHedefleme returns false, the request carries the npa
            // extra set to "1", which asks the ads SDK for non-personalized ads.
            if (GdprPreferences.getAppHedefleme(ctx))
                adRequest = new AdManagerAdRequest.Builder().build();
             else {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }
            pavItem.loadAd(adRequest);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        ((Activity) ctx).runOnUiThread(() -> currView.addView(pavItem, params));
    }

    private boolean isEmptyOrNull() {
        // Side effect: this is where adUnitId is set, so it must run before googleAds.
        adUnitId = GlobalMethods.getCategoryZone(ctx, nameForUrl, cid, type);
        // The text "null" in any case counts as missing, just like a null or empty id.
        return adUnitId == null || adUnitId.equalsIgnoreCase("null") || adUnitId.isEmpty();
    }

    /**
     * ADS_CUSTOM_BOX shares the 320x100 size, and any other type not listed yields a 0x0 size; a
     * null type throws from the switch.
     */
    private AdSize getAdSize() {
        Log.i(TAG, "getAdSize: " + type);
        switch (type) {
            case ADS_320x142:
                return new AdSize(320, 142);
            case ADS_300x250:
                return new AdSize(300, 250);
            case ADS_320x50:
                return new AdSize(320, 50);
            case ADS_CUSTOM_BOX:
            case ADS_320x100:
                return new AdSize(320, 100);
            default:
                return new AdSize(0, 0);
        }
    }

    /**
     * Needs parentGroup set, through setParentView or destroy. Any exception during the walk is
     * printed and ends the walk.
     */
    public void run() {
        try {
            // In a RecyclerView only attached rows are children, so only those rows are checked. A
            // row is either a FrameLayout whose first child is checked, or a LinearLayout whose
            // nested layouts and FrameLayouts are checked.
            if (parentGroup instanceof RecyclerView) {
                int count = parentGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = parentGroup.getChildAt(i);
                    if (v instanceof FrameLayout) {
                        if (((FrameLayout) v).getChildCount() > 0) {
                            checkView(((FrameLayout) v).getChildAt(0));
                        }
                    } else if (v instanceof LinearLayout) {
                        LinearLayout l = (LinearLayout) v;
                        for (int j = 0; j < l.getChildCount(); j++) {
                            View v1 = l.getChildAt(j);
                            if (v1 instanceof LinearLayout)
                                checkLinearLayout((LinearLayout) v1);
                            else if (v1 instanceof FrameLayout
                                    && ((FrameLayout) v1).getChildCount() > 0) {
                                checkView(((FrameLayout) v1).getChildAt(0));
                            }
                        }
                    }
                }
            } else {
                // Other parents may hold AdsViews directly, FrameLayouts wrapping an AdsView or a
                // NewsScrollList, or LinearLayouts that are searched one level deeper.
                for (int i = 0; i < parentGroup.getChildCount(); i++) {
                    View v = parentGroup.getChildAt(i);
                    if (v instanceof AdsView)
                        checkView(v);
                    else if (v instanceof FrameLayout) {
                        if (((FrameLayout) v).getChildCount() > 0) {
                            View v1 = ((FrameLayout) v).getChildAt(0);
                            if (v1 instanceof NewsScrollList)
                                checkNewsList((NewsScrollList) v1);
                            else if (v1 != null)
                                checkView(v1);
                        }
                    } else if (v instanceof LinearLayout)
                        checkLinearLayout((LinearLayout) v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkLinearLayout(LinearLayout v) {
        for (int j = 0; j < v.getChildCount(); j++) {
            View v1 = v.getChildAt(j);
            // A child with id rlScrollList is cast to RelativeLayout; its first child, when a
            // FrameLayout, wraps either a NewsScrollList or a view passed to checkView.
            if (v1.getId() == R.id.rlScrollList) {
                View v2 = ((RelativeLayout) v1).getChildAt(0);
                if (v2 instanceof FrameLayout) {
                    if (((FrameLayout) v2).getChildCount() > 0) {
                        View v3 = ((FrameLayout) v2).getChildAt(0);
                        if (v3 instanceof NewsScrollList)
                            checkNewsList((NewsScrollList) v3);
                        else if (v3 != null)
                            checkView(v3);
                    }
                }
            } else if (v1 instanceof FrameLayout) {
                if (((FrameLayout) v1).getChildCount() > 0) {
                    checkView(((FrameLayout) v1).getChildAt(0));
                }
            }
        }
    }

    /**
     * Checks every adapter position, but findViewByPosition yields null for rows not laid out, so
     * only rows on or near the screen are checked. Only view types 0, 1 and 10 are treated as ad
     * rows.
     */
    private void checkNewsList(RecyclerView parent) {
        if (parent != null
                && parent.getAdapter() != null)
            for (int i = 0; i < parent.getAdapter().getItemCount(); i++) {
                View v = parent.getLayoutManager().findViewByPosition(i);
                if (v == null)
                    continue;
                if (parent.getAdapter().getItemViewType(i) == 0
                        || parent.getAdapter().getItemViewType(i) == 1
                        || parent.getAdapter().getItemViewType(i) == 10) {
                    if (v instanceof FrameLayout)
                        if (((FrameLayout) v).getChildCount() > 0)
                            checkView(((FrameLayout) v).getChildAt(0));
                }
            }
    }

    /**
     * Works on the given AdsView but uses this instance's context, isDestroy and adResultListener,
     * so one AdsView can manage all the others it finds.
     */
    private void checkView(View v) {
        try {
            if ((v instanceof AdsView)) {
                AdsView adsView = (AdsView) v;
                // GlobalMethods.location is a shared array; its second entry holds the view's top
                // y in the window after this call.
                adsView.getLocationInWindow(GlobalMethods.location);
                // Here isShow means the slot currently holds children, not the field of the same
                // name.
                boolean isShow = adsView.getChildCount() > 0;
                int screenHeight = GlobalMethods.getScreenHeight(ctx);
                // Estimated bottom of the ad: 200dp for masthead and custom box, 350dp for other
                // sizes, plus the top y. With density 2 and a 350dp ad at y = -800 this gives
                // -100, so the ad counts as not visible. With a screen height of 2000, y = 2200 is
                // still visible (2000 > 1900), but y = 2400 is not.
                int adViewHeight =
                        GlobalMethods.dpToPx(ctx,
                                (adsView.getType() == AdsType.ADS_320x142
                                        || adsView.getType() == AdsType.ADS_CUSTOM_BOX) ?
                                        200.0F : 350.0F)
                                + GlobalMethods.location[1];
                // visible while the ad is not above the window and not more than 300px below the screen
                boolean isVisible = (adViewHeight > 0 && screenHeight > GlobalMethods.location[1] - 300);

                // Filled slots out of range are freed. After destroy, every filled or empty slot
                // reached is emptied.
                if ((isShow && !isVisible) || isDestroy) {
                    Log.d("reklamLogAdView", adsView.getType() + " reklam kaldırıldı " + ctx.getClass().getName());
                    int height = adsView.getMeasuredHeight();
                    for (int k = 0; k < adsView.getChildCount(); k++) {
                        if (adsView.getChildAt(k) instanceof AdManagerAdView)
                            ((AdManagerAdView) adsView.getChildAt(k)).destroy();
                    }
                    adsView.removeAllViews();
                    // Keeps the old measured height as a minimum, so the emptied slot still takes
                    // the same space and the surrounding layout does not shift.
                    adsView.setMinimumHeight(height);
                } else if (isVisible && !isShow) {
                    // An empty slot back in range is handed to adResultListener, which is expected
                    // to load it again; with no listener nothing happens.
                    if (adResultListener != null) {
                        adResultListener.onLoad(adsView);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a flag that is never reset, then walks the given parent at once, removing every ad it
     * reaches.
     */
    public void destroy(ViewGroup parentView) {
        isDestroy = true;
        this.parentGroup = parentView;
        run();
    }

    public AdsView setAdStatusListener(I.AdStatusListener adStatusListener) {
        this.adStatusListener = adStatusListener;
        return this;
    }

    public AdsView setAdResultListener(I.AdResultListener adResultListener) {
        this.adResultListener = adResultListener;
        return this;
    }
}
