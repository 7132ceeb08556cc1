/*
 * Runs the home tab of a bottom-navigation screen and swaps one shared content area between the
 * home feed and category views: columnists, video, photo, discover, notifications, my list,
 * bookmarks and color-themed categories. Each category method stores nameForUrl, currentCategoryID
 * and activityType in inherited fields, then calls changeContent to reset the toolbar and tabs for
 * a numeric content type. It then recomputes the three ad flags, calls getAllComponent and
 * sendAnalytics, and registers a retry that reruns itself. On creation the views are bound, deep
 * links from the intent and from preferences are handled, and the home page is loaded. The
 * contentType left by changeContent also decides what the back button does.
 */
package brivotor.general.apps.ui.activity.core;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.constants.IconTypes;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.ExternalTypes;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.listener.OnlyVerticalSwipeRefreshLayout;
import brivotor.general.apps.ui.menu.bottom_sheet_menu.BottomSheetMenu;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.RateThisApp;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.Settings;
import brivotor.general.apps.ui.model.apimodel.InfinityGalleryModel.ShowGalleryModel;
import brivotor.general.apps.ui.model.generic.other.Params;
import brivotor.general.apps.ui.widget.Ads.UtilAds;
import brivotor.general.apps.ui.widget.CategoryTabs.CategoryType;
import brivotor.general.apps.ui.widget.CategoryTabs.ParamTabs;
import brivotor.general.apps.ui.widget.RateApp.RateApp;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class CoreHomeActivity extends CoreBaseActivity implements ICommon.OnRefreshingListener {
    /**
     * Set true by the first back press and reset by a callback posted two seconds later; a second
     * press inside that window exits through super.onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * contentType is the value last passed to changeContent: 0 is home, 1 to 9 are the list views
     * and 10 is a themed category. topBarHeight is captured in the ATV home branch before the bar
     * is resized.
     */
    int topBarHeight = 0, contentType = 0;
    private OnlyVerticalSwipeRefreshLayout swipeContainer;
    private ImageView imvNotifyIcon;
    private RelativeLayout rl_toolbar;
    /**
     * Reusable holders filled by resolveAttribute for the toolbar_back and toolbar_item theme
     * attributes; each call overwrites the previous result.
     */
    TypedValue typedValueBack = new TypedValue(), typedValueItem = new TypedValue();

    @Override
    protected int getNavigationMenuItemId() {
        return R.id.navigation_home;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // After a theme change the settings screen is reopened once, and the flag is cleared so
        // later launches skip this.
        if (Preferences.getBoolean(this, "isChangeTheme", false)) {
            GlobalIntent.openCustomActivity(this, "settings");
            Preferences.save(this, "isChangeTheme", false);
        }
        init();
    }

    private void init() {
        // Views must be bound before startHomeActivity, because changeContent dereferences them.
        // Deep-link targets are started before the home load begins.
        configurationViews();
        // control deeplink
        controlDeepLink();
        startHomeActivity();
        GlobalMethods.setInitialInterstitialAd(this);
    }

    private void configurationViews() {
        layTabs = findViewById(R.id.ly_categorySlideMenu);
        contentView = findViewById(R.id.llHomeAllContent);
        contentViewTop = findViewById(R.id.frameContentTop);
        nestedScrollView = findViewById(R.id.nested_homeFragment);
        prgLoading = findViewById(R.id.prgLoading);
        rl_toolbar = findViewById(R.id.rl_toolbar);
        frmSticky = findViewById(R.id.frame_newsSticky);
        frmSticky.setVisibility(View.GONE);
        frmMastedTopOfSlideMenu = findViewById(R.id.frmMastedTopOfSlideMenu);
        btnScrollToTop = findViewById(R.id.btnScrollToTop);
        swipeContainer = findViewById(R.id.swipeContainer);
        imvNotifyIcon = findViewById(R.id.imvNotifyIcon);

        // These two flavors hide the toolbar, and startHomeActivity also skips ad cleanup,
        // changeContent and the rate prompt for them.
        if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.KUCUK_ILANLAR || GlobalMethods.getCurrentFlavor(this) == AllFlavors.DINLE) {
            rl_toolbar.setVisibility(View.GONE);
        }

        if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.ATV) {
            swipeContainer.setBackgroundColor(getResources().getColor(R.color.atv_background));
        }

        // The refresh spinner stops 65dp below the top. Pull-to-refresh starts disabled and is
        // enabled only by changeContent case 0 or by onRefreshing.
        swipeContainer.setProgressViewOffset(false, 0, GlobalMethods.dpToPx(this, 65));
        swipeContainer.setEnabled(false);
        // The spinner is hidden and pulling is disabled at once, so a second pull cannot start
        // until onRefreshing re-enables it. The page reloads only while the home navigation item
        // (or none) is selected.
        swipeContainer.setOnRefreshListener(() -> {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(false);
            if (selectedNavigation == 0 || selectedNavigation == R.id.navigation_home) {
                startHomeActivity();
            }

        });

        // Each home ad type needs its global switch, read without a default, and its home-screen
        // switch, which defaults to false. The category methods later replace these flags with
        // GlobalMethods checks.
        showMastheadAds = Preferences.getBoolean(this, ApiListEnums.SETTINGS_MASTHEAD_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.SETTINGS_HOME_SCREEN_MASTHEAD_IS_ACTIVE.getType(), false);
        showCaseAds = Preferences.getBoolean(this, ApiListEnums.SETTINGS_SHOWCASE_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.SETTINGS_HOME_SCREEN_SHOWCASE_IS_ACTIVE.getType(), false);
        showStickyAds = Preferences.getBoolean(this, ApiListEnums.SETTINGS_STICKY_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.SETTINGS_HOME_SCREEN_STICKY_IS_ACTIVE.getType(), false);

    }

    /**
     * STARTING HOME PAGE
     */
    protected void startHomeActivity() {
        // Resets the pagination state for a fresh home load, because this method also runs on
        // every pull-to-refresh.
        paginationSuccess = true;

        if (GlobalMethods.getCurrentFlavor(this) != AllFlavors.KUCUK_ILANLAR && GlobalMethods.getCurrentFlavor(this) != AllFlavors.DINLE) {
            // Removes ads left by the previous content before the area is rebuilt.
            new UtilAds(this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);
            changeContent(0, null, null);
            // check rate this app
            checkRateApp();
        }
        try {
            // Registering this activity lets the loader call onRefreshing, which re-enables
            // pull-to-refresh. getCategoryWithNavBar clears the listener so category pages cannot
            // turn it back on.
            nameForUrl = ConstantsCommon.HOMEPAGE;
            activityType = ActivityTypes.HOME_SCREEN;
            setOnRefreshingListener(this);
            getAllComponent();
            sendAnalytics("", null, false);
            // check live stream url to open
            new Handler(Looper.myLooper()).postDelayed(() -> {
                if (getIntent().hasExtra("alarmType") && getIntent().getStringExtra("alarmType").equals("Canlı Yayın")) {
                    GlobalIntent.openLiveStreamWithURL(this, null, "Canlı Yayın", Preferences.getString(this, ApiListEnums.LIVE_STREAM_URL.getType(), ""), "", "", true);
                    getIntent().removeExtra("alarmType");
                }
            }, 2000);

        } catch (Exception e) {
            // Exceptions raised while the load is being set up are only logged, and the screen
            // keeps whatever state it reached.
            e.printStackTrace();
        }
    }


    /**
     * GET AUTHOR LIST
     * get  authors on the category headers.
     */
    protected void getAuthorList(String nameForUrl, String currentCategoryID) {
        // Every list method follows the same order. Ads are destroyed, the fields are stored, and
        // changeContent resets the bars. Ad flags are computed for the new activityType, and only
        // then is content fetched and analytics sent. No ParamTabs is built here, so paramTabs
        // stays null after changeContent clears it.
        new UtilAds(this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);
        this.nameForUrl = nameForUrl;
        this.currentCategoryID = currentCategoryID;
        changeContent(1, null, null);
        activityType = ActivityTypes.CATEGORY_COLUMNISTS;
        showMastheadAds = GlobalMethods.isMastheadShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showCaseAds = GlobalMethods.isShowcaseShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showStickyAds = GlobalMethods.isStickyShow(this, this.nameForUrl, this.currentCategoryID, activityType, true);
        getAllComponent();

        sendAnalytics("", null, false);
        if (mLoadStatus != null) {
            // The retry exists only if mLoadStatus is non-null at this point. It reruns the whole
            // method with the same arguments after 1000 ms, which destroys ads and resets the top
            // bar again.
            mLoadStatus.setOnLoadTryAgain(() -> new Handler(Looper.myLooper()).postDelayed(() -> getAuthorList(nameForUrl, currentCategoryID), 1000));
        }
    }


    /**
     * GET VIDEO LIST
     * get video on the category headers.
     */
    public void getVideoList(String nameForUrl, String currentCategoryID) {
        new UtilAds(this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);
        this.nameForUrl = nameForUrl;
        this.currentCategoryID = currentCategoryID;
        changeContent(2, null, null);
        activityType = ActivityTypes.CATEGORY_VIDEO;
        showMastheadAds = GlobalMethods.isMastheadShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showCaseAds = GlobalMethods.isShowcaseShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showStickyAds = GlobalMethods.isStickyShow(this, this.nameForUrl, this.currentCategoryID, activityType, true);
        // The tabs must be built after changeContent, which sets paramTabs to null; built earlier
        // they would be discarded.
        paramTabs = new ParamTabs();
        paramTabs.setCatType(CategoryType.DEFAULT);
        paramTabs.setContext(this);
        getAllComponent();

        sendAnalytics("", null, false);
        if (mLoadStatus != null) {
            mLoadStatus.setOnLoadTryAgain(() -> new Handler(Looper.myLooper()).postDelayed(() -> getVideoList(nameForUrl, currentCategoryID), 1000));
        }
    }


    /**
     * GET PHOTO LIST
     * get photo galleries on the category headers.
     */
    protected void getPhotoList(String nameForUrl, String currentCategoryID) {
        new UtilAds(this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);
        this.nameForUrl = nameForUrl;
        this.currentCategoryID = currentCategoryID;
        changeContent(3, null, null);
        activityType = ActivityTypes.CATEGORY_GALLERY;
        showMastheadAds = GlobalMethods.isMastheadShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showCaseAds = GlobalMethods.isShowcaseShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showStickyAds = GlobalMethods.isStickyShow(this, this.nameForUrl, this.currentCategoryID, activityType, true);
        paramTabs = new ParamTabs();
        paramTabs.setCatType(CategoryType.DEFAULT);
        paramTabs.setContext(this);
        getAllComponent();

        sendAnalytics("", null, false);
        if (mLoadStatus != null) {
            mLoadStatus.setOnLoadTryAgain(() -> new Handler(Looper.myLooper()).postDelayed(() -> getPhotoList(nameForUrl, currentCategoryID), 1000));
        }
    }


    /**
     * GET DISCOVER
     * get discover content on the category headers.
     */
    protected void getDiscover(String nameForUrl, String currentCategoryID) {
        new UtilAds(this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);
        this.nameForUrl = nameForUrl;
        this.currentCategoryID = currentCategoryID;
        changeContent(4, null, null);
        activityType = ActivityTypes.CATEGORY_DISCOVER;
        showMastheadAds = GlobalMethods.isMastheadShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showCaseAds = GlobalMethods.isShowcaseShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showStickyAds = GlobalMethods.isStickyShow(this, this.nameForUrl, this.currentCategoryID, activityType, true);

        // Discover uses its own tab type with an empty category id in the tab parameters, whatever
        // currentCategoryID was passed.
        paramTabs = new ParamTabs();
        paramTabs.setCatType(CategoryType.DISCOVER);
        paramTabs.setContext(this);
        paramTabs.setCid("");


        getAllComponent();
        sendAnalytics("", null, false);
        if (mLoadStatus != null) {
            mLoadStatus.setOnLoadTryAgain(() -> new Handler(Looper.myLooper()).postDelayed(() -> getDiscover(nameForUrl, currentCategoryID), 1000));
        }
    }


    /**
     * GET NOTIFICATION
     * get notifications on the category headers.
     */
    protected void getNotifyList(String nameForUrl, String currentCategoryID) {
        new UtilAds(this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);
        this.nameForUrl = nameForUrl;
        this.currentCategoryID = currentCategoryID;
        // Type 5 is the only case that keeps the main top bar and shows the notify icon and the
        // top content frame. paramTabs stays null here.
        changeContent(5, null, null);
        activityType = ActivityTypes.CATEGORY_NOTIFICATION;
        showMastheadAds = GlobalMethods.isMastheadShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showCaseAds = GlobalMethods.isShowcaseShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showStickyAds = GlobalMethods.isStickyShow(this, this.nameForUrl, this.currentCategoryID, activityType, true);
        getAllComponent();

        sendAnalytics("", null, false);
        if (mLoadStatus != null) {
            mLoadStatus.setOnLoadTryAgain(() -> new Handler(Looper.myLooper()).postDelayed(() -> getNotifyList(nameForUrl, currentCategoryID), 1000));
        }
    }


    /**
     * GET MYLIST
     * get my list on the category headers.
     */
    protected void getMyList(String nameForUrl, String currentCategoryID) {
        this.nameForUrl = nameForUrl;
        this.currentCategoryID = currentCategoryID;
        // Type 7 shares the titled-bar layout of cases 4 and 5. Its tabs use the MY_LIST type with
        // an empty category id.
        changeContent(7, null, null);
        activityType = ActivityTypes.CATEGORY_MYLIST;
        showMastheadAds = GlobalMethods.isMastheadShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showCaseAds = GlobalMethods.isShowcaseShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showStickyAds = GlobalMethods.isStickyShow(this, this.nameForUrl, this.currentCategoryID, activityType, true);
        paramTabs = new ParamTabs();
        paramTabs.setCatType(CategoryType.MY_LIST);
        paramTabs.setContext(this);
        paramTabs.setCid("");
        getAllComponent();
        sendAnalytics("", null, false);
        if (mLoadStatus != null) {
            mLoadStatus.setOnLoadTryAgain(() -> new Handler(Looper.myLooper()).postDelayed(() -> getMyList(nameForUrl, currentCategoryID), 1000));
        }
    }


    /**
     * GET BOOKMARK
     * get bookmarks on the category headers.
     */
    protected void getBookmark(String nameForUrl, String currentCategoryID) {
        this.nameForUrl = nameForUrl;
        this.currentCategoryID = currentCategoryID;
        // Type 9 shares the plain logo layout of the author, video and photo lists. paramTabs
        // stays null here.
        changeContent(9, null, null);
        activityType = ActivityTypes.CATEGORY_BOOKMARK;
        showMastheadAds = GlobalMethods.isMastheadShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showCaseAds = GlobalMethods.isShowcaseShow(this, this.nameForUrl, this.currentCategoryID, activityType);
        showStickyAds = GlobalMethods.isStickyShow(this, this.nameForUrl, this.currentCategoryID, activityType, true);
        getAllComponent();
        sendAnalytics("", null, false);
        if (mLoadStatus != null) {
            mLoadStatus.setOnLoadTryAgain(() -> new Handler(Looper.myLooper()).postDelayed(() -> getBookmark(nameForUrl, currentCategoryID), 1000));
        }
    }

    /**
     * OPEN PAGE CATEGORIES
     * opens the given category with its color, logo and sub tabs.
     *
     * @param currentCategoryID =  active category id
     * @param nameForUrl        =  active category url code
     */
    protected void getCategoryWithNavBar(ActivityTypes activityType, String nameForUrl, String currentCategoryID, String categoryPrimaryColor, String categoryImgPath, Params categoryParams) {
        this.nameForUrl = nameForUrl;
        this.currentCategoryID = currentCategoryID;
        // get category primary color
        this.categoryPrimaryColor = categoryPrimaryColor;
        this.categoryImgPath = categoryImgPath;
        this.categoryParams = categoryParams;
        // Content type 10 uses the given color for the menu border and bottom sheet, and loads the
        // given image as the logo. It also makes the back button return to home.
        changeContent(10, this.categoryPrimaryColor, this.categoryImgPath);
        this.activityType = activityType;
        // Clearing the listener keeps pull-to-refresh disabled while a category is shown.
        setOnRefreshingListener(null);
        paramTabs = new ParamTabs();
        paramTabs.setContext(this);
        // Sub tabs are copied only when both the params and their sub-tab list exist; otherwise
        // the tabs have none set.
        if (this.categoryParams != null && this.categoryParams.getSubTabs() != null) {
            paramTabs.setSubTabs(this.categoryParams.getSubTabs());
        }
        showMastheadAds = GlobalMethods.isMastheadShow(this, this.nameForUrl, this.currentCategoryID, this.activityType);
        showCaseAds = GlobalMethods.isShowcaseShow(this, this.nameForUrl, this.currentCategoryID, this.activityType);
        showStickyAds = GlobalMethods.isStickyShow(this, this.nameForUrl, this.currentCategoryID, this.activityType, true);
        getAllComponent();
        sendAnalytics("", null, false);
        if (mLoadStatus != null) {
            // The retry captures the other arguments now, but reads this.categoryParams only when
            // it fires one second later.
            mLoadStatus.setOnLoadTryAgain(() -> new Handler(Looper.myLooper()).postDelayed(() -> getCategoryWithNavBar(activityType, nameForUrl, currentCategoryID, categoryPrimaryColor, categoryImgPath, this.categoryParams), 1000));
        }

    }


    /**
     * CHANGE CONTENT
     * Change the color of the functions that appear at the top when opening content.
     */
    private void changeContent(int contentType, String primaryColor, String imagePath) {
        // Resets all shared top-bar state before the case-specific layout is applied, so no tabs,
        // top views or buttons carry over between content types.
        this.contentType = contentType;
        btnScrollToTop.setVisibility(View.GONE);
        imvNotifyIcon.setVisibility(View.GONE);
        contentViewTop.removeAllViews();
        contentViewTop.invalidate();
        layTabs.removeAllViews();
        // Callers that need tabs must build a new ParamTabs after this call.
        paramTabs = null;
        // responsible for the color change of the menu burger colored border color
        if (primaryColor == null) {
            // Home and list views pass null and fall back to this default color. Color.parseColor
            // throws IllegalArgumentException for a malformed category color.
            primaryColor = "#d10c06";
        }
        // Assumes the menu button drawable is a LayerDrawable holding a GradientDrawable layer
        // with id menuFill; any other drawable fails the cast.
        LayerDrawable layerDrawable = (LayerDrawable) imgBtnListIcon.getDrawable();
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.menuFill);
        gradientDrawable.setColor(Color.parseColor(primaryColor));
        BottomSheetMenu.changeMenuColor(primaryColor);
        // logo change
        imgMainLogo.setImageResource(IconTypes.getIcon(getApplicationInfo().packageName));
        // home page clears the category info
        if (contentType == 0) {
            // startHomeActivity sets nameForUrl to the home page value right after this clears it.
            currentCategoryID = "";
            nameForUrl = "";
        }
        // reset the selected category tab
        selectedCategoryPosition = 0;

        // Types 6 and 8 match no case and keep only the common reset above.
        switch (contentType) {
            /**
             * HOME SCREEN
             */
            case 0:
                // Home is the only content type that enables pull-to-refresh here.
                swipeContainer.setEnabled(true);
                // setStatusBarColor exists only from API 21, so older devices keep their status
                // bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    changeStatusBarBg(contentType);
                }

                // Content normally sits below the toolbar; on ATV the rule is removed so content
                // starts at the top of the parent and the toolbar overlaps it.
                if (GlobalMethods.getCurrentFlavor(this) != AllFlavors.ATV) {
                    ((RelativeLayout.LayoutParams) linLayContent.getLayoutParams()).addRule(RelativeLayout.BELOW, rl_toolbar.getId());
                } else {
                    ((RelativeLayout.LayoutParams) linLayContent.getLayoutParams()).removeRule(RelativeLayout.BELOW);
                }

                topBarLayout.setVisibility(View.VISIBLE);
                topBarLayout2.setVisibility(View.GONE);
                imgMainLogo.setVisibility(View.VISIBLE);

                if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.ATV) {
                    // The original bar height is saved before both the toolbar and the top bar are
                    // set to 90dp. The logo is then un-centered and the right-hand items are moved
                    // to the top center.
                    topBarHeight = topBarLayout.getLayoutParams().height;
                    toolbar.getLayoutParams().height = GlobalMethods.dpToPx(this, 90);
                    topBarLayout.getLayoutParams().height = GlobalMethods.dpToPx(this, 90);
                    RelativeLayout.LayoutParams imgMainLogoParam = (RelativeLayout.LayoutParams) relLayImgMainLogo.getLayoutParams();
                    imgMainLogoParam.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    relLayImgMainLogo.setLayoutParams(imgMainLogoParam);

                    topBarLayout.setBackground(AppCompatResources.getDrawable(this, R.drawable.shadow_layer_5));
                    rightItems.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                }

                break;

            case 1:
            case 2:
            case 3:
            case 9:
                // Pull-to-refresh is disabled and any running spinner is stopped before these list
                // views load.
                swipeContainer.setEnabled(false);
                swipeContainer.setRefreshing(false);
                ((RelativeLayout.LayoutParams) linLayContent.getLayoutParams()).addRule(RelativeLayout.BELOW, rl_toolbar.getId());
                topBarLayout.setVisibility(View.VISIBLE);
                topBarLayout2.setVisibility(View.GONE);
                imgMainLogo.setVisibility(View.VISIBLE);

                break;

            case 4:
            case 5:
            case 7:
                swipeContainer.setEnabled(false);
                swipeContainer.setRefreshing(false);
                ((RelativeLayout.LayoutParams) linLayContent.getLayoutParams()).addRule(RelativeLayout.BELOW, rl_toolbar.getId());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    changeStatusBarBg(contentType);
                }

                imvNotifyIcon.setVisibility(contentType == 5 ? View.VISIBLE : View.GONE);
                contentViewTop.setVisibility(contentType == 5 ? View.VISIBLE : View.GONE);
                if (contentType != 5) {
                    // These heights are raw pixels, not dp, so the bar's physical size varies with
                    // screen density.
                    topBarLayout2.getLayoutParams().height = 120;
                    toolbar.getLayoutParams().height = 120;

                    tvTopbarTitle.setVisibility(View.VISIBLE);
                    topBarLayout.setVisibility(View.GONE);

                    topBarLayout2.setVisibility(View.VISIBLE);

                } else {
                    // Notifications keep the main bar but hide the logo and title, and take the
                    // bar color from the theme's toolbar_back string resource.
                    topBarLayout.getLayoutParams().height = 120;
                    toolbar.getLayoutParams().height = 120;

                    imgMainLogo.setVisibility(View.GONE);
                    tvTopbarTitle.setVisibility(View.GONE);

                    topBarLayout.setVisibility(View.VISIBLE);
                    topBarLayout2.setVisibility(View.GONE);

                    getTheme().resolveAttribute(R.attr.toolbar_back, typedValueBack, true);
                    topBarLayout.setBackgroundColor(Color.parseColor(getString(typedValueBack.resourceId)));
                }
                getTheme().resolveAttribute(R.attr.toolbar_item, typedValueItem, true);
                // The title comes from the bottom menu entry matching contentType. The theme color
                // is inserted as its parsed int value inside a font tag.
                tvTopbarTitle.setText(Html.fromHtml("<font color=" + Color.parseColor(getString(typedValueItem.resourceId)) + ">" + getNameByType(bottomBarMenuArrayList, contentType) + "</font>"));

                break;

            case 10:
                navigationView.setSelectedItemId(0);
                swipeContainer.setEnabled(false);
                topBarLayout.setVisibility(View.VISIBLE);
                topBarLayout2.setVisibility(View.GONE);
                imgMainLogo.setVisibility(View.VISIBLE);
                // Glide loads the category image asynchronously, replacing the package icon set
                // earlier in this method.
                Glide.with(this).load(imagePath).into(imgMainLogo);

                break;

        }
    }


    /**
     * CONTROL DEEPLINK
     */
    private void controlDeepLink() {
        // For a link ending in "…&id=42&type=news", the prefix is stripped and the text is split
        // on "&". The last two parts give id "42" and type "news", which opens that article. With
        // fewer than two parts the index goes out of range, and the catch below only logs it.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("deepLink")) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH:mm:ss", Locale.getDefault());
                String deeplink = getIntent().getExtras().getString("deepLink");
                deeplink = deeplink.replace("dorrara://open?", "");
                String[] parameters = deeplink.split("&");
                String id = parameters[parameters.length - 2].replace("id=", "");
                String type = parameters[parameters.length - 1].replace("type=", "");
                if (id != null && !id.equals("") && type != null && !type.equals("")) {
                    // Unrecognized types are ignored; both switches in this method accept the same
                    // five types.
                    switch (type) {
                        case "fotohaber":
                            GlobalIntent.openInfinityGallery(this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(this), id, ApiListEnums.DETAILS_VIDEO.getApi(this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.PHOTO_NEWS);
                            break;
                        case "gallery":
                            GlobalIntent.openInfinityGallery(this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(this), id, ApiListEnums.DETAILS_VIDEO.getApi(this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.ALBUM);
                            break;
                        case "news":
                            GlobalIntent.openNewsWithID(this, ApiListEnums.DETAILS_ARTICLE.getApi(this), id);
                            break;
                        case "video":
                            GlobalIntent.openVideoDetailsWithID(this, id, "AD_TAG");
                            break;
                        case "articlesource":
                            GlobalIntent.openColumnistWithID(this, ApiListEnums.DETAILS_ARTICLE.getApi(this), id);
                            break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // control deeplink active or passive
        String categoryObj = Preferences.getString(this, ApiListEnums.CATEGORY_SETTINGS.getType(), "");
        // If the settings object or any nested deeplink entry is missing, stored deep links are
        // treated as inactive.
        Settings settings = new Gson().fromJson(categoryObj, Settings.class);
        boolean isActiveDeeplink = false;
        if (settings != null && settings.getOthers() != null && settings.getOthers().getDeeplink() != null && settings.getOthers().getDeeplink().isActive()) {
            isActiveDeeplink = true;
        }

        // if settings control is success
        String id = Preferences.getString(this, "deepLinkId", "");
        String type = Preferences.getString(this, "deepLinkType", "");
        Preferences.getString(this, "deepLinkDefault", "");
        // The stored id and type are cleared before the target opens, so a stored link fires once.
        // The else branch also clears them, so links stored while deep links are inactive are
        // dropped.
        if (!id.equals("") && !type.equals("") && isActiveDeeplink) {
            Preferences.save(this, "deepLinkId", "");
            Preferences.save(this, "deepLinkType", "");
            switch (type) {
                case "fotohaber":
                    GlobalIntent.openInfinityGallery(this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(this), id, ApiListEnums.DETAILS_VIDEO.getApi(this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.PHOTO_NEWS);
                    break;
                case "gallery":
                    GlobalIntent.openInfinityGallery(this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(this), id, ApiListEnums.DETAILS_VIDEO.getApi(this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.ALBUM);
                    break;
                case "news":
                    GlobalIntent.openNewsWithID(this, ApiListEnums.DETAILS_ARTICLE.getApi(this), id);
                    break;
                case "video":
                    GlobalIntent.openVideoDetailsWithID(this, id, "AD_TAG");
                    break;
                case "articlesource":
                    GlobalIntent.openColumnistWithID(this, ApiListEnums.DETAILS_ARTICLE.getApi(this), id);
                    break;
            }
        } else {
            Preferences.save(this, "deepLinkId", "");
            Preferences.save(this, "deepLinkType", "");
        }
    }

    /**
     * CHECK RATE APP
     */
    private void checkRateApp() {
        try {
            // A missing config, fewer than three buttons or malformed JSON raises one of the
            // caught exceptions, and the prompt is skipped without any message.
            String rateThisApp = Preferences.getString(this, ApiListEnums.RATE_THIS_APP.getType(), "");
            RateThisApp rateThisAppObj = new Gson().fromJson(rateThisApp, RateThisApp.class);
            if (rateThisAppObj.getIsActive()) {
                // Thresholds come from the click and day rules. Buttons 0, 1 and 2 give the yes,
                // cancel and no labels in that order.
                RateApp.Config config = new RateApp.Config(rateThisAppObj.getOptions().getRules().getOnclick(), rateThisAppObj.getOptions().getRules().getOnday());
                config.setMessage(rateThisAppObj.getOptions().getContent());
                config.setTitle(rateThisAppObj.getOptions().getTitle());
                config.setYesButtonText(rateThisAppObj.getOptions().getButtons().get(0).getTitle());
                config.setCancelButtonText(rateThisAppObj.getOptions().getButtons().get(1).getTitle());
                config.setNoButtonText(rateThisAppObj.getOptions().getButtons().get(2).getTitle());

                // The config is installed and the launch recorded before the check, so the dialog
                // decision uses the updated state.
                RateApp.init(config);
                RateApp.onCreate(this);
                RateApp.showRateDialogIfNeeded(this);
            }
        } catch (NullPointerException | IndexOutOfBoundsException | JsonSyntaxException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // In a themed category, back selects the home item instead of exiting. All other types
        // need two presses within two seconds.
        if (contentType == 10) {
            navigationView.setSelectedItemId(R.id.navigation_home);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Uygulamadan çıkmak için bir kez daha geri tuşuna basınız.", Toast.LENGTH_SHORT).show();
            new Handler(Looper.myLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }
    }

    /**
     * CHANGE STATUS BAR COLOR
     */
    public void changeStatusBarBg(int type) {
        // Only the ATV flavor recolors the status bar; other flavors keep the theme's color.
        if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.ATV) {
            Window window = getWindow();
            // The system-bar background flag must be set and translucency cleared, or
            // setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Home uses a fixed color resource; every other type uses the theme's toolbar_back
            // string parsed as a color.
            if (type == 0) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.atv_homescreen_status_bg));
            } else {
                getTheme().resolveAttribute(R.attr.toolbar_back, typedValueBack, true);
                window.setStatusBarColor(Color.parseColor(getString(typedValueBack.resourceId)));
            }
        }
    }

    @Override
    public void onRefreshing(boolean isRefreshing) {
        // The isRefreshing argument is ignored. Pull-to-refresh is re-enabled only while home, or
        // no item, is selected.
        if (selectedNavigation == 0 || selectedNavigation == R.id.navigation_home) {
            swipeContainer.setEnabled(true);
        }
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.navigation_home) {
            // fling(0) stops any fling in progress so the smooth scroll to the top is not
            // overridden. Posting defers both calls to the view's message queue.
            nestedScrollView.post(() -> {
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
            });
        }
    }

    public void scrollToTop(View view) {
        final Timer timer = new Timer();
        // The task cancels its own timer on the first run, so despite the 200 ms period it runs
        // once, immediately. The scroll is posted because Timer tasks run off the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                nestedScrollView.post(() -> nestedScrollView.smoothScrollTo(0, 0));

                timer.cancel();
            }
        }, 0, 200);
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
        // Ads are destroyed before the activity is torn down.
        new UtilAds(this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);
        super.onDestroy();
    }

}
