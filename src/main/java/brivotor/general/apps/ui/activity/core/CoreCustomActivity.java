/*
 * Builds a home screen whose menus, screen components and ad rules come from a remote
 * configuration fetched at startup. setConfig creates the REST client and requests the
 * configuration from the URL stored under "customPageApiLink". On a 200 response every section is
 * written to Preferences as JSON text or as flags. When the request completes, the screen is wired
 * up in a fixed order: views, left menu, home content, notifications, then deep links; configViews
 * reads the ad flags that were just saved. Home, columnist, video and gallery listings share one
 * content area: each clears the old ads, calls changeContent to reset tabs, category and name,
 * then sets its own state and calls getAllComponent.
 */
package brivotor.general.apps.ui.activity.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import brivotor.general.apps.R;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.constants.IconTypes;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.ExternalTypes;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.listener.OnlyVerticalSwipeRefreshLayout;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.BaseConfigData;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.BottomMenu;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.Data;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.LeftMenu;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.Settings;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.SettingsMenu;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.ToolbarMenu;
import brivotor.general.apps.ui.model.apimodel.InfinityGalleryModel.ShowGalleryModel;
import brivotor.general.apps.ui.widget.Ads.UtilAds;
import brivotor.general.apps.ui.widget.CategoryTabs.CategoryType;
import brivotor.general.apps.ui.widget.CategoryTabs.ParamTabs;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

/**
 * Implements OnRefreshingListener so that content loaded through getAllComponent can turn
 * pull-to-refresh back on. Most view fields used here, such as contentView, frmSticky, layTabs and
 * nestedScrollView, are not declared in this class but are assigned by it in configViews.
 */
public class CoreCustomActivity extends CoreCommonActivity implements ICommon.OnRefreshingListener {

    /**
     * Guards destroy so its cleanup runs only once, even though both onBackPressed and onDestroy
     * call it; starts as false.
     */
    boolean isDestroy;
    /**
     * A single Gson instance serializes every configuration section before it is saved;
     * controlDeepLink parses with its own new Gson instead.
     */
    private Gson gson = new Gson();
    /**
     * Assigned only in configViews, which runs from the request's onComplete, so it stays null
     * until the configuration request has completed.
     */
    private OnlyVerticalSwipeRefreshLayout swipeContainer;
    /**
     * Created in setConfig and used at once by getCustomPageConfig, so it must be assigned before
     * that call.
     */
    private RestInterface mRestInterface;

    /**
     * Hook from the parent class that starts the screen setup. The request it fires is
     * asynchronous, so this returns before any view is configured; the rest of the setup happens
     * in the Observer callbacks.
     */
    @Override
    protected void setConfig() {
        mRestInterface = ApiClient.getClientApi(this).create(RestInterface.class);
        ImageView imgLogo = findViewById(R.id.imgMainLogo);
        ImageView imgMenu = findViewById(R.id.imgMenu);
        imgLogo.setImageResource(R.drawable.sabahspor_toolbar_icon);
        imgMenu.setImageResource(R.drawable.ic_menu_sabah_spor);

        // Raised here and lowered again in destroy, so it stays true for the lifetime of this
        // screen.
        GlobalMethods.setOpenCustomPage(true);
        // Must follow the client creation just above, since the request goes through
        // mRestInterface.
        getCustomPageConfig();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the shared view fields and derives the home-screen ad flags. It must run after
     * setSettings has saved the ad switches, because the last three statements read them from
     * Preferences; in the normal flow onNext saves them and onComplete then calls this.
     */
    private void configViews() {
        layTabs = findViewById(R.id.ly_categorySlideMenu);
        contentView = findViewById(R.id.llHomeAllContent);
        contentViewTop = findViewById(R.id.frameContentTop);
        nestedScrollView = findViewById(R.id.nested_homeFragment);
        prgLoading = findViewById(R.id.prgLoading);
        frmSticky = findViewById(R.id.frame_newsSticky);
        frmSticky.setVisibility(View.GONE);
        frmMastedTopOfSlideMenu = findViewById(R.id.frmMastedTopOfSlideMenu);
        btnScrollToTop = findViewById(R.id.btnScrollToTop);
        swipeContainer = findViewById(R.id.swipeContainer);

        // Only the ATV flavor gets a custom background colour on the refresh container; other
        // flavors keep the layout default.
        if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.ATV) {
            swipeContainer.setBackgroundColor(getResources().getColor(R.color.atv_background));
        }

        // The refresh indicator starts at offset 0 and comes to rest 65 dp down, converted to
        // pixels with GlobalMethods.dpToPx for the device.
        swipeContainer.setProgressViewOffset(false, 0, GlobalMethods.dpToPx(this, 65));
        // Pull-to-refresh stays off until home content is requested; changeContent(0) and
        // onRefreshing are what turn it on.
        swipeContainer.setEnabled(false);
        // Pull-to-refresh reloads the home screen
        swipeContainer.setOnRefreshListener(() -> {
            // The spinner is hidden and swiping is blocked at once, then the home content is
            // rebuilt; changeContent(0) inside startHomeActivity enables swiping again.
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(false);
            startHomeActivity();
        });

        // Each home-screen ad flag needs both the global switch and the home-screen switch, and
        // the home-screen key reads as false when it was never saved. Example: masthead active
        // true and home-screen masthead false gives showMastheadAds false. The home-screen keys
        // are written by setSettings only when the configuration has an adsHomeScreen section.
        showMastheadAds = Preferences.getBoolean(this, ApiListEnums.CUSTOM_SETTINGS_MASTHEAD_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.CUSTOM_SETTINGS_HOME_SCREEN_MASTHEAD_IS_ACTIVE.getType(), false);
        showCaseAds = Preferences.getBoolean(this, ApiListEnums.CUSTOM_SETTINGS_SHOWCASE_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.CUSTOM_SETTINGS_HOME_SCREEN_SHOWCASE_IS_ACTIVE.getType(), false);
        showStickyAds = Preferences.getBoolean(this, ApiListEnums.CUSTOM_SETTINGS_STICKY_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.CUSTOM_SETTINGS_HOME_SCREEN_STICKY_IS_ACTIVE.getType(), false);
    }

    /**
     * Fetches the configuration on an io scheduler and delivers results on the Android main
     * thread, so all callbacks below may touch views and Preferences directly.
     */
    private void getCustomPageConfig() {
        // Falls back to an empty string when no link has been stored.
        String url = Preferences.getString(this, "customPageApiLink", "");
        mRestInterface.getAndroidConfig(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseConfigData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Data is saved only when the body and its data are non-null and the meta
                    // status code is 200. In every other case nothing is written and onComplete
                    // proceeds with whatever Preferences already hold.
                    @Override
                    public void onNext(BaseConfigData baseConfigData) {
                        try {
                            if (baseConfigData != null) {
                                if (baseConfigData.getData() != null) {
                                    // success
                                    if (baseConfigData.getMeta().getStatusCode() == 200) {
                                        // Menus are saved first, then the component screens, then
                                        // the settings; none of these steps touches a view.
                                        setToolbarMenu(baseConfigData.getData().getMenu().getToolBarMenu());
                                        setBottomBarMenu(baseConfigData.getData().getMenu().getBottomBarMenu());
                                        setSettingsMenu(baseConfigData.getData().getMenu().getSettingsMenu());
                                        setLeftMenu(baseConfigData.getData().getMenu().getLeft());
                                        setComponentScreens(baseConfigData.getData());
                                        setSettings(baseConfigData.getData().getSettings());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Catching here keeps any exception from reaching the stream, so
                            // onComplete still runs after a partly saved configuration.
                            e.printStackTrace();
                        }
                    }

                    // An RxJava Observer receives either onError or onComplete, not both, so on a
                    // failed request the setup steps in onComplete do not run and only a short
                    // error toast is shown.
                    @Override
                    public void onError(Throwable e) {
                        // The toast is skipped when the error is null or the activity is already
                        // finishing.
                        if (e != null && !isFinishing())
                            Toast.makeText(CoreCustomActivity.this, CoreCustomActivity.this.getResources().getString(R.string.hata_olustu), Toast.LENGTH_SHORT).show();
                    }

                    // The order matters: configViews must come before startHomeActivity, which
                    // uses swipeContainer, contentView and frmSticky, and before setLeftMenu.
                    // controlDeepLink runs last, so any detail screen it opens is launched after
                    // the home content has been requested.
                    @Override
                    public void onComplete() {
                        setTopRightViews();
                        setSocialMediaView();
                        configViews();
                        configurationViews();
                        // This no-argument setLeftMenu is not the list-saving overload defined
                        // below; it is declared outside this class.
                        setLeftMenu();
                        startHomeActivity();
                        checkNotification();
                        controlDeepLink();
                    }
                });
    }

    /**
     * Saves each screen section as JSON under its own key. A missing section is still written:
     * Gson turns null into the text "null", so code that reads these keys has to cope with that
     * value.
     */
    private void setComponentScreens(Data data) {
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_HOME_SCREEN_COMPONENT_JSON.getType(), gson.toJson(data.getHomeScreen()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_CATEGORY_GALLERY_COMPONENT_JSON.getType(), gson.toJson(data.getCategoryGallery()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_CATEGORY_VIDEO_COMPONENT_JSON.getType(), gson.toJson(data.getCategoryVideo()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_CATEGORY_CLIPS_COMPONENT_JSON.getType(), gson.toJson(data.getCategoryClips()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_CATEGORY_PROGRAMS_COMPONENT_JSON.getType(), gson.toJson(data.getCategoryPrograms()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_CATEGORY_SUB_PROGRAMS_COMPONENT_JSON.getType(), gson.toJson(data.getCategorySubPrograms()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_CATEGORY_NEWS_COMPONENT_JSON.getType(), gson.toJson(data.getCategoryNews()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_CATEGORY_SEARCH_COMPONENT_JSON.getType(), gson.toJson(data.getCategorySearch()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_CATEGORY_TODAY_COMPONENT_JSON.getType(), gson.toJson(data.getCategoryToday()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_CATEGORY_RELATED_NEWS_COMPONENT_JSON.getType(), gson.toJson(data.getRelatedNews()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_CATEGORY_RELATED_VIDEOS_COMPONENT_JSON.getType(), gson.toJson(data.getRelatedVideos()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_STATIC_KUNYE_JSON.getType(), gson.toJson(data.getStaticKunye()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_STATIC_VERI_POLITIKASI_JSON.getType(), gson.toJson(data.getStaticVeriPolitikasi()));
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_STATIC_GIZLILIK_BILDIRIMI_JSON.getType(), gson.toJson(data.getStaticGizlilikBildirimi()));
    }

    /**
     * Does nothing when settings is null. Otherwise the whole object is stored as JSON under
     * CUSTOM_CATEGORY_SETTINGS, which controlDeepLink later parses to check whether deep links are
     * active.
     */
    private void setSettings(Settings settings) {
        if (settings != null) {
            Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_CATEGORY_SETTINGS.getType(), gson.toJson(settings));

            // The three global ad switches are written on every call and default to false when the
            // advertisement block or that ad type is missing.
            Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_MASTHEAD_IS_ACTIVE.getType(), (settings.getAdvertisement() != null && settings.getAdvertisement().getMastheadAd() != null) ? settings.getAdvertisement().getMastheadAd().isActive() : false);
            Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_SHOWCASE_IS_ACTIVE.getType(), (settings.getAdvertisement() != null && settings.getAdvertisement().getShowcaseAd() != null) ? settings.getAdvertisement().getShowcaseAd().isActive() : false);
            Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_STICKY_IS_ACTIVE.getType(), (settings.getAdvertisement() != null && settings.getAdvertisement().getStickyAd() != null) ? settings.getAdvertisement().getStickyAd().isActive() : false);
            // The exit-button flag is a boxed Boolean, so it is null-checked as well and defaults
            // to false.
            Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_STICKY_EXIT_BTN_IS_ACTIVE.getType(), (settings.getAdvertisement() != null && settings.getAdvertisement().getStickyAd() != null && settings.getAdvertisement().getStickyAd().isShowExitBtn() != null) ? settings.getAdvertisement().getStickyAd().isShowExitBtn() : false);
            // The sticky size falls back to the text "320x50" when no size is given.
            Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_STICKY_SIZE.getType(), (settings.getAdvertisement() != null && settings.getAdvertisement().getStickyAd() != null && settings.getAdvertisement().getStickyAd().getSize() != null) ? settings.getAdvertisement().getStickyAd().getSize() : "320x50");
            // Pre-roll defaults differ from the ad switches: with no video or pre-roll block,
            // pre-roll counts as active (true) and the skip offset is 0.
            Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_PRE_ROLL_ADS_IS_ACTIVE.getType(), (settings.getVideo() != null && settings.getVideo().getPreRollAds() != null) ? settings.getVideo().getPreRollAds().isActive() : true);
            Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_PRE_ROLL_SKIP_OFFSET.getType(), (settings.getVideo() != null && settings.getVideo().getPreRollAds() != null) ? settings.getVideo().getPreRollAds().getSkipOffset() : 0);

            // Written even when search settings are absent, in which case the stored value is the
            // text "null".
            Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SEARCH_SETTINGS_JSON.getType(), gson.toJson(settings.getSearch()));

            // Each per-screen block below is written only when its section is present. When a
            // section is missing, its three keys are not touched by this call and keep whatever
            // value they held before.
            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsNewsDetail() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_NEWS_DETAIL_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsNewsDetail().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_NEWS_DETAIL_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsNewsDetail().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_NEWS_DETAIL_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsNewsDetail().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsGalleryDetail() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_GALLERY_DETAIL_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsGalleryDetail().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_GALLERY_DETAIL_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsGalleryDetail().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_GALLERY_DETAIL_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsGalleryDetail().getAdsSticky());

                // The gallery detail block also stores an ad counter, unlike the other per-screen
                // blocks.
                Preferences.save(CoreCustomActivity.this, ApiListEnums.SETTINGS_GALLERY_DETAIL_ADS_COUNTER.getType(), settings.getAdvertisement().getAdsGalleryDetail().getAdsCounter());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsVideoDetail() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_VIDEO_DETAIL_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsVideoDetail().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_VIDEO_DETAIL_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsVideoDetail().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_VIDEO_DETAIL_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsVideoDetail().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsColumnistDetail() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_COLUMNIST_DETAIL_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsColumnistDetail().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_COLUMNIST_DETAIL_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsColumnistDetail().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_COLUMNIST_DETAIL_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsColumnistDetail().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsColumnistArchive() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_COLUMNIST_ARCHIVE_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsColumnistArchive().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_COLUMNIST_ARCHIVE_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsColumnistArchive().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_COLUMNIST_ARCHIVE_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsColumnistArchive().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsColumnistList() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_COLUMNIST_LIST_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsColumnistList().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_COLUMNIST_LIST_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsColumnistList().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_COLUMNIST_LIST_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsColumnistList().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsNewsCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_NEWS_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsNewsCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_NEWS_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsNewsCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_NEWS_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsNewsCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsNewsSportCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_NEWS_SPORT_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsNewsSportCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_NEWS_SPORT_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsNewsSportCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_NEWS_SPORT_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsNewsSportCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsGalleryCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_GALLERY_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsGalleryCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_GALLERY_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsGalleryCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_GALLERY_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsGalleryCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsVideoCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_VIDEO_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsVideoCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_VIDEO_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsVideoCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_VIDEO_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsVideoCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsDiscoverCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_DISCOVER_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsDiscoverCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_DISCOVER_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsDiscoverCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_DISCOVER_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsDiscoverCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsMyListCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_MYLIST_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsMyListCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_MYLIST_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsMyListCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_MYLIST_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsMyListCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsNotifyCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_NOTIFY_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsNotifyCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_NOTIFY_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsNotifyCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_NOTIFY_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsNotifyCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsLastMinuteCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_LAST_MINUTE_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsLastMinuteCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_LAST_MINUTE_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsLastMinuteCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_LAST_MINUTE_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsLastMinuteCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsTvSeriesCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_TV_SERIES_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsTvSeriesCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_TV_SERIES_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsTvSeriesCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_TV_SERIES_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsTvSeriesCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsSubTvSeriesCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_SUB_TV_SERIES_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsSubTvSeriesCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_SUB_TV_SERIES_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsSubTvSeriesCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_SUB_TV_SERIES_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsSubTvSeriesCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsProgramsCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_PROGRAMS_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsProgramsCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_PROGRAMS_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsProgramsCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_PROGRAMS_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsProgramsCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsSubProgramsCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_SUB_PROGRAMS_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsSubProgramsCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_SUB_PROGRAMS_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsSubProgramsCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_SUB_PROGRAMS_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsSubProgramsCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsClipsCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_CLIPS_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsClipsCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_CLIPS_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsClipsCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_CLIPS_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsClipsCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsSearchCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_SEARCH_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsSearchCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_SEARCH_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsSearchCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_SEARCH_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsSearchCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsStreamingList() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_STREAMING_LIST_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsStreamingList().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_STREAMING_LIST_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsStreamingList().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_STREAMING_LIST_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsStreamingList().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsLiveStreamCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_LIVE_STREAM_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsLiveStreamCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_LIVE_STREAM_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsLiveStreamCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_LIVE_STREAM_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsLiveStreamCategory().getAdsSticky());
            }

            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsTodayCategory() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_TODAY_CATEGORY_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsTodayCategory().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_TODAY_CATEGORY_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsTodayCategory().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_TODAY_CATEGORY_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsTodayCategory().getAdsSticky());
            }

            // These three keys are the home-screen switches that configViews combines with the
            // global switches above.
            if (settings.getAdvertisement() != null && settings.getAdvertisement().getAdsHomeScreen() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_HOME_SCREEN_MASTHEAD_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsHomeScreen().getAdsMasthead());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_HOME_SCREEN_SHOWCASE_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsHomeScreen().getAdsShowcase());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_HOME_SCREEN_STICKY_IS_ACTIVE.getType(), settings.getAdvertisement().getAdsHomeScreen().getAdsSticky());
            }

            // Social links are saved as received; only the YouTube user link is replaced with an
            // empty string when it is null.
            if (settings.getSocialMedia() != null) {
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_INSTAGRAM_URL.getType(), settings.getSocialMedia().getInstagram());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_FACEBOOK_URL.getType(), settings.getSocialMedia().getFacebook());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_TWITTER_URL.getType(), settings.getSocialMedia().getTwitter());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_YOUTUBE_URL.getType(), settings.getSocialMedia().getYoutube());
                Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_YOUTUBE_USER_URL.getType(), settings.getSocialMedia().getYoutubeUser() != null ? settings.getSocialMedia().getYoutubeUser() : "");
            }
        }
    }

    /**
     * Each of the four menu setters serializes its list to JSON under a fixed key; a null list is
     * stored as the text "null".
     */
    private void setSettingsMenu(ArrayList<SettingsMenu> data) {
        String json = gson.toJson(data);
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_SETTINGS_MENU_JSON.getType(), json);
    }

    private void setLeftMenu(ArrayList<LeftMenu> data) {
        String json = gson.toJson(data);
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_LEFT_MENU_JSON.getType(), json);
    }

    private void setToolbarMenu(ArrayList<ToolbarMenu> data) {
        String json = gson.toJson(data);
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_TOOLBAR_MENU_JSON.getType(), json);
    }

    private void setBottomBarMenu(ArrayList<BottomMenu> data) {
        String json = gson.toJson(data);
        Preferences.save(CoreCustomActivity.this, ApiListEnums.CUSTOM_BOTTOM_BAR_MENU_JSON.getType(), json);
    }

    /******************
     * Loads the home screen content
     ******************/
    protected void startHomeActivity() {
        // Sets the parent-class flags for a paginated custom page before the content is rebuilt.
        paginationSuccess = true;
        isCustomPage = true;
        // Ads belonging to the previous content are destroyed before changeContent clears the
        // containers.
        new UtilAds(this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);
        // changeContent(0) clears nameForUrl and currentCategoryID and enables swiping, so the
        // assignments below must come after it.
        changeContent(0);
        try {
            nameForUrl = ConstantsCommon.HOMEPAGE;
            activityType = ActivityTypes.HOME_SCREEN;
            // Registers this activity so onRefreshing can re-enable pull-to-refresh; any exception
            // inside this block is printed, and setup stops at that step.
            setOnRefreshingListener(this);
            getAllComponent();

            // Home analytics are sent with an empty tag string and no extra data.
            String tagsAn = "";
            sendAnalytics(tagsAn, null, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the columnist listing for the given name and category. changeContent(1) disables
     * swiping and wipes name and category, so both are assigned only afterwards, and the ad flags
     * are computed from them for CATEGORY_COLUMNISTS before getAllComponent runs.
     */
    protected void getAuthorList(String name, String catID) {
        new UtilAds(this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);
        changeContent(1);
        this.nameForUrl = name;
        this.currentCategoryID = catID;
        activityType = ActivityTypes.CATEGORY_COLUMNISTS;
        showMastheadAds = GlobalMethods.isMastheadShow(CoreCustomActivity.this, this.nameForUrl, this.currentCategoryID, activityType);
        showCaseAds = GlobalMethods.isShowcaseShow(CoreCustomActivity.this, this.nameForUrl, this.currentCategoryID, activityType);
        showStickyAds = GlobalMethods.isStickyShow(CoreCustomActivity.this, this.nameForUrl, this.currentCategoryID, activityType, true);
        getAllComponent();
        String tagsAn = "";
        sendAnalytics(tagsAn, null, false);

        if (mLoadStatus != null) {
            // The retry action is registered only if mLoadStatus exists at this moment; it re-runs
            // this method with the same name and category after a 1000 ms delay on the main
            // looper.
            mLoadStatus.setOnLoadTryAgain(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> getAuthorList(name, catID), 1000));
        }
    }

    /**
     * Same flow as getAuthorList but for CATEGORY_VIDEO with state 2, and it is public where the
     * other list loaders are protected.
     */
    public void getVideoList(String name, String catID) {
        new UtilAds(this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);
        changeContent(2);
        this.nameForUrl = name;
        this.currentCategoryID = catID;
        activityType = ActivityTypes.CATEGORY_VIDEO;
        showMastheadAds = GlobalMethods.isMastheadShow(CoreCustomActivity.this, this.nameForUrl, this.currentCategoryID, activityType);
        showCaseAds = GlobalMethods.isShowcaseShow(CoreCustomActivity.this, this.nameForUrl, this.currentCategoryID, activityType);
        showStickyAds = GlobalMethods.isStickyShow(CoreCustomActivity.this, this.nameForUrl, this.currentCategoryID, activityType, true);
        // changeContent nulled paramTabs, so a fresh DEFAULT-type instance with this activity as
        // context is built before getAllComponent.
        paramTabs = new ParamTabs();
        paramTabs.setCatType(CategoryType.DEFAULT);
        paramTabs.setContext(this);
        getAllComponent();
        String tagsAn = "";
        sendAnalytics(tagsAn, null, false);

        if (mLoadStatus != null) {
            mLoadStatus.setOnLoadTryAgain(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> getVideoList(name, catID), 1000));
        }
    }

    /**
     * Same flow as getVideoList but for CATEGORY_GALLERY with state 3, including a fresh DEFAULT
     * ParamTabs.
     */
    protected void getPhotoList(String name, String catID) {
        new UtilAds(this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);
        changeContent(3);
        this.nameForUrl = name;
        this.currentCategoryID = catID;
        activityType = ActivityTypes.CATEGORY_GALLERY;
        showMastheadAds = GlobalMethods.isMastheadShow(CoreCustomActivity.this, this.nameForUrl, this.currentCategoryID, activityType);
        showCaseAds = GlobalMethods.isShowcaseShow(CoreCustomActivity.this, this.nameForUrl, this.currentCategoryID, activityType);
        showStickyAds = GlobalMethods.isStickyShow(CoreCustomActivity.this, this.nameForUrl, this.currentCategoryID, activityType, true);
        paramTabs = new ParamTabs();
        paramTabs.setCatType(CategoryType.DEFAULT);
        paramTabs.setContext(this);
        getAllComponent();
        String tagsAn = "";
        sendAnalytics(tagsAn, null, false);

        if (mLoadStatus != null) {
            mLoadStatus.setOnLoadTryAgain(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> getPhotoList(name, catID), 1000));
        }
    }

    /**
     * Resets the state shared by every listing: scroll button, top content, tabs, category id,
     * name and selected tab position. Callers set their own values only after this call.
     */
    private void changeContent(int state) {
        btnScrollToTop.setVisibility(View.GONE);
        contentViewTop.removeAllViews();
        contentViewTop.invalidate();
        layTabs.removeAllViews();
        paramTabs = null;
        currentCategoryID = "";
        nameForUrl = "";
        selectedCategoryPosition = 0;

        // State 0 turns pull-to-refresh on; states 1 to 3 turn it off and stop any spinner. Any
        // other value leaves the refresh container as it was.
        switch (state) {
            case 0: // home screen
                swipeContainer.setEnabled(true);
                break;
            case 1: // getAuthorList
            case 2: // getVideoList
            case 3: // getPhotoList
                swipeContainer.setEnabled(false);
                swipeContainer.setRefreshing(false);
                break;

        }
    }

    /**
     * Opens a detail screen from two sources: a "deepLink" extra on the launching intent, and a
     * stored id and type pair. The intent source is not gated by the deep-link active setting,
     * while the stored pair is; both can fire in the same call.
     */
    private void controlDeepLink() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("deepLink")) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HH:mm:ss", Locale.getDefault());
                // The fixed prefix is removed first. A missing string value throws, and the
                // exception is caught below.
                String deepLink = getIntent().getExtras().getString("deepLink").replace("dorrara://open?", "");
                String[] splitDeeplink = deepLink.split("&");
                String id = splitDeeplink[splitDeeplink.length - 2].replace("id=", "");
                String type = splitDeeplink[splitDeeplink.length - 1].replace("type=", "");

                // If either value is empty nothing is opened; swapped segments also fail, since
                // "type=news&id=42" yields id "type=news" and type "id=42", which matches no case.
                if (!id.equals("") && !type.equals("")) {
                    // Any type outside these five cases opens nothing. The video case passes the
                    // literal "AD_TAG".
                    switch (type) {
                        case "news":
                            GlobalIntent.openNewsWithID(this, ApiListEnums.DETAILS_ARTICLE.getApi(this), id);
                            break;
                        case "video":
                            GlobalIntent.openVideoDetailsWithID(this, id, "AD_TAG");
                            break;
                        case "articlesource":
                            GlobalIntent.openColumnistWithID(this, ApiListEnums.DETAILS_ARTICLE.getApi(this), id);
                            break;
                        case "gallery":
                            GlobalIntent.openInfinityGallery(CoreCustomActivity.this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(CoreCustomActivity.this), id, ApiListEnums.DETAILS_VIDEO.getApi(CoreCustomActivity.this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.ALBUM);
                            break;
                        case "fotohaber":
                            GlobalIntent.openInfinityGallery(CoreCustomActivity.this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(CoreCustomActivity.this), id, ApiListEnums.DETAILS_VIDEO.getApi(CoreCustomActivity.this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.PHOTO_NEWS);
                            break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Reads back the settings JSON saved by setSettings. When nothing was saved the string is
        // empty, Gson returns null, and isActive stays false.
        String settingsString = Preferences.getString(CoreCustomActivity.this, ApiListEnums.CUSTOM_CATEGORY_SETTINGS.getType(), "");
        Settings settings = new Gson().fromJson(settingsString, Settings.class);

        boolean isActive = false;

        if (settings != null && settings.getOthers() != null && settings.getOthers().getDeeplink() != null)
            isActive = settings.getOthers().getDeeplink().isActive();

        // The stored pair is read from the "deepLinkId" and "deepLinkType" keys, which nothing in
        // this class writes.
        String deepLinkId = Preferences.getString(CoreCustomActivity.this, "deepLinkId", "");
        String deepLinkType = Preferences.getString(CoreCustomActivity.this, "deepLinkType", "");
        String defaultDeeplink = Preferences.getString(CoreCustomActivity.this, "deepLinkDefault", "");

        // The stored link opens only when both parts are non-empty and deep links are active. Both
        // keys are cleared before opening, so each stored link is used at most once.
        if (!deepLinkId.equals("") && !deepLinkType.equals("") && isActive) {
            Preferences.save(CoreCustomActivity.this, "deepLinkId", "");
            Preferences.save(CoreCustomActivity.this, "deepLinkType", "");

            switch (deepLinkType) {
                case "news":
                    GlobalIntent.openNewsWithID(this, ApiListEnums.DETAILS_ARTICLE.getApi(this), deepLinkId);
                    break;
                case "video":
                    GlobalIntent.openVideoDetailsWithID(this, deepLinkId, "AD_TAG");
                    break;
                case "articlesource":
                    GlobalIntent.openColumnistWithID(this, ApiListEnums.DETAILS_ARTICLE.getApi(this), deepLinkId);
                    break;
                case "gallery":
                    GlobalIntent.openInfinityGallery(CoreCustomActivity.this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(CoreCustomActivity.this), deepLinkId, ApiListEnums.DETAILS_VIDEO.getApi(CoreCustomActivity.this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.ALBUM);
                    break;
                case "fotohaber":
                    GlobalIntent.openInfinityGallery(CoreCustomActivity.this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(CoreCustomActivity.this), deepLinkId, ApiListEnums.DETAILS_VIDEO.getApi(CoreCustomActivity.this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.PHOTO_NEWS);
                    break;
            }
        } else {
            // When the stored link cannot be used, it is discarded rather than kept for a later
            // launch.
            Preferences.save(CoreCustomActivity.this, "deepLinkId", "");
            Preferences.save(CoreCustomActivity.this, "deepLinkType", "");
        }
    }

    /**
     * Returns the home item as this screen's navigation entry.
     */
    @Override
    protected int getNavigationMenuItemId() {
        return R.id.navigation_home;
    }

    /**
     * Returns the custom page layout, which holds every view id looked up in setConfig and
     * configViews.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_custom_page;
    }

    /**
     * The status argument is ignored; any callback re-enables pull-to-refresh, including after
     * changeContent turned it off for a listing.
     */
    @Override
    public void onRefreshing(boolean status) {
        swipeContainer.setEnabled(true);
    }

    /**
     * Only reselecting the home item scrolls back up; other items are ignored here.
     */
    @Override
    public void onNavigationItemReselected(MenuItem item) {
        if (item.getItemId() == R.id.navigation_home) {
            // Posting runs the scroll on the view's message queue. A zero-velocity fling is issued
            // before the smooth scroll to offset 0.
            nestedScrollView.post(() -> {
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
            });
        }
    }

    /**
     * Although the timer is scheduled with a 200 ms period and no delay, the task cancels its own
     * timer on its first run, so exactly one scroll to the top happens per call.
     */
    public void scrollToTop(View view) {

        final Timer t = new Timer();
        t.schedule(new TimerTask() {

            @Override
            public void run() {
                // The task runs on the Timer's background thread, so the scroll is posted to the
                // view instead of being done directly.
                nestedScrollView.post(() -> nestedScrollView.smoothScrollTo(0, 0));
                t.cancel();
            }
        }, 0, 200);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Raises the custom home flag on every resume; destroy lowers it.
     */
    @Override
    public void onResume() {
        super.onResume();
        GlobalMethods.setHomePageCustom(true);
    }

    /**
     * Cleanup runs before the default back handling; the later onDestroy call to destroy is then a
     * no-op because of the isDestroy guard.
     */
    @Override
    public void onBackPressed() {
        destroy();
        super.onBackPressed();
    }

    /**
     * Covers destruction that does not go through the back button.
     */
    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    /**
     * Runs its cleanup at most once per instance: it clears the global article map, lowers the
     * open-custom-page flag, destroys ads in the content and sticky views, and lowers the custom
     * home flag.
     */
    @Override
    public void destroy() {
        if (!isDestroy) {
            isDestroy = true;
            GlobalMethods.clearAllArticleMap();
            GlobalMethods.setOpenCustomPage(false);
            new UtilAds(CoreCustomActivity.this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);
            GlobalMethods.setHomePageCustom(false);
        }
    }
}
