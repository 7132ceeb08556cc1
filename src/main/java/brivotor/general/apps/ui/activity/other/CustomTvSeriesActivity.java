/*
 * Shows a TV series detail screen built from intent extras and a stored category map. onCreate
 * reads the category id and related extras, closing the screen when "categoryID" is absent. It
 * then fills the header: poster, like badge, title, HTML summary with a four-line collapse toggle,
 * and a cast panel toggle. It sets ad flags from category ad zones and stored switches, and
 * configures tab parameters, activity type and the top content view before calling getAllComponent
 * and sendAnalytics. onDestroy clears the masthead and destroys ads before the base teardown.
 */
package brivotor.general.apps.ui.activity.other;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.activity.core.CoreNewBaseActivity;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.LeftMenu;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.widget.Ads.UtilAds;
import brivotor.general.apps.ui.widget.CategoryTabs.CategoryType;
import brivotor.general.apps.ui.widget.CategoryTabs.ParamTabs;
import brivotor.general.apps.ui.widget.SuccessOrErrorBar.LoadStatus;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class CustomTvSeriesActivity extends CoreNewBaseActivity {

    /**
     * Line count of the summary, measured once at its first pre-draw; the expand branch of the
     * toggle uses it as the max line count.
     */
    int lineCountAltBaslik = 0;
    /**
     * Set true after the first pre-draw pass, so the summary is measured and clamped only once,
     * even if it has no layout yet then.
     */
    boolean showMoreIsShow;
    ImageButton btnOyuncular;
    ImageView imgBack;
    TTextView tvDahaFazlaGoster;
    TTextView tvDiziBaslik;
    TTextView tvDiziAltBaslik;
    ImageView imvDiziLogo, imgBtnIsLiked;
    FrameLayout frameLayout, frmMasthead;
    LinearLayout llHomeAllContent;
    LinearLayout rlNavigationView;
    RelativeLayout relLayImage;
    FrameLayout frameLayoutOyuncular;
    /**
     * Static, so it is shared by every instance of this screen; it is reassigned from the
     * "subTabs" extra on each creation.
     */
    private static List<LeftMenu> subTabs;
    private LoadStatus mLoadStatus;
    private static String toolbarTitle;
    private static String primaryImage;
    /**
     * Static like the fields above, and passed with the category id to every ad zone lookup in
     * onCreate.
     */
    private static String nameForUrl = "";
    private static String categoryID = "";
    private RestInterface mRestInterface;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_tv_series_activity);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        imgBack = findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        tvDiziBaslik = findViewById(R.id.tvDiziBaslik);
        tvDiziAltBaslik = findViewById(R.id.tvDiziAltBaslik);
        tvDahaFazlaGoster = findViewById(R.id.tvDahaFazlaGoster);
        tvDahaFazlaGoster.setPaintFlags(tvDahaFazlaGoster.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnOyuncular = findViewById(R.id.btnOyuncular);
        imvDiziLogo = findViewById(R.id.imvSeriesImage);
        imgBtnIsLiked = findViewById(R.id.imgBtnIsLiked);
        relLayImage = findViewById(R.id.relLayImage);
        frmMasthead = findViewById(R.id.frame_mastheadAds);
        frmSticky = findViewById(R.id.frameSticky);
        frmMastedTopOfSlideMenu = findViewById(R.id.frmMastedTopOfSlideMenu);
        contentView = findViewById(R.id.frameContent);
        frameLayoutOyuncular = findViewById(R.id.frameLayoutOyuncular);

        // Once layout has settled, make the content at least fill the screen below the tab bar
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs two seconds after onCreate, so it sees the layTabs assigned below. It falls back to
        // 45 dp when the tab bar has no height yet. Example: screen 1920 px, tab bar 0, density 3
        // gives 135 px and a minimum height of 1785.
        handler.postDelayed(() -> {
                    int heightScreen = GlobalMethods.getScreenHeight(this);
                    int heightSubCategory = layTabs.getHeight() > 0 ? layTabs.getHeight() : GlobalMethods.dpToPx(this, 45.0F);
                    contentView.setMinimumHeight(heightScreen - heightSubCategory);
                }
                , 2000);

        mLoadStatus = findViewById(R.id.loadStatus);
        layTabs = findViewById(R.id.ly_categorySlideMenu);
        layTabs2 = findViewById(R.id.ly_categorySlideMenu2);
        nestedScrollView = findViewById(R.id.nestedCustomTvSeries);
        // setStatusBarColor exists from API 21. Drawing system bar backgrounds must be on and the
        // translucent status flag off for the colour to show.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.atv_diziler_status_bar));
        }

        imgBack.setOnClickListener(view -> finish());

        Bundle bundle = getIntent().getExtras();
        // Without a categoryID extra none of the setup below runs and the screen finishes at once.
        if (bundle != null && bundle.containsKey("categoryID")) {
            currentCategoryID = bundle.getString("categoryID", "");
            toolbarTitle = bundle.getString("toolbarTitle", "");
            primaryImage = bundle.getString("primaryImage", "");
            nameForUrl = bundle.getString("nameForUrl", "");
            selectedCategoryPosition = 0;

            // Each ad slot is shown only if the category has a zone of that size and both the
            // global switch and the TV-series switch for the slot are true.
            showMastheadAds = GlobalMethods.getCategoryZone(this, nameForUrl, currentCategoryID, AdsType.ADS_320x142) != null
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_MASTHEAD_IS_ACTIVE.getType())
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_TV_SERIES_CATEGORY_MASTHEAD_IS_ACTIVE.getType());
            showCaseAds = GlobalMethods.getCategoryZone(this, nameForUrl, currentCategoryID, AdsType.ADS_300x250) != null
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_SHOWCASE_IS_ACTIVE.getType())
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_TV_SERIES_CATEGORY_SHOWCASE_IS_ACTIVE.getType());
            showStickyAds = GlobalMethods.getCategoryZone(this, nameForUrl, currentCategoryID, AdsType.ADS_STICKY) != null
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_STICKY_IS_ACTIVE.getType())
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_TV_SERIES_CATEGORY_STICKY_IS_ACTIVE.getType());

            // An empty stored string makes Gson return null. GlobalMethods.allCategory is then
            // null, and each lookup below checks for that.
            GlobalMethods.allCategory = new Gson().fromJson(
                    Preferences.getString(this, ApiListEnums.ALL_CATEGORIES_JSON.getType(), ""),
                    new TypeToken<HashMap<String, Article>>() {
                    }.getType()
            );
            // Any exception in the header setup is printed and the rest of that block skipped.
            // Sub-tab, analytics and component setup after the catch still run.
            try {
                if (GlobalMethods.allCategory != null && GlobalMethods.allCategory.get(currentCategoryID) != null) {
                    // The map's image overrides the one from the extras whenever the category
                    // entry exists, even if the map value is empty.
                    primaryImage = GlobalMethods.allCategory.get(currentCategoryID).getPrimaryImage();
                }

                if (!TextUtils.isEmpty(primaryImage)) {
                    // submit() loads the bitmap without a view target, so the image is set by hand
                    // in the listener. Both callbacks return false, leaving Glide's normal
                    // handling in place.
                    Glide.with(this)
                            .asBitmap()
                            .load(primaryImage)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                                            boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                               DataSource dataSource, boolean isFirstResource) {

                                    // The ready callback of a submitted request may arrive off the
                                    // main thread, so view work is posted to the UI thread.
                                    CustomTvSeriesActivity.this.runOnUiThread(() -> {
                                        try {
                                            imvDiziLogo.setImageBitmap(resource);
                                            // This listener is never removed, so the badge is
                                            // repositioned on every layout pass. The liked state
                                            // is re-read each time.
                                            imvDiziLogo.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                                                if(GlobalMethods.getMyListAndBookmark(CustomTvSeriesActivity.this) != null){
                                                    if(GlobalMethods.getMyListAndBookmark(CustomTvSeriesActivity.this).isLiked(currentCategoryID)){
                                                        imgBtnIsLiked.setVisibility(View.VISIBLE);
                                                        // Centres the badge horizontally on the logo's right
                                                        // edge and aligns its bottom with the logo's bottom.
                                                        // Example: logo right 400 and badge width 60 give x
                                                        // = 370.
                                                        imgBtnIsLiked.setX(imvDiziLogo.getRight() - imgBtnIsLiked.getWidth() / 2);
                                                        imgBtnIsLiked.setY(imvDiziLogo.getBottom() - imgBtnIsLiked.getHeight());
                                                    }
                                                }

                                            });

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });

                                    return false;
                                }
                            }).submit();

                }

                // broadcastType keeps its inherited value unless the category entry has a
                // non-empty type.
                if (GlobalMethods.allCategory != null && GlobalMethods.allCategory.get(currentCategoryID) != null && GlobalMethods.allCategory.get(currentCategoryID).getBroadcastType() != null && !GlobalMethods.allCategory.get(currentCategoryID).getBroadcastType().equals("")) {
                    broadcastType = GlobalMethods.allCategory.get(currentCategoryID).getBroadcastType();
                }

                // The comparison ignores case; for these two types the cast button is hidden.
                if (broadcastType.equalsIgnoreCase("program") || broadcastType.equalsIgnoreCase("atvhaber")) {
                    btnOyuncular.setVisibility(View.GONE);
                }

                if (GlobalMethods.allCategory != null && GlobalMethods.allCategory.get(currentCategoryID) != null && GlobalMethods.allCategory.get(currentCategoryID).getName() != null) {
                    tvDiziBaslik.setText(GlobalMethods.allCategory.get(currentCategoryID).getName());
                }

                if (GlobalMethods.allCategory != null && GlobalMethods.allCategory.get(currentCategoryID) != null && GlobalMethods.allCategory.get(currentCategoryID).getBroadcastSummary() != null) {
                    tvDiziAltBaslik.setText(Html.fromHtml(GlobalMethods.allCategory.get(currentCategoryID).getBroadcastSummary()));
                }

                // Returning true lets each draw proceed. Only the first pass measures, and
                // summaries over four lines are clamped with an ellipsis and get the "show more"
                // link.
                tvDiziAltBaslik.getViewTreeObserver().addOnPreDrawListener(() -> {

                    if (!showMoreIsShow) {
                        try {
                            if (tvDiziAltBaslik != null && tvDiziAltBaslik.getLayout() != null && tvDiziAltBaslik.getLayout().getLineCount() != 0) {
                                lineCountAltBaslik = tvDiziAltBaslik.getLayout().getLineCount();
                            } else {
                                lineCountAltBaslik = 0;
                            }

                            if (lineCountAltBaslik > 4) {
                                tvDiziAltBaslik.setMaxLines(4);
                                tvDiziAltBaslik.setEllipsize(TextUtils.TruncateAt.END);
                                tvDahaFazlaGoster.setVisibility(View.VISIBLE);
                                tvDahaFazlaGoster.setText(getString(R.string.daha_fazla_goster));
                            }
                            showMoreIsShow = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                });

                // The link's current text holds the state. If it reads "show less", the summary
                // collapses to four lines; otherwise it expands to the measured line count.
                tvDahaFazlaGoster.setOnClickListener(v -> {
                    if (tvDahaFazlaGoster.getText().toString().equals(getString(R.string.daha_az_goster))) {
                        tvDiziAltBaslik.setEllipsize(TextUtils.TruncateAt.END);
                        tvDiziAltBaslik.setMaxLines(4);
                        tvDahaFazlaGoster.setText(getString(R.string.daha_fazla_goster));
                    } else {
                        tvDiziAltBaslik.setEllipsize(null);
                        tvDiziAltBaslik.setMaxLines(lineCountAltBaslik);
                        tvDahaFazlaGoster.setText(getString(R.string.daha_az_goster));
                    }

                });

                // The open or closed state lives in the button's tag ("acik" / "kapali"). The tag
                // must already be set, from the layout, before the first click, since toString is
                // called on it. Each click flips the icon, the tag and the cast panel's
                // visibility.
                btnOyuncular.setOnClickListener(view -> {

                    if (btnOyuncular.getTag().toString().equals("acik")) {
                        btnOyuncular.setImageResource(R.drawable.oyuncular_icon_kapali);
                        btnOyuncular.setTag("kapali");
                        frameLayoutOyuncular.setVisibility(View.GONE);
                    } else {
                        btnOyuncular.setImageResource(R.drawable.oyuncular_icon_acik);
                        btnOyuncular.setTag("acik");
                        frameLayoutOyuncular.setVisibility(View.VISIBLE);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing extra gives an empty string, which Gson turns into null for subTabs.
            final String subTabsJson = bundle.getString("subTabs", "");
            subTabs = new Gson().fromJson(subTabsJson, new TypeToken<ArrayList<LeftMenu>>() {
            }.getType());
            // These tab parameters, the activity type and contentViewTop are all set before
            // getAllComponent, which is called right after them.
            paramTabs = new ParamTabs();
            paramTabs.setCatType(CategoryType.SERIES_DETAIL_ATV);
            paramTabs.setContext(CustomTvSeriesActivity.this);
            paramTabs.setCid(currentCategoryID);
            new BrivotorAnalytic(this).setIsPageView(true).setLoggable(true)
                    .setEventName(AnalyticsEvents.TV_SERIES.getEventName()).sendEvent();
            activityType = ActivityTypes.CATEGORY_TV_SERIES;
            // The cast panel becomes the top content view, so it sits above the content the base
            // screen manages.
            contentViewTop = frameLayoutOyuncular;
            getAllComponent();
            sendAnalytics("", null, false);
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {

        // The masthead container is emptied before the content and sticky ads are destroyed and
        // before the base class tears down.
        frmMasthead.removeAllViews();

        new UtilAds(this)
                .setParentView(contentView)
                .setStickyView(frmSticky)
                .destroyAds(true);


        super.onDestroy();
    }


}
