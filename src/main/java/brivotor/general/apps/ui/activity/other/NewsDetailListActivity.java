/*
 * Shows the shared list of headline articles as one scrolling detail feed, and places ads as the
 * user scrolls. onCreate copies GlobalMethods.headlineArticles and decides from the first
 * article's ad zones and settings flags which ad kinds may appear. It then hands the list and
 * those decisions to NewsListModeAdapter. Scroll listeners ask the adapter to add or remove ads,
 * reveal and fill the sticky ad frame, and send a page-view event for the article MiddleItemFinder
 * reports. The lifecycle methods pass start, pause, resume, stop and destroy on to the adapter's
 * player and to the static web view held by VideoEnabledWebChromeClient.
 */
package brivotor.general.apps.ui.activity.other;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.ui.activity.core.CoreToolbarActivity;
import brivotor.general.apps.ui.adapter.NewsListModeAdapter;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.listener.MiddleItemFinder;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.view.webview.client.VideoEnabledWebChromeClient;
import brivotor.general.apps.ui.widget.Ads.UtilAds;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class NewsDetailListActivity extends CoreToolbarActivity {

    private RecyclerView mRec_newsListMode;
    private NewsListModeAdapter newsListModeAdapter;
    /**
     * The activity's own copy of the articles, filled once in onCreate; the adapter and scroll
     * callbacks index into it, so it must not be cleared while they are live.
     */
    private ArrayList<Article> articles = new ArrayList<>();
    private FrameLayout frmSticky;
    /**
     * Each flag needs a category zone for its ad size plus both the global flag and the
     * news-detail flag in Preferences; they are computed once and never recomputed.
     */
    private boolean showMastheadAds = false, showCaseAds = false, showStickyAds = false;
    /**
     * Read from the "selectedNewsPosition" extra; it falls back to 0 when the extra is absent.
     */
    int selectedNewsPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_list_mode);
        mRec_newsListMode = findViewById(R.id.rec_newsListMode);
        frmSticky = findViewById(R.id.frmSticky);
        // The frame starts hidden; the adapter's sticky listener or the scroll threshold below
        // makes it visible.
        frmSticky.setVisibility(View.GONE);

        NestedScrollView nestedScrollView = findViewById(R.id.nested_NewsListMode);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRec_newsListMode.setLayoutManager(linearLayoutManager);

        Bundle bundle = getIntent().getExtras();
        // With no extras, no adapter is created, so each later check of newsListModeAdapter
        // against null skips its work.
        if (bundle == null)
            return;

        try {
            // This check guards every articles.get(0) below; an empty shared list leaves the
            // screen blank with no adapter.
            if (!GlobalMethods.headlineArticles.isEmpty()) {
                articles.addAll(GlobalMethods.headlineArticles);

                selectedNewsPosition = bundle.getInt("selectedNewsPosition", 0);

                // Ad zones come from the first article only, so the whole feed uses articles[0]'s
                // name and category. Example: a non-null 320x142 zone plus both masthead flags
                // true gives true; any one of the three failing gives false.
                showMastheadAds = GlobalMethods.getCategoryZone(this, articles.get(0).getNameForUrl(), articles.get(0).getCategoryId(), AdsType.ADS_320x142) != null && Preferences.getBoolean(this, ApiListEnums.SETTINGS_MASTHEAD_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.SETTINGS_NEWS_DETAIL_MASTHEAD_IS_ACTIVE.getType());
                showCaseAds = GlobalMethods.getCategoryZone(this, articles.get(0).getNameForUrl(), articles.get(0).getCategoryId(), AdsType.ADS_300x250) != null && Preferences.getBoolean(this, ApiListEnums.SETTINGS_SHOWCASE_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.SETTINGS_NEWS_DETAIL_SHOWCASE_IS_ACTIVE.getType());
                showStickyAds = GlobalMethods.getCategoryZone(this, articles.get(0).getNameForUrl(), articles.get(0).getCategoryId(), AdsType.ADS_STICKY) != null && Preferences.getBoolean(this, ApiListEnums.SETTINGS_STICKY_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.SETTINGS_NEWS_DETAIL_STICKY_IS_ACTIVE.getType());


                // The adapter gets the videoLayout container and the first article's name and
                // category id, the same values used for the ad checks above.
                newsListModeAdapter = new NewsListModeAdapter(articles, this, findViewById(R.id.videoLayout), articles.get(0).getNameForUrl(), articles.get(0).getCategoryId());
                newsListModeAdapter.setShowCaseAds(showCaseAds);
                newsListModeAdapter.setShowMastheadAds(showMastheadAds);
                // Lets the adapter show or hide the sticky frame directly, apart from the scroll
                // threshold check below.
                newsListModeAdapter.setOnStickyStatusListener(show -> frmSticky.setVisibility(show ? View.VISIBLE : View.GONE));
                mRec_newsListMode.setAdapter(newsListModeAdapter);

                mRec_newsListMode.setClipToPadding(false);
                mRec_newsListMode.setFocusable(false);
                // The cache size equals the article count, so views that scroll off stay cached
                // and are not rebound when they come back.
                mRec_newsListMode.setItemViewCacheSize(articles.size());

                // Every scroll change of the outer scroll view triggers one adapter pass over the
                // RecyclerView to add or remove ads.
                nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> newsListModeAdapter.addRemoveAds(mRec_newsListMode));

                if (nestedScrollView != null)
                    nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        // The sticky ad is built only while the frame is hidden and scrollY has
                        // passed ConstantsCommon.HEIGHT_FOR_STICKY. Showing the frame first stops
                        // later scroll events from building it again; if something hides it, the
                        // next scroll past the threshold builds it anew.
                        if (frmSticky != null && frmSticky.getVisibility() == View.GONE && scrollY > ConstantsCommon.HEIGHT_FOR_STICKY) {
                            frmSticky.setVisibility(View.VISIBLE);
                            // The frame is shown before addSticky runs; setActiveSticky passes
                            // showStickyAds so the settings gate reaches the ad helper.
                            new UtilAds(this)
                                    .setStickyParentView(mRec_newsListMode)
                                    .setStickyView(frmSticky)
                                    .setNameForUrl(articles.get(0).getNameForUrl())
                                    .setCID(articles.get(0).getCategoryId())
                                    .setActiveSticky(showStickyAds)
                                    .setTag(getLocalClassName())
                                    .setPd(0, 0, 0, 60)
                                    .setPd2(0, 0, 0, 120)
                                    .addSticky();
                        }
                    });

                // Receives a position from MiddleItemFinder and uses it directly as an index into
                // articles.
                MiddleItemFinder.MiddleItemCallback middleItemCallback = position -> {

                    // An event is sent only when both title and url are non-null and non-empty;
                    // otherwise that position is skipped silently.
                    if (articles.get(position).getTitle() != null && articles.get(position).getUrl() != null
                            && !TextUtils.isEmpty(articles.get(position).getTitle())
                            && !TextUtils.isEmpty(articles.get(position).getUrl())) {

                        new BrivotorAnalytic(this)
                                .setIsPageView(true)
                                .setLoggable(true)
                                .setEventName(AnalyticsEvents.NEWS_DETAILS.getEventName())
                                .addParameter(AnalyticsEvents.TITLE.getEventName(), articles.get(position).getTitle())
                                .addParameter(AnalyticsEvents.URL.getEventName(), articles.get(position).getUrl())
                                .sendEvent();
                    }
                };

                mRec_newsListMode.addOnScrollListener(new MiddleItemFinder(this, linearLayoutManager, middleItemCallback));

                // The first article is logged here as soon as the screen opens, separately from
                // the scroll callback.
                if (articles.get(0).getTitle() != null && articles.get(0).getUrl() != null
                        && !TextUtils.isEmpty(articles.get(0).getTitle())
                        && !TextUtils.isEmpty(articles.get(0).getUrl())) {

                    new BrivotorAnalytic(this)
                            .setIsPageView(true)
                            .setLoggable(true)
                            .setEventName(AnalyticsEvents.NEWS_DETAILS.getEventName())
                            .addParameter(AnalyticsEvents.TITLE.getEventName(), articles.get(0).getTitle())
                            .addParameter(AnalyticsEvents.URL.getEventName(), articles.get(0).getUrl())
                            .sendEvent();
                }


                // Runs one ad pass 600 ms later on this thread's looper, so ads are placed even if
                // the user never scrolls.
                new Handler(Looper.myLooper()).postDelayed(() -> newsListModeAdapter.addRemoveAds(mRec_newsListMode), 600);
            }
        } catch (Exception ex) {
            // Any failure during setup is only logged; whatever was configured before the failure
            // stays in place.
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // While the player is full screen, back only leaves full screen; a later press closes the
        // activity.
        if (newsListModeAdapter != null && newsListModeAdapter.getJwPlayer() != null && newsListModeAdapter.getJwPlayer().isFullScreen)
            newsListModeAdapter.getJwPlayer().closeFullScreen();
        else
            super.onBackPressed();
    }


    @Override
    protected void onStart() {
        super.onStart();

        if (newsListModeAdapter != null && newsListModeAdapter.getJwPlayer() != null)
            newsListModeAdapter.getJwPlayer().start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (newsListModeAdapter != null && newsListModeAdapter.getJwPlayer() != null)
            newsListModeAdapter.getJwPlayer().pause();

        // webView is a static field shared through VideoEnabledWebChromeClient, so it is paused
        // here together with the player.
        if (VideoEnabledWebChromeClient.webView != null) {
            VideoEnabledWebChromeClient.webView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (newsListModeAdapter != null && newsListModeAdapter.getJwPlayer() != null)
            newsListModeAdapter.getJwPlayer().stop();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (newsListModeAdapter != null && newsListModeAdapter.getJwPlayer() != null)
            newsListModeAdapter.getJwPlayer().resume();

        if (VideoEnabledWebChromeClient.webView != null)
            VideoEnabledWebChromeClient.webView.onResume();
    }

    @Override
    public void onDestroy() {
        // Ads are torn down first, with both the list and the sticky frame given as their parents,
        // before the player and web view are released.
        new UtilAds(this)
                .setParentView(mRec_newsListMode)
                .setStickyView(frmSticky)
                .destroyAds(true);

        if (newsListModeAdapter != null && newsListModeAdapter.getJwPlayer() != null)
            newsListModeAdapter.getJwPlayer().destroyJwPlayer();

        if (VideoEnabledWebChromeClient.webView != null) {
            VideoEnabledWebChromeClient.webView.removeAllViews();
            if (VideoEnabledWebChromeClient.webView != null) {
                VideoEnabledWebChromeClient.webView.destroy();
            }
        }
        // The static field is cleared after destroy, so other screens that check it for null won't
        // reach a destroyed view.
        VideoEnabledWebChromeClient.webView = null;

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds every item so that item layouts are rebuilt for the new configuration.
        if (newsListModeAdapter != null)
            newsListModeAdapter.notifyDataSetChanged();
    }
}
