/*
 * Shows a scrollable feed of full news articles that appends the next article as the reader nears
 * the bottom, with ads, a sticky banner, video playback and toolbar actions for font size,
 * bookmark and share. The launching intent supplies a JSON list of articles; the adapter starts
 * with the first one, and the NestedScrollView listener feeds later ones from articlesHolder one
 * at a time. The adapter's load callback and the scroll listener take turns through the isLoading
 * flag and curIndex, so only one article is requested per load. Lifecycle callbacks forward to the
 * adapter's video player and to the WebView kept statically by VideoEnabledWebChromeClient.
 */
package brivotor.general.apps.ui.activity.other;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.cache.MyListAndBookmarkCache;
import brivotor.general.apps.ui.activity.core.CoreToolbarActivity;
import brivotor.general.apps.ui.adapter.DetailInfinityAdapter;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.ExternalTypes;
import brivotor.general.apps.ui.enums.SettingsTypes;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.generic.cache.LikeItem;
import brivotor.general.apps.ui.view.webview.client.VideoEnabledWebChromeClient;
import brivotor.general.apps.ui.widget.Ads.UtilAds;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class DetailInfinityActivity extends CoreToolbarActivity {


    private DetailInfinityAdapter detailInfinityAdapter;
    /**
     * Parsed from the "selectedNews" extra; element 0 drives the ad flags, analytics, bookmark and
     * share, whichever article is on screen.
     */
    private ArrayList<Article> articles = new ArrayList<>();
    private RecyclerView rvNewsList;
    private ProgressBar progressBarFooter;
    /**
     * isLoading gates the scroll listener and is set true only by the adapter's load callback. The
     * three ad flags are computed once in onCreate from the first article's category.
     */
    private boolean isLoading, showMastheadAds = false, showCaseAds = false, showStickyAds = false;
    /**
     * Index in articlesHolder of the last article handed to the adapter; 0 means only the first is
     * shown.
     */
    private int curIndex = 0;
    private FrameLayout videoLayout;

    private NestedScrollView nestedDetailNewsList;
    /**
     * Holds every article from the intent so the scroll listener can fetch the next by index.
     */
    private final ArrayList<Article> articlesHolder = new ArrayList<>();
    private boolean isShowedSticky = false;
    private int layoutType;
    boolean allArticleBtnIsShow;
    /**
     * Screen coordinates of the latest ACTION_DOWN, used to place the font dialog near the tap.
     */
    private float clickedX, clickedY;

    Bundle selectedNewsBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_infinity);
        videoLayout = findViewById(R.id.videoLayout);
        nestedDetailNewsList = findViewById(R.id.nestedDetailNewsList);
        progressBarFooter = findViewById(R.id.progressBarFooter);

        rvNewsList = findViewById(R.id.rvNewsList);
        // contentView and frmSticky are not declared here, so they come from the toolbar base
        // class.
        contentView = rvNewsList;
        frmSticky = findViewById(R.id.frmSticky);
        frmSticky.setVisibility(View.GONE);

        rvNewsList.setLayoutManager(new LinearLayoutManager(DetailInfinityActivity.this, RecyclerView.VERTICAL, false));
        rvNewsList.setHasFixedSize(true);
        // Keeps at most one off-screen item view cached, limiting memory with heavy article views.
        rvNewsList.setItemViewCacheSize(1);

        setOnToolbarItemClickListener(new ICommon.OnToolbarItemClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void fontClick() {
                showFontChangePopup();
            }

            @Override
            public void bookmarkClick() {
                bookmarkControl();
            }

            @Override
            public void shareClick() {
                shareNews();
            }
        });

        // Any failure while parsing extras or building the feed is printed and swallowed, leaving
        // the activity open with whatever was set up.
        try {
            Bundle extras = this.getIntent().getExtras();
            if (extras != null && extras.containsKey("selectedNews")) {
                this.articles = new Gson().fromJson(extras.getString("selectedNews"),
                        new TypeToken<ArrayList<Article>>() {}.getType());
                // Copied before the size check, so the holder keeps every parsed article for later
                // paging.
                articlesHolder.addAll(this.articles);
                if (articles != null && articles.size() > 0) {
                    Article article = articles.get(0);
                    layoutType = extras.getInt("layoutType", 0);
                    allArticleBtnIsShow = extras.getBoolean("allArticleBtnIsShow", false);
                    changeToolbarIconForDetailInfinity(layoutType);

                    // Share, font and bookmark icons start hidden here even though their click
                    // handlers are registered above.
                    imgToolbarShare.setVisibility(View.GONE);
                    imgToolbarFont.setVisibility(View.GONE);
                    imgToolbarBookmark.setVisibility(View.GONE);

                    // Each ad type is enabled only when the first article's category has a zone
                    // for that size and both the global and the news-detail preference are true.
                    showMastheadAds = GlobalMethods.getCategoryZone(
                            this, article.getNameForUrl(),
                            article.getCategoryId(), AdsType.ADS_320x142) != null &&
                            Preferences.getBoolean(this, ApiListEnums.SETTINGS_MASTHEAD_IS_ACTIVE.getType()) &&
                            Preferences.getBoolean(this, ApiListEnums.SETTINGS_NEWS_DETAIL_MASTHEAD_IS_ACTIVE.getType());

                    showCaseAds = GlobalMethods.getCategoryZone(
                            this, article.getNameForUrl(),
                            article.getCategoryId(), AdsType.ADS_300x250
                    ) != null &&
                            Preferences.getBoolean(this, ApiListEnums.SETTINGS_SHOWCASE_IS_ACTIVE.getType()) &&
                            Preferences.getBoolean(this, ApiListEnums.SETTINGS_NEWS_DETAIL_SHOWCASE_IS_ACTIVE.getType());

                    showStickyAds = GlobalMethods.getCategoryZone(
                            this, article.getNameForUrl(),
                            article.getCategoryId(), AdsType.ADS_STICKY
                    ) != null &&
                            Preferences.getBoolean(this, ApiListEnums.SETTINGS_STICKY_IS_ACTIVE.getType()) &&
                            Preferences.getBoolean(this, ApiListEnums.SETTINGS_NEWS_DETAIL_STICKY_IS_ACTIVE.getType());

                    rvNewsList.setClipToPadding(false);
                    rvNewsList.setFocusable(false);

                    // Called only when at least one article exists, which the subList(0, 1) in
                    // loadFirstPage needs.
                    loadFirstPage();

                    if (nestedDetailNewsList != null) {
                        nestedDetailNewsList.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                            int screenHeight = GlobalMethods.getScreenHeight(this);
                            // Load the next article once the scroll is within a screen height of the bottom
                            if (scrollY > (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) + nestedDetailNewsList.getPaddingBottom() - screenHeight
                                    && isLoading) {
                                // Cleared before requesting, so later scroll events do nothing
                                // until the adapter reports the new article loaded.
                                isLoading = false;
                                // curIndex grows before the bound check; after the last article it
                                // passes the size, nothing is requested and isLoading stays false,
                                // so no further loads happen.
                                if (++curIndex < articlesHolder.size()) {
                                    progressBarFooter.setVisibility(View.VISIBLE);
                                    Article _article = articlesHolder.get(curIndex);
                                    detailInfinityAdapter.notifyDataSet(_article);
                                }
                            }
                            // The sticky ad is added once: afterwards frmSticky is VISIBLE, so the
                            // GONE check fails. It is skipped once the reader reaches the third
                            // article (curIndex 2).
                            if (frmSticky != null && frmSticky.getVisibility() == View.GONE && scrollY > ConstantsCommon.HEIGHT_FOR_STICKY && curIndex < 2) {
                                addSticky();
                                frmSticky.setVisibility(View.VISIBLE);
                                isShowedSticky = true;
                            }
                            // Runs on every scroll change so in-list ads can be added or removed
                            // as items move.
                            addRemoveAds();
                        });
                    }

                    // Sends a page-view event for the first article only, and only when both title
                    // and URL are non-empty.
                    if (article.getTitle() != null && article.getUrl() != null &&
                            !TextUtils.isEmpty(article.getTitle()) &&
                            !TextUtils.isEmpty(article.getUrl())
                    ) {
                        new BrivotorAnalytic(this)
                                .setIsPageView(true)
                                .setLoggable(true)
                                .setEventName(AnalyticsEvents.NEWS_DETAILS.getEventName())
                                .addParameter(AnalyticsEvents.TITLE.getEventName(), article.getTitle())
                                .addParameter(AnalyticsEvents.URL.getEventName(), article.getUrl())
                                .sendEvent();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new UtilAds each call, passing the list as parent plus the masthead and showcase
     * flags; padding is 5 above and below.
     */
    private void addRemoveAds() {
        new UtilAds(this)
                .setParentView(rvNewsList)
                .setNameForUrl(nameForUrl)
                .setCID(currentCategoryID)
                .setActiveMasthead(showMastheadAds)
                .setActiveShowCase(showCaseAds)
                .setTag(getLocalClassName())
                .setPd(0, 5, 0, 5)
                .setPd2(0, 5, 0, 5)
                .addRemoveAds();
    }

    /**
     * Attaches the sticky banner to frmSticky using the scroll view field not declared in this
     * class; failures are printed and ignored.
     */
    private void addSticky() {
        try {
            new UtilAds(this)
                    .setStickyParentView(nestedScrollView)
                    .setStickyView(frmSticky)
                    .setNameForUrl(nameForUrl)
                    .setCID(currentCategoryID)
                    .setActiveSticky(showStickyAds)
                    .setTag(getLocalClassName())
                    .setPd(0, 0, 0, 52)
                    .setPd2(0, 0, 0, 105)
                    .addSticky();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadFirstPage() {
        // A one-element view of the parsed list; later articles reach the adapter through
        // notifyDataSet from the scroll listener.
        List<Article> articles = this.articles.subList(0, 1);

        detailInfinityAdapter = new DetailInfinityAdapter(this, articles, layoutType);
        detailInfinityAdapter.setShowCaseAds(showCaseAds);
        detailInfinityAdapter.setVideoLayout(videoLayout);
        detailInfinityAdapter.setShowMastheadAds(showMastheadAds);
        detailInfinityAdapter.setAllArticleBtnIsShow(allArticleBtnIsShow);

        // Runs each time the adapter reports an article loaded.
        detailInfinityAdapter.setOnLoadListener(() -> {
            Log.i("TAG", "onLoaded news-> " + curIndex);
            // isLoading turns true only 500 ms after the load, so the scroll listener cannot
            // request the next article immediately.
            new Handler(Looper.getMainLooper()).postDelayed(() -> isLoading = true, 500);
            progressBarFooter.setVisibility(View.GONE);
            // In-list ads are placed here only for the first article; later ones rely on the
            // scroll listener's addRemoveAds call.
            if (curIndex == 0) {
                addRemoveAds();
            }
        });

        rvNewsList.setAdapter(detailInfinityAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video; only when none is playing does it close the
        // activity.
        if (detailInfinityAdapter != null && detailInfinityAdapter.isFullScreenVideo()) {
            detailInfinityAdapter.disableFullScreenVideo();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Player calls match the lifecycle: start on start, pause on pause, resume on resume, stop
        // on stop, destroy on destroy.
        if (detailInfinityAdapter != null && detailInfinityAdapter.getJwPlayer() != null) {
            detailInfinityAdapter.getJwPlayer().start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (detailInfinityAdapter != null && detailInfinityAdapter.getJwPlayer() != null) {
            detailInfinityAdapter.getJwPlayer().pause();
        }
        // The WebView is held in a static field of VideoEnabledWebChromeClient, so it is paused
        // and resumed here with the activity.
        if (VideoEnabledWebChromeClient.webView != null) {
            VideoEnabledWebChromeClient.webView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (detailInfinityAdapter != null && detailInfinityAdapter.getJwPlayer() != null) {
            detailInfinityAdapter.getJwPlayer().stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (detailInfinityAdapter != null && detailInfinityAdapter.getJwPlayer() != null) {
            detailInfinityAdapter.getJwPlayer().resume();
        }
        if (VideoEnabledWebChromeClient.webView != null) {
            VideoEnabledWebChromeClient.webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Ads in the list and the sticky frame are torn down before the player and WebView, all
        // before super.onDestroy.
        new UtilAds(this)
                .setParentView(rvNewsList)
                .setStickyView(frmSticky)
                .destroyAds(true);

        if (detailInfinityAdapter != null && detailInfinityAdapter.getJwPlayer() != null) {
            detailInfinityAdapter.getJwPlayer().destroyJwPlayer();
        }

        if (VideoEnabledWebChromeClient.webView != null) {
            VideoEnabledWebChromeClient.webView.removeAllViews();
            if (VideoEnabledWebChromeClient.webView != null) {
                VideoEnabledWebChromeClient.webView.destroy();
            }
        }
        // Clearing the static reference stops later activities from touching a destroyed WebView.
        VideoEnabledWebChromeClient.webView = null;

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds every item so article views redraw for the new configuration.
        detailInfinityAdapter.notifyDataSetChanged();
    }

    /**
     * A video type id wins; otherwise either URL name containing the AUTHOR type
     * (case-insensitive) gives AUTHOR; otherwise the article's own external type is returned.
     */
    public ExternalTypes getType(Article article) {
        if (article.getVideoTypeId() != null) {
            return ExternalTypes.VIDEO_WITH_ID;
        } else if ((article.getNameForUrl2() != null
                && article.getNameForUrl2().toLowerCase().contains(ExternalTypes.AUTHOR.getType().toLowerCase()))
                ||
                (article.getNameForUrl() != null
                        && article.getNameForUrl().toLowerCase().contains(ExternalTypes.AUTHOR.getType().toLowerCase())
                )) {
            return ExternalTypes.AUTHOR;
        }

        return article.getExternalType();
    }

    //Font Change popup
    private void showFontChangePopup() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            alertDialog.setView(inflater.inflate(R.layout.change_font_dialog, null));
            alertDialog.setTitle("Font Ayarla");

            AlertDialog dialog = alertDialog.create();
            // With START|TOP gravity, x and y are offsets from the window's top-left, so the
            // dialog opens at the last touch point.
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.START | Gravity.TOP;
            wmlp.x = (int) clickedX;
            wmlp.y = (int) clickedY;
            dialog.getWindow().setAttributes(wmlp);
            dialog.show();

            // The view is looked up after show(), since the dialog's content only exists once it
            // has been shown.
            SeekBar fontSize = (SeekBar) dialog.findViewById(R.id.seekFont);
            fontSize.setMax(8); //0-8
            // Slider range 0 to 8, starting from the saved step with 2 as default.
            fontSize.setProgress(Preferences.getInt(DetailInfinityActivity.this, "selectedFontSize", 2));
            fontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    dialog.dismiss();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Each step is stored as is and as absolute sizes: progress 3 gives title 27,
                    // spot 25, date 14 and WebView 22.
                    Preferences.save(DetailInfinityActivity.this, "selectedFontSize", progress);
                    Preferences.save(DetailInfinityActivity.this, SettingsTypes.NEWS_TITLE_FONT_SIZE.getType(), progress + 24);
                    Preferences.save(DetailInfinityActivity.this, SettingsTypes.NEWS_SPOT_FONT_SIZE.getType(), progress + 22);
                    Preferences.save(DetailInfinityActivity.this, SettingsTypes.NEWS_DATE_FONT_SIZE.getType(), progress + 11);
                    Preferences.save(DetailInfinityActivity.this, SettingsTypes.NEWS_WEBVIEW_FONT_SIZE.getType(), progress + 19);

                    // Fires on every slider move, so the feed restyles live; lifting the finger
                    // dismisses the dialog.
                    detailInfinityAdapter.changeFontSize();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bookmarkControl() {
        Article article = articles.get(0);
        final MyListAndBookmarkCache likedList = GlobalMethods.getMyListAndBookmark(this);
        // Articles are keyed by articleId, falling back to id when it is null; the same key is
        // used for lookup, removal and the new LikeItem.
        boolean removed = likedList.isLiked(article.getArticleId() != null ? article.getArticleId() : article.getId());
        // Toggles: an article already in the list is removed, otherwise a LikeItem built from its
        // fields is added.
        if (removed) {
            likedList.remove(article.getArticleId() != null ? article.getArticleId() : article.getId());
            imgToolbarBookmark.setImageResource(R.drawable.ic_bookmark_sabah);
            GlobalMethods.showToast(this, "LİSTENİZDEN ÇIKARILMIŞTIR", R.drawable.shape_removed_list, 0);
        } else {
            LikeItem myItem = new LikeItem();
            myItem.setId(article.getArticleId() != null ? article.getArticleId() : article.getId());
            myItem.setName(article.getName());
            myItem.setBroadcastType(article.getBroadcastType());
            myItem.setCatId(article.getCategoryId());
            myItem.setNameForUrl(article.getNameForUrl());
            likedList.add(myItem);
            imgToolbarBookmark.setImageResource(R.drawable.ic_bookmark_sabah);
            GlobalMethods.showToast(this, "LİSTENİZE EKLENMİŞTİR", R.drawable.shape_added_list, 0);
        }
    }

    private void shareNews() {
        Article article = articles.get(0);
        // The share link is the domain for this app's package joined with the article's relative
        // URL.
        GlobalIntent.shareGeneral(this, ApplicationsWebUrls.getDomain(getApplicationInfo().packageName) + article.getUrl(), article.getTitle());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records only ACTION_DOWN, then always passes the event on so normal touch handling is
        // unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clickedX = ev.getX();
            clickedY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }
}
