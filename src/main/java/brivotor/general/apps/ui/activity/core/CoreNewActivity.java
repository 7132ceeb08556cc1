/*
 * Shows a category screen configured entirely from intent extras: onCreate fills a ParamTabs with
 * category ids, titles and sub-tabs, decides which ads to show, resets shared home-page state,
 * sends analytics with a derived title and finally calls getAllComponent. The lifecycle methods
 * keep EventBus registration, the inherited players and the static WebView held by
 * VideoEnabledWebChromeClient in step with visibility. onDestroy tears down the ads, that shared
 * WebView and both players before handing over to the superclass.
 */
package brivotor.general.apps.ui.activity.core;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.LeftMenu;
import brivotor.general.apps.ui.view.webview.client.VideoEnabledWebChromeClient;
import brivotor.general.apps.ui.widget.Ads.UtilAds;
import brivotor.general.apps.ui.widget.CategoryTabs.CategoryType;
import brivotor.general.apps.ui.widget.CategoryTabs.ParamTabs;
import brivotor.general.apps.util.GlobalMethods;

public class CoreNewActivity extends CoreToolbarActivity {

    /**
     * cidList and baslikList hold JSON strings passed to ParamTabs as they are; an empty string
     * means the extra was absent.
     */
    String cidList;
    String baslikList;
    CategoryType catType = CategoryType.DEFAULT;
    String iconUrl;
    boolean isIcon;
    /**
     * Parsed from the "subTabs" JSON extra and used both for the tabs and for the analytics title.
     */
    private List<LeftMenu> subTabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_core);

        contentView = findViewById(R.id.contentView);
        contentViewTop = findViewById(R.id.contentViewTop);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        layTabs = findViewById(R.id.ly_categorySlideMenu);
        frmSticky = findViewById(R.id.frame_stickyAds);
        // The sticky ad frame starts hidden whatever showStickyAds turns out to be.
        frmSticky.setVisibility(View.GONE);
        prgLoading = findViewById(R.id.prgLoading);

        // The activity must be started with extras; a null bundle would fail on the next line.
        Bundle p = getIntent().getExtras();
        nameForUrl = p.getString("nameForUrl", "");
        currentCategoryID = p.getString("categoryID", "");
        activityType = ActivityTypes.fromString(p.getString("activityType"));
        selectedCategoryPosition = p.getInt("selectedCatPos", 0);
        iconUrl = p.getString("iconUrl", "");
        isIcon = p.getBoolean("isIcon", true);

        isCategoryBar = p.getBoolean("isCategoryBar", true);
        isStaticPage = p.getBoolean("isStaticPage", false);
        isCustomPage = p.getBoolean("isCustomPage", false);

        cidList = p.getString("cidList", "");
        baslikList = p.getString("baslikList", "");
        catType = CategoryType.fromString(p.getString("catType", "DEFAULT"));

        String jsonSubTab = p.getString("subTabs", "");

        // Gson returns null for an empty string, so a missing "subTabs" extra leaves subTabs null,
        // which the check further down handles.
        subTabs = new Gson().fromJson(jsonSubTab, new TypeToken<ArrayList<LeftMenu>>() {
        }.getType());

        paramTabs = new ParamTabs();
        paramTabs.setCatType(catType);
        paramTabs.setContext(this);

        // Empty values are skipped so ParamTabs keeps its own defaults for them.
        if (cidList != null && !cidList.equals("")) {
            paramTabs.setCidListJson(cidList);
        }
        if (baslikList != null && !baslikList.equals("")) {
            paramTabs.setBaslikListJson(baslikList);
        }
        if (currentCategoryID != null && !currentCategoryID.equals("")) {
            paramTabs.setCid(currentCategoryID);
        }
        if (toolbarTitle != null && !toolbarTitle.equals("")) {
            paramTabs.setTitle(toolbarTitle);
        }
        if (subTabs != null) {
            paramTabs.setSubTabs(subTabs);
        }


        // Ad flags depend on the page name, category id and activity type; the sticky check passes
        // false as its last argument.
        showMastheadAds = GlobalMethods.isMastheadShow(this, nameForUrl, currentCategoryID, activityType);
        showCaseAds = GlobalMethods.isShowcaseShow(this, nameForUrl, currentCategoryID, activityType);
        showStickyAds = GlobalMethods.isStickyShow(this, nameForUrl, currentCategoryID, activityType, false);
        // Entering this screen clears the global home-page flags and the shared article map.
        GlobalMethods.setHomePage(false);
        GlobalMethods.setHomePageCustom(false);
        GlobalMethods.clearAllArticleMap();
        notifyEdildiMi = true;

        String categorytitle = toolbarTitle;
        // With flavor TAKVIM or YENIASIR and CATEGORY_SUB_TV_SERIES, title "X" becomes "X -
        // Fragmanlar" at position 0 and stays "X" elsewhere; other flavors with CATEGORY_TV_SERIES
        // append the selected sub-tab, so "X" with sub-tab "Y" at the selected position gives "X -
        // Y".
        if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.TAKVIM || GlobalMethods.getCurrentFlavor(this) == AllFlavors.YENIASIR) {
            if (activityType == ActivityTypes.CATEGORY_SUB_TV_SERIES) {
                if (paramTabs != null && paramTabs.getTitle() != null)
                    categorytitle = paramTabs.getTitle() + (selectedCategoryPosition == 0 ? " - Fragmanlar" : "");
            }
        } else {
            if (activityType == ActivityTypes.CATEGORY_TV_SERIES) {
                // When subTabs is present, selectedCatPos must be a valid index into it, or get
                // throws.
                if (paramTabs != null && paramTabs.getTitle() != null)
                    categorytitle = paramTabs.getTitle() + (subTabs != null && subTabs.get(selectedCategoryPosition) != null ? " - " + subTabs.get(selectedCategoryPosition).getTitle() : "");
            }
        }

        // A null icon URL is sent as an empty string.
        sendAnalytics(categorytitle, iconUrl != null ? iconUrl : "", isIcon);

        // getAllComponent runs last, after paramTabs and the ad flags are ready.
        getAllComponent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null)
            player.stop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onResume both register, so the isRegistered check avoids the exception
        // EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (player != null)
            player.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is static and shared, so it is paused here and resumed in onResume.
        if (VideoEnabledWebChromeClient.webView != null) {
            VideoEnabledWebChromeClient.webView.onPause();
        }
        // Unregistering in onPause means events posted while the screen is paused are not
        // delivered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (player != null)
            player.pause();
        if (fenbenixPlayer != null)
            fenbenixPlayer.pause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (VideoEnabledWebChromeClient.webView != null)
            VideoEnabledWebChromeClient.webView.onResume();
        if (player != null)
            player.resume();
        if (fenbenixPlayer != null)
            fenbenixPlayer.resume();
    }


    @Override
    public void onDestroy() {
        // The ad helper is bound to the same parent and sticky views used for display so those ads
        // can be destroyed.
        UtilAds ads = new UtilAds(this).setParentView(contentView).setStickyView(frmSticky);
        ads.destroyAds(true);

        if (VideoEnabledWebChromeClient.webView != null) {
            // Child views are removed before destroy, and the static reference is then nulled so
            // later screens never touch a destroyed WebView.
            VideoEnabledWebChromeClient.webView.removeAllViews();
            if (VideoEnabledWebChromeClient.webView != null) {
                VideoEnabledWebChromeClient.webView.destroy();
            }
        }
        VideoEnabledWebChromeClient.webView = null;
        // Player teardown is wrapped so an exception there cannot skip super.onDestroy.
        try {
            if (player != null) {
                player.destroyJwPlayer();
            }

            if (fenbenixPlayer != null)
                fenbenixPlayer.destroyFenbenixPlayer();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // The Fenbenix player is told about the new configuration before the superclass handles it.
        if (fenbenixPlayer != null)
            fenbenixPlayer.onConfigurationChanged(newConfig);

        super.onConfigurationChanged(newConfig);
    }
}
