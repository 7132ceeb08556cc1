/*
 * Shows one news article fetched by id. onCreate wires the views, reads the ad flags and font
 * sizes, and starts getNews only when the intent carries both "apiPath" and "newsID". getNews
 * requests the article on an IO thread and then, on the main thread, fills the title, spot, date,
 * share bar, top image, source row, web body and related video, and reports a page view. Ad
 * placement uses nameForUrl and cID, which stay null until the article arrives; ads are refreshed
 * on every scroll and once 500 ms after the request completes. Two JW players, the popup one from
 * the web body and the related one, are handled by the lifecycle callbacks and the back button.
 */
package brivotor.general.apps.ui.activity.other;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.activity.core.CoreToolbarActivity;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.constants.ErrorImageType;
import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.SettingsTypes;
import brivotor.general.apps.ui.listener.SpecialWebListener;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.apimodel.SingleNews.SingleNewsModel;
import brivotor.general.apps.ui.player.JWPlayer.JwPlayer;
import brivotor.general.apps.ui.player.JWPlayer.JwPlayerPopup;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.view.webview.SpecialWebView;
import brivotor.general.apps.ui.view.webview.client.VideoEnabledWebChromeClient;
import brivotor.general.apps.ui.widget.Ads.AdsView;
import brivotor.general.apps.ui.widget.Ads.UtilAds;
import brivotor.general.apps.ui.widget.ArticleSource.ArticleSourceView;
import brivotor.general.apps.ui.widget.ContentRelationView;
import brivotor.general.apps.ui.widget.ShareBar.ShareBar;
import brivotor.general.apps.ui.widget.Sources.FlowLayout;
import brivotor.general.apps.ui.widget.SuccessOrErrorBar.LoadStatus;
import brivotor.general.apps.util.DateUtils;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

/**
 * Implements the popup listener so that the SpecialWebListener set on the web body can hand video
 * URLs to onPopupStart.
 */
public class NewsDetailActivity extends CoreToolbarActivity implements SpecialWebListener.onStartPopupVideoListener {
    /**
     * Each ad flag is true only when both the global setting and its news-detail setting are true.
     * The flags are read once in onCreate and passed into UtilAds.
     */
    private boolean showMastheadAds;
    private boolean showCaseAds;
    private boolean showStickyAds;
    private ImageView mImg_newsTop;
    private TTextView mTv_date;
    private TTextView mTv_title;
    private TTextView mTv_spot;
    private VideoEnabledWebChromeClient webChromeClient;
    private FrameLayout frameTopBanner, frameBottomBanner;
    private LinearLayout linLaySingleNews;
    private SpecialWebView mWeb_details;
    private FrameLayout frmSticky;
    private LoadStatus loadStatus;
    private FrameLayout frmVideoContent;
    /**
     * First article of the response. It is set in onNext, read later by the share callbacks and
     * the image click handler, and is null until the response arrives.
     */
    Article article;
    /**
     * jwPlayer comes from onPopupStart and jwPlayer2 from the related-content listener; either may
     * be null.
     */
    private JwPlayer jwPlayer, jwPlayer2;
    /**
     * Both are taken from the article in onNext. Until then they are null, and every addRemoveAds
     * or sticky call passes null.
     */
    private String cID, nameForUrl;
    private FlowLayout frameDetailSources;
    private NestedScrollView nestedScrollView;
    private ShareBar mShareBar;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Disposable newsDisposable;
    /**
     * Created on the thread running onCreate, the main thread, so posted ad refreshes run there;
     * onDestroy clears all its callbacks.
     */
    private final Handler adsHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_single_mode);


        loadStatus = findViewById(R.id.load_newsSingle);
        mWeb_details = findViewById(R.id.web_details);
        mWeb_details.setContentType("app-news");
        mImg_newsTop = findViewById(R.id.img_newsDetailSingle);
        mTv_title = findViewById(R.id.tv_newsTitle);
        mTv_spot = findViewById(R.id.tv_newsSpot);
        mTv_date = findViewById(R.id.tv_newsDate);
        mShareBar = findViewById(R.id.shareBarSingleNews);
        frmSticky = findViewById(R.id.frmSticky);
        // Hidden at start. The scroll listener below treats GONE as "sticky not yet added", so the
        // sticky ad is added at most once.
        frmSticky.setVisibility(View.GONE);
        frameTopBanner = findViewById(R.id.frameTopBanner);
        frameBottomBanner = findViewById(R.id.frameBottomBanner);
        linLaySingleNews = findViewById(R.id.linLaySingleNews);
        frmVideoContent = findViewById(R.id.frame_videoContent);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        frameDetailSources = findViewById(R.id.frameDetailSources);

        // Both settings are required; for example, a true global masthead flag with a false
        // news-detail flag gives showMastheadAds false.
        showMastheadAds = Preferences.getBoolean(this, ApiListEnums.SETTINGS_MASTHEAD_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.SETTINGS_NEWS_DETAIL_MASTHEAD_IS_ACTIVE.getType());
        showCaseAds = Preferences.getBoolean(this, ApiListEnums.SETTINGS_SHOWCASE_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.SETTINGS_NEWS_DETAIL_SHOWCASE_IS_ACTIVE.getType());
        showStickyAds = Preferences.getBoolean(this, ApiListEnums.SETTINGS_STICKY_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.SETTINGS_NEWS_DETAIL_STICKY_IS_ACTIVE.getType());

        // The banner views are added immediately, before the article loads.
        frameTopBanner.addView(new AdsView(this).setType(AdsType.ADS_320x142));
        frameBottomBanner.addView(new AdsView(this).setType(AdsType.ADS_300x250));


        // Fires on every scroll change in the view tree and runs addRemoveAds each time. It is
        // separate from the OnScrollChangeListener set below, and both run.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(NewsDetailActivity.this::addRemoveAds);
        // The third argument, 25 for the title and 22 for the spot, is passed along with each key,
        // and the result is used as the text size.
        mTv_title.setTextSize(Preferences.getInt(this, SettingsTypes.NEWS_TITLE_FONT_SIZE.getType(), 25));
        mTv_spot.setTextSize(Preferences.getInt(this, SettingsTypes.NEWS_SPOT_FONT_SIZE.getType(), 22));

        // Without both extras no request is made, so loadStatus is never moved to success or
        // error.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("apiPath") && bundle.containsKey("newsID")) {
                getNews(bundle.getString("apiPath"), bundle.getString("newsID"));
            }
        }

        if (nestedScrollView != null) {
            // show the sticky ad once the user has scrolled past the threshold
            nestedScrollView
                    .setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        if (frmSticky != null && frmSticky.getVisibility() == View.GONE) {
                            // Only a scroll strictly past ConstantsCommon.HEIGHT_FOR_STICKY
                            // counts; a scroll landing exactly on it does not add the sticky ad.
                            if (scrollY > ConstantsCommon.HEIGHT_FOR_STICKY) {
                                frmSticky.setVisibility(View.VISIBLE);
                                // The sticky ad gets the nameForUrl and cID known at this moment,
                                // which are still null if the article has not arrived.
                                new UtilAds(NewsDetailActivity.this)
                                        .setStickyParentView(frameBottomBanner)
                                        .setStickyView(frmSticky)
                                        .setNameForUrl(nameForUrl)
                                        .setCID(cID)
                                        .setActiveSticky(showStickyAds)
                                        .setTag(getLocalClassName())
                                        .setPd(0, 0, 0, 60)
                                        .setPd2(0, 0, 0, 120)
                                        .addSticky();
                            }
                        }

                    });
        }

    }


    /**
     * Runs the single-news request from the API client, subscribing on the IO scheduler and
     * observing on the main thread so every callback below can touch views directly.
     */
    private void getNews(String apiPath, String contentID) {
        ApiClient.getClientApi(this)
                .create(RestInterface.class)
                .getSingleNews(apiPath, contentID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SingleNewsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can dispose the subscription.
                        newsDisposable = d;
                    }

                    @Override
                    public void onNext(SingleNewsModel model) {
                        // All of onNext sits inside this try. An exception is printed and
                        // swallowed, so it never reaches onError, and the load status keeps
                        // whatever state it had.
                        try {
                            // Only the first response item is shown. A missing or empty list
                            // switches loadStatus to the error state.
                            if (model != null && model.getData() != null && model.getData().getArticle() != null && model.getData().getArticle().getResponse() != null && !model.getData().getArticle().getResponse().isEmpty()) {
                                // Only index 0 is shown; any further items in the response are
                                // ignored.
                                article = model.getData().getArticle().getResponse().get(0);

                                // A null first article shows the error state and returns.
                                if (article == null) {
                                    loadStatus.loadStatusError("");
                                    return;
                                }
                                // Set before any view work so that later ad calls see the
                                // article's values.
                                nameForUrl = article.getNameForUrl();
                                cID = article.getCategoryId();
                                mWeb_details.setArticle(article);
                                addArticleSourceInfo(article);

                                // A null or empty title clears the text view rather than leaving
                                // the layout text.
                                if (article.getTitle() != null && !TextUtils.isEmpty(article.getTitle())) {
                                    mTv_title.setText(article.getTitle());
                                } else {
                                    mTv_title.setText("");
                                }
                                mTv_spot.setText(article.getSpot());

                                // A non-empty output date wins: under the SABAH flavor it is
                                // converted and placed into son_guncelleme2, and otherwise it is
                                // shown as HTML unchanged. The modified date is formatted into
                                // son_guncelleme only when the output date is missing or empty. If
                                // both are empty, the date view is left untouched.
                                if (article.getOutputDate() != null && !TextUtils.isEmpty(article.getOutputDate())) {
                                    if (GlobalMethods.getCurrentFlavor(NewsDetailActivity.this) == AllFlavors.SABAH) {
                                        mTv_date.setText(Html.fromHtml(getResources().getString(R.string.son_guncelleme2, GlobalMethods.convertDateToString(NewsDetailActivity.this, article.getOutputDate().trim()), "")));
                                    }  else {
                                        mTv_date.setText(Html.fromHtml(article.getOutputDate().trim()));
                                    }
                                } else {
                                    if (article.getModifiedDate() != null && !TextUtils.isEmpty(article.getModifiedDate())) {
                                        mTv_date.setText(Html.fromHtml(getResources().getString(R.string.son_guncelleme, DateUtils.convertDate10(NewsDetailActivity.this, article.getModifiedDate()), "")));
                                    }
                                }

                                // The share listener is set only when title and url are both
                                // non-null. Each share text is the title, a newline, then the
                                // package's domain joined directly to the article url; title "T"
                                // and url "/a" give "T\n" + domain + "/a".
                                if (article.getTitle() != null && article.getUrl() != null) {
                                    mShareBar.setSocialMediaClickListener(new ShareBar.shareNewsClickListener() {
                                        @Override
                                        public void onClickFacebook() {
                                            GlobalIntent.shareFacebook(NewsDetailActivity.this, article.getTitle() + "\n" + ApplicationsWebUrls.getDomain(getApplicationInfo().packageName) + article.getUrl());
                                        }

                                        @Override
                                        public void onClickTwitter() {
                                            GlobalIntent.shareTwitter(NewsDetailActivity.this, article.getTitle() + "\n" + ApplicationsWebUrls.getDomain(getApplicationInfo().packageName) + article.getUrl());
                                        }

                                        @Override
                                        public void onClickWhatsApp() {
                                            GlobalIntent.shareWhatApp(NewsDetailActivity.this, article.getTitle() + "\n" + ApplicationsWebUrls.getDomain(getApplicationInfo().packageName) + article.getUrl());
                                        }

                                        @Override
                                        public void onClickGeneral() {
                                            // The general share passes the link and the title as
                                            // separate arguments instead of one joined string.
                                            GlobalIntent.shareGeneral(NewsDetailActivity.this, ApplicationsWebUrls.getDomain(getApplicationInfo().packageName) + article.getUrl(), article.getTitle());
                                        }

                                        // Left empty, so the text-changer button on the share bar
                                        // does nothing here.
                                        @Override
                                        public void onClickTextChanger() {

                                        }
                                    });
                                }
                                if (article.getSecondaryImage() != null && !TextUtils.isEmpty(article.getSecondaryImage())) {
                                    // The image is loaded with submit() rather than into a view,
                                    // so the listener is what puts the bitmap on screen. A failed
                                    // load leaves the image view as it was.
                                    Glide.with(NewsDetailActivity.this)
                                            .asBitmap()
                                            .load(article.getSecondaryImage())
                                            .listener(new RequestListener<Bitmap>() {
                                                @Override
                                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                    // Returning false keeps Glide's default failure
                                                    // handling.
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                    // Goes through runOnUiThread so the layout change
                                                    // and setImageBitmap happen on the main thread,
                                                    // whichever thread the listener runs on.
                                                    runOnUiThread(() -> {
                                                        // calculate new dimensions for the image
                                                        try {
                                                            int originalWidth = resource.getWidth(); // original width of the bitmap
                                                            int originalHeight = resource.getHeight(); // original height of the bitmap
                                                            int newWidth = GlobalMethods.getScreenWidth((Context) NewsDetailActivity.this);// new width of the bitmap
                                                            // The height is scaled to the screen width, keeping
                                                            // the ratio: a 1200x800 bitmap on a 1080 px wide
                                                            // screen gives 1080*800/1200 = 720. If the width is
                                                            // 0 the division throws, the catch prints it, and
                                                            // the bitmap is still set below with the old height.
                                                            int newHeight = newWidth * originalHeight / originalWidth; // keep the aspect ratio of the original bitmap
                                                            mImg_newsTop.getLayoutParams().height = newHeight;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        mImg_newsTop.setImageBitmap(resource);
                                                    });


                                                    return false;
                                                }
                                            })
                                            .submit();

                                    // Tapping the image opens the image URL rather than the loaded
                                    // bitmap.
                                    mImg_newsTop.setOnClickListener(v -> GlobalIntent.openImage(NewsDetailActivity.this, article.getSecondaryImage()));
                                } else {
                                    // With no secondary image, a placeholder resource chosen by
                                    // package name is shown and no click handler is set.
                                    mImg_newsTop.setImageResource(ErrorImageType.getIcon(getApplicationInfo().packageName, NewsDetailActivity.this));
                                }

                                // The share bar is shown even when no share listener was set
                                // above.
                                mShareBar.setVisibility(View.VISIBLE);
                                View nonVideoLayout = findViewById(R.id.nonVideoLayout);
                                ViewGroup videoLayout = findViewById(R.id.videoLayout);
                                // The chrome client switches between the non-video and video
                                // layouts for full-screen web video. It is set before loadNews so
                                // it is in place when the page starts.
                                webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, mWeb_details);
                                mWeb_details.setWebChromeClient(webChromeClient);

                                mWeb_details.loadNews();
                                // Passing this activity as the popup listener routes web video
                                // requests to onPopupStart.
                                mWeb_details.setOnSelectedURL(new SpecialWebListener(NewsDetailActivity.this, null, NewsDetailActivity.this));
                                // Success is set once the body load has been started, not after
                                // the page finishes.
                                loadStatus.loadStatusSuccess();
                                // When the related content supplies a player, the video frame
                                // replaces the top image. The player is kept in jwPlayer2 so back,
                                // pause and destroy can reach it.
                                new ContentRelationView(NewsDetailActivity.this, article)
                                        .setListener(relatedPlayer -> {
                                            jwPlayer2 = relatedPlayer;
                                            frmVideoContent.setVisibility(View.VISIBLE);
                                            mImg_newsTop.setVisibility(View.GONE);
                                            frmVideoContent.addView(jwPlayer2);
                                        }).init();

                                // The page-view event is sent only when both the title and the url
                                // are non-empty.
                                if (article.getTitle() != null && article.getUrl() != null && !TextUtils.isEmpty(article.getTitle()) && !TextUtils.isEmpty(article.getUrl())) {
                                    new BrivotorAnalytic(NewsDetailActivity.this)
                                            .setIsPageView(true)
                                            .setLoggable(true)
                                            .addParameter(AnalyticsEvents.TITLE.getEventName(), article.getTitle())
                                            .addParameter(AnalyticsEvents.URL.getEventName(), article.getUrl())
                                            .setEventName(AnalyticsEvents.NEWS_DETAILS.getEventName())
                                            .sendEvent();
                                }
                            } else {
                                // Reached when the model, data, article holder or response list is
                                // null, or when the list is empty.
                                loadStatus.loadStatusError("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows the error state and is reported with the tag
                        // "NewsDetailActivity-News". RxJava does not call onComplete after
                        // onError, so no delayed ad refresh is posted.
                        if (loadStatus != null) {
                            loadStatus.loadStatusError("");
                        }
                        if (e != null) {
                            GlobalMethods.onReportErrorToFirebase(NewsDetailActivity.this, e, "NewsDetailActivity-News");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Refreshes ads 500 ms after the response; by then the views from onNext
                        // are in the layout. onDestroy cancels this delay.
                        adsHandler.postDelayed(NewsDetailActivity.this::addRemoveAds, 500);
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // Back first leaves full screen on the popup player, then on the related player. The
        // activity closes only when neither is full screen.
        if (jwPlayer != null && jwPlayer.isFullScreen) {
            jwPlayer.closeFullScreen();
        } else {
            if (jwPlayer2 != null && jwPlayer2.isFullScreen) {
                jwPlayer2.closeFullScreen();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onPopupStart(String url, Article article) {
        try {
            JwPlayerPopup jwPlayerPopup = new JwPlayerPopup(this);
            jwPlayerPopup.setArticle(article);
            jwPlayerPopup.setActivity(this);
            jwPlayerPopup.setNameForUrl(article.getNameForUrl());
            jwPlayerPopup.setCategoryID(article.getCategoryId());
            jwPlayerPopup.setVideoUrl(url);
            jwPlayer = jwPlayerPopup.init();
        } catch (Exception e) {
            e.printStackTrace();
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
    protected void onPause() {
        super.onPause();
        if (jwPlayer != null) {
            jwPlayer.pause();
        }
        if (jwPlayer2 != null) {
            jwPlayer2.pause();
        }
        if (mWeb_details != null) {
            mWeb_details.onPause();
        }
        // VideoEnabledWebChromeClient.webView is a static field, so it is shared across instances;
        // it is paused here alongside this activity's web view.
        if (VideoEnabledWebChromeClient.webView != null) {
            VideoEnabledWebChromeClient.webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWeb_details != null) {
            mWeb_details.onResume();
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

        // The popup player is stopped here. The related player is paused in onPause and destroyed
        // in onDestroy.
        if (jwPlayer != null) {
            jwPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing first stops onNext from running against views that are being torn down.
        if (newsDisposable != null) {
            newsDisposable.dispose();
        }
        // Passing null removes every pending callback, including the 500 ms ad refresh.
        adsHandler.removeCallbacksAndMessages(null);
        // Ads are removed from the same parent and sticky frame they were added to.
        new UtilAds(this)
                .setParentView(linLaySingleNews)
                .setStickyView(frmSticky)
                .destroyAds(true);
        if (jwPlayer2 != null) {
            jwPlayer2.destroyJwPlayer();
        }

        if (jwPlayer != null) {
            jwPlayer.destroyJwPlayer();
        }


        if (mWeb_details != null) {
            // Child views are removed before destroy, and the field is then set to null so later
            // lifecycle calls skip it.
            mWeb_details.removeAllViews();
            mWeb_details.destroy();
        }
        mWeb_details = null;
        if (VideoEnabledWebChromeClient.webView != null) {
            VideoEnabledWebChromeClient.webView.removeAllViews();
            if (VideoEnabledWebChromeClient.webView != null) {
                VideoEnabledWebChromeClient.webView.destroy();
            }
        }

        // Clears the static reference so it no longer holds the destroyed web view after this
        // activity is gone.
        VideoEnabledWebChromeClient.webView = null;


        // super.onDestroy runs last, after all views and players are released.
        super.onDestroy();
    }


    /**
     * Adds a source row only when the article has source info, inserting it right after the share
     * bar. If the share bar is not a child of linLaySingleNews, indexOfChild returns -1 and the
     * row goes to index 0. Errors are printed and skipped.
     */
    private void addArticleSourceInfo(Article item) {
        try {
            if (item.getArticleSourceInfo() != null) {
                ArticleSourceView rowView = new ArticleSourceView(this);
                rowView.setArticleSourceInfo(item.getArticleSourceInfo());
                rowView.setSabah(GlobalMethods.getCurrentFlavor(NewsDetailActivity.this) == AllFlavors.SABAH);
                rowView.setFlowSourceRow(frameDetailSources);
                linLaySingleNews.addView(rowView.init(), linLaySingleNews.indexOfChild(mShareBar) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh UtilAds on each call with the current nameForUrl, cID and the masthead and
     * showcase flags. It is called on every scroll and once after the request, so it runs many
     * times while the screen is open.
     */
    private void addRemoveAds() {
        new UtilAds(this)
                .setParentView(linLaySingleNews)
                .setNameForUrl(nameForUrl)
                .setCID(cID)
                .setActiveMasthead(showMastheadAds)
                .setActiveShowCase(showCaseAds)
                .setTag(getLocalClassName())
                .setPd(0, 8, 0, 0)
                .setPd2(0, 0, 0, 5)
                .addRemoveAds();
    }
}
