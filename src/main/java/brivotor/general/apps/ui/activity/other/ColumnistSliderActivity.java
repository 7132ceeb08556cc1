/*
 * Shows a swipeable, looping pager of columnist articles passed in as JSON through the launching
 * intent, with prev/next buttons, a circle indicator and banner ads on each page. onCreate wires
 * the views and reads the ad settings, then starts LoadColumnistsPages, which parses the list off
 * the UI thread and builds the adapter in onPostExecute. Page changes move the top and bottom
 * banners onto the selected page and reset the sticky ad, which scroll callbacks from the adapter
 * bring back. The adapter's static fields secilenIndex, reklamGosterilsinMi and specialWebView,
 * plus VideoEnabledWebChromeClient.webView, are shared with other classes and are reset or
 * released here.
 */
package brivotor.general.apps.ui.activity.other;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.ui.activity.core.CoreToolbarActivity;
import brivotor.general.apps.ui.adapter.ColumnistPaperAdapter;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.SettingsTypes;
import brivotor.general.apps.ui.listener.SpecialWebListener;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.player.JWPlayer.JwPlayer;
import brivotor.general.apps.ui.player.JWPlayer.JwPlayerPopup;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.view.webview.client.VideoEnabledWebChromeClient;
import brivotor.general.apps.ui.widget.Ads.AdsView;
import brivotor.general.apps.ui.widget.Ads.UtilAds;
import brivotor.general.apps.ui.widget.GeneralUtils.LoopViewPager;
import brivotor.general.apps.util.Preferences;

/**
 * Implements the adapter's scroll listener so pages can toggle the toolbar title and trigger the
 * sticky ad, and the popup listener so embedded videos open in a JW Player popup.
 */
public class ColumnistSliderActivity extends CoreToolbarActivity implements SpecialWebListener.onStartPopupVideoListener, ColumnistPaperAdapter.OnScrllListener {
    private ArrayList<Article> articles;
    private boolean allArticleBtnIsShow;
    private LoopViewPager viewPager;
    private RelativeLayout rlPrev, rlNext;
    private RelativeLayout RLPageIndicator;
    private CirclePageIndicator circleIndicator;
    private TTextView txtTitle;
    private RelativeLayout toolbar, rlBack;
    private ImageView imgBack;
    private LinearLayout llLoading;
    /**
     * Index of the article to open first; it starts as the intent's "position" and is re-resolved
     * after null entries are dropped.
     */
    private int currPosition = 0;
    private JwPlayer jwPlayer;
    private FrameLayout frmSticky;
    /**
     * Each flag is true only when both the global ad setting and its columnist-detail setting are
     * on; the detail settings default to false when absent.
     */
    private boolean isActiveSticky, isActiveMastedHead, isActiveShowCase;
    /**
     * Both values are copied from the first article once loading finishes and are passed to every
     * ad request, so ads requested before that get null.
     */
    private String nameForUrl = null;
    private String cID = null;
    /**
     * True when the last selected page was the final article; the next selection then skips the
     * banner move once.
     */
    private boolean isLastPos = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_all_columnists);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            // Reset before any page exists so a value left from an earlier screen is not reused;
            // the loader later sets the real index.
            ColumnistPaperAdapter.secilenIndex = -10;
            ColumnistPaperAdapter.reklamGosterilsinMi = true;
            viewPager = (LoopViewPager) findViewById(R.id.viewpager);

            onPageChangeListener();

            rlPrev = (RelativeLayout) findViewById(R.id.rlPrev);
            rlNext = (RelativeLayout) findViewById(R.id.rlNext);
            circleIndicator = (CirclePageIndicator) findViewById(R.id.circleIndicator);
            RLPageIndicator = (RelativeLayout) findViewById(R.id.RLPageIndicator);
            txtTitle = findViewById(R.id.txtTitle);
            toolbar = findViewById(R.id.toolbar);
            rlBack = findViewById(R.id.rlBack);
            imgBack = findViewById(R.id.imgBack);
            llLoading = findViewById(R.id.llLoading);

            rlBack.setOnClickListener(v -> finish());
            frmSticky = findViewById(R.id.frame_stickyAds);
            frmSticky.setVisibility(View.GONE);

            isActiveMastedHead = (Preferences.getBoolean(this, ApiListEnums.SETTINGS_MASTHEAD_IS_ACTIVE.getType())
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_COLUMNIST_DETAIL_MASTHEAD_IS_ACTIVE.getType(), false));

            isActiveShowCase = (Preferences.getBoolean(this, ApiListEnums.SETTINGS_SHOWCASE_IS_ACTIVE.getType())
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_COLUMNIST_DETAIL_SHOWCASE_IS_ACTIVE.getType(), false));

            isActiveSticky = (Preferences.getBoolean(this, ApiListEnums.SETTINGS_STICKY_IS_ACTIVE.getType())
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_COLUMNIST_DETAIL_STICKY_IS_ACTIVE.getType(), false));

            rlPrev.setOnClickListener(v -> {
                ColumnistPaperAdapter.reklamGosterilsinMi = false;
                // Records the target index with wrap-around: with 5 articles on item 0 it stores
                // 4, otherwise current minus one. The pager itself is then asked for current minus
                // one, which on item 0 is -1.
                ColumnistPaperAdapter.secilenIndex = ((viewPager.getCurrentItem() == 0) ? articles.size() : viewPager.getCurrentItem()) - 1;
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);

            });
            rlNext.setOnClickListener(v -> {
                ColumnistPaperAdapter.reklamGosterilsinMi = false;
                // Wraps forward: with 5 articles on item 4 the stored index and the pager target
                // are both 0, otherwise current plus one.
                ColumnistPaperAdapter.secilenIndex = viewPager.getCurrentItem() == articles.size() - 1 ? 0 : viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(viewPager.getCurrentItem() == articles.size() - 1 ? 0 : viewPager.getCurrentItem() + 1, true);
            });
            viewPager.setScroll(true);
            llLoading.setVisibility(View.VISIBLE);

            // Centres the arrow buttons vertically using the stored screen height; with the
            // default of 800 each button gets a top margin of 400.
            int height = Preferences.getInt(getApplicationContext(), SettingsTypes.SCREEN_HEIGHT.getType(), 800);

            RelativeLayout.LayoutParams paramsRLNext = (RelativeLayout.LayoutParams) rlNext.getLayoutParams();
            RelativeLayout.LayoutParams paramsRLPrev = (RelativeLayout.LayoutParams) rlPrev.getLayoutParams();
            paramsRLNext.topMargin = height / 2;
            paramsRLPrev.topMargin = height / 2;
            rlNext.setLayoutParams(paramsRLNext);
            rlPrev.setLayoutParams(paramsRLPrev);
            // Parsing runs in the background; the pager has no adapter until onPostExecute, so the
            // loading view stays visible until then.
            new LoadColumnistsPages().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("", "onPageScrolled: ");

            }

            @Override
            public void onPageSelected(int position) {
                new BrivotorAnalytic(ColumnistSliderActivity.this)
                        .setIsPageView(true)
                        .setLoggable(true)
                        .setEventName(AnalyticsEvents.COLUMNIST_DETAILS.getEventName()).sendEvent();
                onScrll(false, "");
                if (frmSticky != null) {
                    frmSticky.setVisibility(View.GONE);
                    frmSticky.removeAllViews();
                }
                // Pages are found by the tag "curr_view" plus their position. Banners are removed
                // from both neighbours and added to the current page, which keeps one live set of
                // ads.
                if (!isLastPos) {
                    View rightFrameTopBanners = viewPager.findViewWithTag("curr_view" + (viewPager.getCurrentItem() - 1));
                    addRemoveAds(rightFrameTopBanners, false);
                    View leftFrameTopBanners = viewPager.findViewWithTag("curr_view" + (viewPager.getCurrentItem() + 1));
                    addRemoveAds(leftFrameTopBanners, false);

                    View currFrame = viewPager.findViewWithTag("curr_view" + viewPager.getCurrentItem());
                    addRemoveAds(currFrame, true);
                    isLastPos = false;
                }
                // Evaluated after the block above, so it describes the page just selected and
                // governs only the next selection.
                isLastPos = (articles.size() - 1 == viewPager.getCurrentItem());

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("", "onPageScrollStateChanged: ");
            }
        });
    }

    /**
     * Parses the intent extras on a worker thread, then builds the pager on the UI thread.
     */
    private class LoadColumnistsPages extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... param) {
            try {
                Bundle b = getIntent().getExtras();
                if (b != null && b.containsKey("allColumnists")) {
                    final Gson gso = new Gson();
                    String strObj = b.getString("allColumnists");
                    Type type = new TypeToken<ArrayList<Article>>() {
                    }.getType();
                    articles = gso.fromJson(strObj, type);
                    allArticleBtnIsShow = b.getBoolean("allArticleBtnIsShow");
                    currPosition = b.getInt("position", 0);
                    // The selected article is captured before null entries are removed, so its
                    // position can be found again in the compacted list.
                    final Article articleTemp = articles.get(currPosition);

                    int i = 0;
                    // Drops null entries and counts only kept ones, so i is each article's index
                    // after removal. Example: [A, null, B] with position 2 picks B, and B ends at
                    // index 1, so currPosition becomes 1. If the entry at the given position is
                    // itself null, the getArticleId call throws and the catch below leaves
                    // secilenIndex unchanged.
                    for (final Iterator<Article> it = articles.iterator(); it.hasNext(); ) {
                        final Article art = it.next();
                        if (art == null) {
                            it.remove();
                        } else {
                            if (art.getArticleId().equals(articleTemp.getArticleId())) {
                                currPosition = i;
                            }
                            i++;
                        }
                    }
                    ColumnistPaperAdapter.secilenIndex = currPosition;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            onLoaded();
        }

        private void onLoaded() {
            try {
                // If no list was passed, articles is still null here, so this call throws and the
                // catch leaves the loading view showing with no adapter set.
                rlNext.setVisibility(articles.size() > 1 ? View.VISIBLE : View.GONE);
                rlPrev.setVisibility(articles.size() > 1 ? View.VISIBLE : View.GONE);

                int actionBarHeight = Preferences.getInt(getApplicationContext(), ApiListEnums.ACTIONBAR_HEIGHT.getType(), 100);
                // The adapter gets the pager and start index, so it can use them when building
                // pages.
                ColumnistPaperAdapter columnistPaperAdapter = new ColumnistPaperAdapter(ColumnistSliderActivity.this,
                        articles, allArticleBtnIsShow, actionBarHeight, viewPager, currPosition);
                columnistPaperAdapter.setScrllListener(ColumnistSliderActivity.this);
                viewPager.setAdapter(columnistPaperAdapter);
                circleIndicator.setViewPager(viewPager);
                // Moves to the resolved article after the indicator is bound, so the indicator
                // starts on the same page.
                viewPager.setCurrentItem(currPosition, true);
                RLPageIndicator.setVisibility(articles.size() > 1 ? View.VISIBLE : View.GONE);
                llLoading.setVisibility(View.GONE);

                // Ad context comes from the first article only, not from the page being viewed.
                if (articles != null && articles.size() > 0) {
                    nameForUrl = articles.get(0).getNameForUrl();
                    cID = articles.get(0).getCategoryId();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onScrll(boolean goster, String title) {
        txtTitle.setText(title);
        toolbar.setVisibility(goster ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            txtTitle.setTextAppearance(getApplicationContext(), R.style.TextAppearance_ColumnistCollapseTitle);
        } else {
            txtTitle.setTextAppearance(R.style.TextAppearance_ColumnistCollapseTitle);
        }

    }

    @Override
    public void onScrolled(int scrolledY) {
        if (frmSticky != null && frmSticky.getVisibility() == View.GONE
                && scrolledY > ConstantsCommon.HEIGHT_FOR_STICKY) {
            frmSticky.setVisibility(View.VISIBLE);
            addSticky();
        }
    }

    @Override
    public void onPopupStart(String url, Article article) {
        try {
            JwPlayerPopup jwPlayerPopup = new JwPlayerPopup(this);
            jwPlayerPopup.setArticle(article);
            jwPlayerPopup.setNameForUrl(article.getNameForUrl());
            jwPlayerPopup.setCategoryID(article.getCategoryId());
            jwPlayerPopup.setVideoUrl(url);
            jwPlayerPopup.setActivity(this);
            jwPlayer = jwPlayerPopup.init();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both web views are static and shared, so they are paused here along with the popup player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (ColumnistPaperAdapter.specialWebView != null) {
            ColumnistPaperAdapter.specialWebView.onPause();
        }
        if (VideoEnabledWebChromeClient.webView != null) {
            VideoEnabledWebChromeClient.webView.onPause();
        }
        if (jwPlayer != null) {
            jwPlayer.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (jwPlayer != null) {
            jwPlayer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ColumnistPaperAdapter.specialWebView != null) {
            ColumnistPaperAdapter.specialWebView.onResume();
        }
        if (VideoEnabledWebChromeClient.webView != null) {
            VideoEnabledWebChromeClient.webView.onResume();
        }
        if (jwPlayer != null) {
            jwPlayer.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (jwPlayer != null) {
            jwPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        destroyAds();
        if (jwPlayer != null)
            jwPlayer.destroyJwPlayer();
        if (ColumnistPaperAdapter.specialWebView != null) {
            ColumnistPaperAdapter.specialWebView.removeAllViews();
            ColumnistPaperAdapter.specialWebView.destroy();
        }
        ColumnistPaperAdapter.specialWebView = null;
        if (VideoEnabledWebChromeClient.webView != null) {
            VideoEnabledWebChromeClient.webView.removeAllViews();
            if (VideoEnabledWebChromeClient.webView != null)
                VideoEnabledWebChromeClient.webView.destroy();
        }
        VideoEnabledWebChromeClient.webView = null;
        super.onDestroy();
    }

    /**
     * Uses the same tag lookup as page selection to remove banners from the current page, and
     * empties the sticky container.
     */
    private void destroyAds() {
        Log.d("reklamLog", "tumReklamlarDestroyEdildiPagerAdapter");
        View currFrame = viewPager.findViewWithTag("curr_view" + viewPager.getCurrentItem());
        if (frmSticky != null) {
            frmSticky.removeAllViews();
        }
        addRemoveAds(currFrame, false);
    }

    /**
     * With show false, it empties both banner frames of the page; this expects the page to contain
     * both frames. With show true, it adds a 320x142 masthead on top and a 300x250 showcase at the
     * bottom, each only when its setting is on and the frame is empty, so selecting a page again
     * does not stack duplicate ads. A null page is ignored.
     */
    public void addRemoveAds(View pageView, boolean show) {
        if (pageView != null) {
            if (!show) {
                Log.d("reklamLog", "tumReklamlarDestroyEdildiAllClmnst");
                final FrameLayout frameLayoutTopBanner = (FrameLayout) pageView.findViewById(R.id.frameTopBanner);
                final FrameLayout frameLayoutBannerBottom = (FrameLayout) pageView.findViewById(R.id.frameBottomBanner);
                frameLayoutTopBanner.removeAllViews();
                frameLayoutBannerBottom.removeAllViews();
            } else {
                final FrameLayout frameLayoutTopBanner = (FrameLayout) pageView.findViewById(R.id.frameTopBanner);
                final FrameLayout frameLayoutBottomBanner = (FrameLayout) pageView.findViewById(R.id.frameBottomBanner);
                if (frameLayoutTopBanner != null && isActiveMastedHead && frameLayoutTopBanner.getChildCount() == 0) {
                    AdsView adsView = new AdsView(this)
                            .setType(AdsType.ADS_320x142)
                            .setNameForUrl(nameForUrl)
                            .setCID(cID)
                            .setShow(true)
                            .setPd(0, 8, 0, 5)
                            .init();
                    if (adsView != null) {
                        frameLayoutTopBanner.addView(adsView);
                    }
                }
                if (frameLayoutBottomBanner != null && isActiveShowCase && frameLayoutBottomBanner.getChildCount() == 0) {
                    AdsView adsView = new AdsView(this)
                            .setType(AdsType.ADS_300x250)
                            .setNameForUrl(nameForUrl)
                            .setCID(cID)
                            .setShow(true)
                            .setPd2(0, 3, 0, 3)
                            .init();
                    if (adsView != null) {
                        frameLayoutBottomBanner.addView(adsView);
                    }
                }
            }
        }
    }

    /**
     * Hands the sticky frame and pager to UtilAds, which does the actual ad insertion; the
     * activity class name is passed as the tag.
     */
    private void addSticky() {
        new UtilAds(this)
                .setStickyParentView(viewPager)
                .setStickyView(frmSticky)
                .setNameForUrl(nameForUrl)
                .setCID(cID)
                .setActiveSticky(isActiveSticky)
                .setTag(getLocalClassName())
                .setPd(0, 0, 0, 0)
                .setPd2(0, 0, 0, 40)
                .addSticky();

    }

}
