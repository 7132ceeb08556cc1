/*
 * Builds ad views from settings collected through chained setters, places them in the configured
 * containers, and later removes them. A caller sets two padding groups, the parent container, the
 * show flags, the identifiers handed to each ad, and the sticky containers. It then calls
 * addRemoveAds for in-content ads, addSticky for the sticky slot, and one of the destroyAds
 * overloads when finished. The setters only store values, so configuration has to come before the
 * add calls, which read the fields when they run or later inside listeners. Exceptions in the add
 * and destroy methods are caught and printed, not thrown.
 */
package brivotor.general.apps.ui.widget.Ads;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.interfaces.I;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class UtilAds {

    private String TAG = "UTIL-> ";
    private final Context ctx;

    /**
     * Default padding group, used for the 320x142 and custom-box ads and, converted with dpToPx,
     * for the sticky parent when the 320x50 sticky loads.
     */
    private int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;

    /**
     * Box padding group, used for 300x250 ads and, converted with dpToPx, for the sticky parent
     * when the 320x100 sticky loads.
     */
    private int paddingLeftBox = 0, paddingTopBox = 0, paddingRightBox = 0, paddingBottomBox = 0;

    private ViewGroup parentView;

    /**
     * Each show flag is passed to setShow on the ad type it governs, while isActiveSticky decides
     * whether addSticky builds an ad or clears padding.
     */
    private boolean isActiveMasthead;
    private boolean isActiveShowCase;
    private boolean isActiveSticky;

    private String cID, nameForUrl;

    private FrameLayout frmSticky;

    private ViewGroup stickyParentView;

    public UtilAds(Context ctx) {
        this.ctx = ctx;
    }

    public UtilAds setPd(int paddingLeft, int paddingTop, int paddingRight, int PaddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = PaddingBottom;
        return this;
    }

    public UtilAds setPd2(int paddingLeft, int paddingTop, int paddingRight, int PaddingBottom) {
        this.paddingLeftBox = paddingLeft;
        this.paddingTopBox = paddingTop;
        this.paddingRightBox = paddingRight;
        this.paddingBottomBox = PaddingBottom;
        return this;
    }

    public UtilAds setParentView(ViewGroup viewGroup) {
        this.parentView = viewGroup;

        return this;
    }

    public UtilAds setActiveMasthead(boolean isActiveMasthead) {
        this.isActiveMasthead = isActiveMasthead;

        return this;
    }

    public UtilAds setActiveShowCase(boolean isActiveShowCase) {
        this.isActiveShowCase = isActiveShowCase;

        return this;
    }

    public UtilAds setActiveSticky(boolean isActiveSticky) {
        this.isActiveSticky = isActiveSticky;
        return this;
    }

    public UtilAds setNameForUrl(String nameForUrl) {
        this.nameForUrl = nameForUrl;
        return this;
    }

    public UtilAds setCID(String cID) {
        this.cID = cID;
        return this;
    }

    public UtilAds setStickyView(ViewGroup stickyView) {
        // The argument must be a FrameLayout; any other ViewGroup throws ClassCastException here,
        // outside any try block.
        frmSticky = (FrameLayout) stickyView;
        return this;
    }

    public UtilAds setStickyParentView(ViewGroup view) {
        this.stickyParentView = view;
        return this;
    }

    public UtilAds setTag(String tag) {
        // The fixed prefix is kept, so repeated calls replace the suffix instead of stacking it.
        TAG = "UTIL-> " + tag;
        return this;
    }

    /**
     * Runs a host AdsView on parentView; for each AdsView its result listener delivers, a second
     * AdsView of the same type is built from this object's fields and added inside it.
     */
    public void addRemoveAds() {
        try {
            if (this.ctx != null) {
                new AdsView(ctx)
                        .setParentView(parentView)
                        .setAdResultListener(adsView -> {

                            // For example, a delivered ADS_320x142 view gets a child shown per
                            // isActiveMasthead with the default padding, while ADS_300x250 gets
                            // isActiveShowCase with the box padding; any other type gets no child.
                            if (adsView.getType() == AdsType.ADS_320x142 ||
                                    adsView.getType() == AdsType.ADS_CUSTOM_BOX) {
                                AdsView adsView1 = new AdsView(ctx)
                                        .setType(adsView.getType())
                                        .setNameForUrl(nameForUrl)
                                        .setShow(isActiveMasthead)
                                        .setCID(cID)
                                        .setPd(paddingLeft, paddingTop, paddingRight, paddingBottom)
                                        .init();
                                // The configured child is added only when init returned a view.
                                if (adsView1 != null) {
                                    adsView.addView(adsView1);
                                }
                            } else if (adsView.getType() == AdsType.ADS_300x250) {
                                AdsView adsView1 = new AdsView(ctx)
                                        .setType(adsView.getType())
                                        .setNameForUrl(nameForUrl)
                                        .setShow(isActiveShowCase)
                                        .setCID(cID)
                                        .setPd2(paddingLeftBox, paddingTopBox, paddingRightBox, paddingBottomBox)
                                        .init();
                                if (adsView1 != null) {
                                    adsView.addView(adsView1);
                                }
                            }

                        }).run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grows the view's height from 0 to the pixel value of 250 dp over 600 ms, starting after 100
     * ms; each frame writes the height into the layout params and requests layout, so the view
     * must already have layout params.
     */
    public static void slideView(View view) {
        ValueAnimator va = ValueAnimator.ofInt(0,
                GlobalMethods.dpToPx(view.getContext(), 250.0F)).setDuration(600);
        va.setStartDelay(100);
        va.addUpdateListener(animator -> {
            view.getLayoutParams().height = (Integer) animator.getAnimatedValue();
            view.requestLayout();
        });

        AnimatorSet set = new AnimatorSet();
        // The interpolator set on the AnimatorSet eases the single height animation at both ends.
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(va);
        set.start();
    }

    /**
     * Fills the sticky FrameLayout with one ad whose size comes from the stored sticky-size
     * setting; only the exact string "320x50" selects the small ad, and any other value falls
     * through to 320x100.
     */
    public void addSticky() {
        try {
            if (isActiveSticky) {
                AdsView adsView;
                if (Preferences.getString(ctx, ApiListEnums.SETTINGS_STICKY_SIZE.getType()).equals("320x50")) {
                    adsView = new AdsView(ctx)
                            .setType(AdsType.ADS_320x50)
                            .setNameForUrl(nameForUrl)
                            .setCID(cID)
                            .setShow(true)
                            .setAdStatusListener(new I.AdStatusListener() {
                                @Override
                                public void onAdsError(String error) {

                                }

                                @Override
                                public void onAdsSuccess(int height) {
                                    // Padding is applied only after a successful load, so a failed
                                    // ad leaves the parent's padding unchanged; turning clipping
                                    // to padding off lets children draw into the padded area.
                                    if (stickyParentView != null) {
                                        stickyParentView.setPadding(GlobalMethods.dpToPx(ctx, paddingLeft),
                                                GlobalMethods.dpToPx(ctx, paddingTop),
                                                GlobalMethods.dpToPx(ctx, paddingRight),
                                                GlobalMethods.dpToPx(ctx, paddingBottom));
                                        stickyParentView.setClipToPadding(false);

                                        Log.d("reklamLog", "320x50 sticky gösterildi");
                                    }
                                }
                            })
                            .init();
                } else {
                    adsView = new AdsView(ctx)
                            .setType(AdsType.ADS_320x100)
                            .setNameForUrl(nameForUrl)
                            .setCID(cID)
                            .setShow(true)
                            .setAdStatusListener(new I.AdStatusListener() {
                                @Override
                                public void onAdsError(String error) {

                                }

                                @Override
                                public void onAdsSuccess(int height) {
                                    // Same success handling as the 320x50 case, but with the box
                                    // padding group.
                                    if (stickyParentView != null) {
                                        stickyParentView.setPadding(GlobalMethods.dpToPx(ctx, paddingLeftBox),
                                                GlobalMethods.dpToPx(ctx, paddingTopBox),
                                                GlobalMethods.dpToPx(ctx, paddingRightBox),
                                                GlobalMethods.dpToPx(ctx, paddingBottomBox));
                                        stickyParentView.setClipToPadding(false);

                                        Log.d("reklamLog", "320x100 sticky gösterildi");
                                    }
                                }
                            })
                            .init();
                }
                // If frmSticky was never set while the sticky flag is on, this addView throws, and
                // the catch below prints the exception.
                if (adsView != null) {
                    frmSticky.addView(adsView);
                }
            } else {
                // With sticky ads off, any padding left on the sticky parent by an earlier load is
                // reset to zero.
                if (stickyParentView != null) {
                    stickyParentView.setPadding(0, 0, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleans the parent container through a new AdsView's destroy method, and clears the sticky
     * container only when removeSticky is true, so a caller can keep the sticky ad across a
     * refresh.
     */
    public void destroyAds(boolean removeSticky) {

        Log.d("reklamLog", "tumReklamlarDestroyEdildiFromUtil");

        try {
            if (this.parentView != null) {
                new AdsView(ctx).destroy(parentView);
            }
            if (frmSticky != null && removeSticky) {
                frmSticky.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the overload above, this one removes every child from both containers directly,
     * without going through AdsView.destroy.
     */
    public void destroyAds() {

        Log.d("reklamLog", "tumReklamlarDestroyEdildiFromUtil");

        try {
            if (this.parentView != null) {
                parentView.removeAllViews();
            }
            if (frmSticky != null) {
                frmSticky.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
