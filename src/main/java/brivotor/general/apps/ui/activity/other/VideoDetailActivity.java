/*
 * Shows one video's detail page. The launching intent supplies either a stored list of articles
 * with a position, or a single video id. The video's details are fetched from the API and fill the
 * title, spot, date, web body and source row, and the video then plays in a player view added to
 * the page. Related videos go to a list adapter, or to the base activity's component loader for
 * one flavor. Ads are placed in the page, and a sticky ad appears after scrolling. Lifecycle
 * callbacks forward start, stop, pause and resume to the player and web views, and onDestroy
 * disposes the request and releases the views.
 */
package brivotor.general.apps.ui.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.comscore.Analytics;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.activity.core.CoreNewBaseActivity;
import brivotor.general.apps.ui.activity.core.CoreToolbarActivity;
import brivotor.general.apps.ui.adapter.RelatedVideosAdapter;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.AnalyticsParameters;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.SettingsTypes;
import brivotor.general.apps.ui.listener.SpecialWebListener;
import brivotor.general.apps.ui.model.apimodel.GetVideoModel.VideoModel;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.player.JWPlayer.JwPlayer;
import brivotor.general.apps.ui.view.scrollview.LockableScrollView;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.view.webview.SpecialWebView;
import brivotor.general.apps.ui.view.webview.client.VideoEnabledWebChromeClient;
import brivotor.general.apps.ui.widget.Ads.AdsView;
import brivotor.general.apps.ui.widget.Ads.UtilAds;
import brivotor.general.apps.ui.widget.ArticleSource.ArticleSourceView;
import brivotor.general.apps.ui.widget.ShareBar.ShareBar;
import brivotor.general.apps.ui.widget.Sources.FlowLayout;
import brivotor.general.apps.ui.widget.SuccessOrErrorBar.LoadStatus;
import brivotor.general.apps.util.DateUtils;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;
import brivotor.general.apps.util.TinyDB;
import brivotor.general.apps.util.VideoToken;

public class VideoDetailActivity extends CoreToolbarActivity {
    FrameLayout frameTopBanner, mFrame_videoContent;
    FrameLayout frameBottomBanner;
    FrameLayout frmSticky;
    TTextView mTv_Date, mTv_title, mTv_spot;
    SpecialWebView mWeb_detailContent;
    RecyclerView mRec_relatedVideos;
    /**
     * Set only in openVideoWithID's onNext, once the response list has at least one item; it keeps
     * the whole response for the video being shown.
     */
    public VideoModel mCurrentVideoModel;
    RelatedVideosAdapter mAdapter;
    LoadStatus mLoadStatus;
    Article videoArticle;
    boolean showRelatedNews;
    private LockableScrollView nestedScrollView;
    private LinearLayout llMain;
    private FlowLayout frameDetailSources;
    private JwPlayer jwPlayer;
    private RelativeLayout relLayShareAndDate;
    private ShareBar shareBar;
    private ImageButton imgBtnShareVideo;
    private TTextView tvShareVideo;
    private boolean showMastheadAds = false;
    private boolean showCaseAds = false;
    private boolean showStickyAds = false;
    /**
     * Holds the articles for list mode, or one article for id mode; startVideo removes the playing
     * article before building the related adapter from it.
     */
    ArrayList<Article> mRelatedList;
    String mAdUnit;
    private RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Index in mRelatedList of the video to play; getSingleVideo resets it to 0 because its list
     * has only one item.
     */
    int position = 0;
    /**
     * categoryID and nameForUrl stay empty until a video loads; they are then copied into the
     * player, the ad requests and the base activity's component loader.
     */
    String categoryID = "";
    String nameForUrl = "";
    /**
     * Collects the subscription made in openVideoWithID so onDestroy can dispose it before the
     * views are released.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_details);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mLoadStatus = findViewById(R.id.ls_videoListDetails);
        nestedScrollView = findViewById(R.id.sv_videoListDetails);
        mRec_relatedVideos = findViewById(R.id.rec_videoDetailRelated);
        mRec_relatedVideos.setLayoutManager(new LinearLayoutManager(this));
        mRec_relatedVideos.setNestedScrollingEnabled(false);
        llMain = findViewById(R.id.llMain);
        relLayShareAndDate = findViewById(R.id.relLayShareAndDate);
        frameDetailSources = findViewById(R.id.frameDetailSources);
        frameBottomBanner = findViewById(R.id.frame_videoDetailsBottomBanner);
        frmSticky = findViewById(R.id.frame_stickyAds);
        shareBar = findViewById(R.id.shareBarVideo);
        tvShareVideo = findViewById(R.id.tvShareVideo);
        imgBtnShareVideo = findViewById(R.id.imgBtnShareVideo);


        // The sticky frame starts hidden because the scroll listener only acts on it while it is
        // GONE. Making it visible there means addSticky runs once.
        frmSticky.setVisibility(View.GONE);
        nestedScrollView.setEnabled(true);
        nestedScrollView.setScrollingEnabled(true);


        // A preference picks which of two frames holds the masthead banner: one below the video,
        // or the top frame.
        if (Preferences.getBoolean(this, ApiListEnums.SETTINGS_VIDEO_DETAIL_MASTHEAD_BOTTOM_OF_VIDEO.getType())) {
            frameTopBanner = findViewById(R.id.frmMastedBottomOfVideo);
        } else {
            frameTopBanner = findViewById(R.id.frame_videoDetailsTopBanner);
        }

        frameTopBanner.setVisibility(View.VISIBLE);
        // Each ad kind is enabled only when both its global flag and its video-detail flag are
        // true.
        showMastheadAds = Preferences.getBoolean(this, ApiListEnums.SETTINGS_MASTHEAD_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.SETTINGS_VIDEO_DETAIL_MASTHEAD_IS_ACTIVE.getType());
        showCaseAds = Preferences.getBoolean(this, ApiListEnums.SETTINGS_SHOWCASE_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.SETTINGS_VIDEO_DETAIL_SHOWCASE_IS_ACTIVE.getType());
        showStickyAds = Preferences.getBoolean(this, ApiListEnums.SETTINGS_STICKY_IS_ACTIVE.getType()) && Preferences.getBoolean(this, ApiListEnums.SETTINGS_VIDEO_DETAIL_STICKY_IS_ACTIVE.getType());


        frameTopBanner.addView(new AdsView(this).setType(AdsType.ADS_320x142));
        frameBottomBanner.addView(new AdsView(this).setType(AdsType.ADS_300x250));

        // Replaces the process VM policy with one built with no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Two launch modes. List mode needs adUnitTag and position and reads JSON strings
            // stored under arrayListVideo. Id mode needs videoID and adUnitTag. Any other extras,
            // or none, show the error toast and close the screen.
            if (extras.containsKey("adUnitTag") && extras.containsKey("position")) {
                try {
                    mRelatedList = new ArrayList<>();
                    TinyDB tinyDB = new TinyDB(this);
                    Gson gson = new Gson();
                    // The stored list is read again on each pass and every entry is parsed into an
                    // Article with Gson. An empty stored list leaves mRelatedList empty, so
                    // startVideo does nothing and the load status is never updated.
                    for (int i = 0; i < tinyDB.getListString("arrayListVideo").size(); i++) {
                        mRelatedList.add(gson.fromJson(tinyDB.getListString("arrayListVideo").get(i), Article.class));
                    }
                    mAdUnit = extras.getString("adUnitTag");
                    position = extras.getInt("position");
                    // Related videos default to shown in list mode; id mode never sets this flag,
                    // so it stays false and no related content is shown.
                    showRelatedNews = extras.getBoolean("showRelatedNews", true);

                    startVideo();
                } catch (Exception e) {
                    Toast.makeText(this, "Video yüklenirken bir hata oluştu.", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            } else if (extras.containsKey("videoID") && extras.containsKey("adUnitTag")) {
                mAdUnit = extras.getString("adUnitTag");
                getSingleVideo(extras.getString("videoID"));
            } else {
                Toast.makeText(this, "Video yüklenirken bir hata oluştu.", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, "Video yüklenirken bir hata oluştu.", Toast.LENGTH_SHORT).show();
            finish();
        }


    }


    /**
     * Needs a non-empty mRelatedList and a valid position. It starts the detail request, binds the
     * views that request fills, and builds the related adapter from the remaining articles.
     */
    private void startVideo() {
        if (mRelatedList != null && mRelatedList.size() > 0)
            try {
                // selected is null when position is past the end of the list, and the retry action
                // then does nothing.
                final Article selected = mRelatedList.size() > position ? mRelatedList.get(position) : null;
                if (mLoadStatus != null)
                    mLoadStatus.setOnLoadTryAgain(() -> new Handler().postDelayed(() -> {
                        try {
                            if (selected != null)
                                openVideoWithID(selected.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 1000));
                try {
                    // The request is started before the views below are looked up. Its results
                    // arrive on the main thread only after this method returns, so onNext finds
                    // the views already bound.
                    if (mRelatedList.size() > position)
                        openVideoWithID(mRelatedList.get(position).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mFrame_videoContent = (FrameLayout) findViewById(R.id.frame_videoContent);
                mTv_title = (TTextView) findViewById(R.id.tv_videoDetailTitle);
                mTv_Date = (TTextView) findViewById(R.id.tv_videoDetailDate);
                mWeb_detailContent = (SpecialWebView) findViewById(R.id.web_videoDetailContent);
                mWeb_detailContent.setContentType("app-video");
                mTv_spot = (TTextView) findViewById(R.id.tv_videoDetailSpot);
                // Removes the playing video from the list. With five articles and position 2, the
                // adapter gets four items and the third one is gone.
                mRelatedList.remove(position);
                mAdapter = new RelatedVideosAdapter(mRelatedList, this);
                // Title and spot sizes come from the reading-font preferences, defaulting to 25
                // and 22.
                mTv_title.setTextSize(Preferences.getInt(this, SettingsTypes.NEWS_TITLE_FONT_SIZE.getType(), 25));
                mTv_spot.setTextSize(Preferences.getInt(this, SettingsTypes.NEWS_SPOT_FONT_SIZE.getType(), 22));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
    }


    /**
     * Requests a video's details by its lowercased id. Each call creates a new player in
     * onSubscribe, so a retry replaces the previous player instance.
     */
    public void openVideoWithID(String id) {

        ApiClient.getClientApi(this).create(RestInterface.class).
                getVideoURL(ApiListEnums.DETAILS_VIDEO.getApi(this), id.toLowerCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<VideoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                        jwPlayer = new JwPlayer(VideoDetailActivity.this);

                    }

                    @Override
                    public void onNext(VideoModel model) {
                        try {
                            // Cleared first so onComplete can tell whether this response produced
                            // an article. An empty response list makes get(0) throw; the catch
                            // below swallows it, videoArticle stays null, and onComplete shows the
                            // error state.
                            videoArticle = null;
                            videoArticle = model.getData().getListVideoHomeAndDetailPage().getResponse().get(0);

                            if (videoArticle.getTitle() != null && !TextUtils.isEmpty(videoArticle.getTitle())) {
                                mTv_title.setText(videoArticle.getTitle());
                            } else {
                                mTv_title.setText("");
                            }


                            // The spot is set as returned and may be null.
                            mTv_spot.setText(videoArticle.getSpot());

                            addArticleSourceInfo(videoArticle);

                            // Date source order: the output date, formatted through a string
                            // resource for one flavor and otherwise rendered as HTML; then the
                            // modified date converted by DateUtils.convertDate4; otherwise the
                            // date view is hidden.
                            if (videoArticle.getOutputDate() != null && !TextUtils.isEmpty(videoArticle.getOutputDate())) {
                                if (GlobalMethods.getCurrentFlavor(VideoDetailActivity.this) == AllFlavors.SABAH) {
                                    mTv_Date.setText(Html.fromHtml(getResources().getString(R.string.son_guncelleme2, GlobalMethods.convertDateToString(VideoDetailActivity.this, videoArticle.getOutputDate().trim()), "")));
                                } else
                                    mTv_Date.setText(Html.fromHtml(videoArticle.getOutputDate().trim()));
                            } else if (videoArticle.getModifiedDate() != null && !TextUtils.isEmpty(videoArticle.getModifiedDate())) {
                                mTv_Date.setText(DateUtils.convertDate4(VideoDetailActivity.this, videoArticle.getModifiedDate()));
                            } else {
                                mTv_Date.setVisibility(View.GONE);
                            }

                            mWeb_detailContent.setArticle(videoArticle);
                            mWeb_detailContent.loadNews();
                            mWeb_detailContent.setOnSelectedURL(new SpecialWebListener(VideoDetailActivity.this, null, null));


                            // get(0) above has already succeeded, so the list is non-empty
                            // whenever this line is reached.
                            if (model.getData().getListVideoHomeAndDetailPage().getResponse().size() > 0) {

                                mCurrentVideoModel = model;
                                String videoTitleForAnalytic = videoArticle.getTitle();

                                String videoCategoryForAnalytic = videoArticle.getCategoryName();
                                categoryID = videoArticle.getCategoryId();
                                nameForUrl = videoArticle.getNameForUrl();

                                // URL order: the SMIL URL, then the mobile URL, then the plain
                                // video URL. The chosen URL goes through VideoToken when it
                                // matches the host checked below, and is otherwise played as is.
                                String videoUriSmill = videoArticle.getVideoSmilUrl();
                                String videoUriMobil = videoArticle.getVideoMobileUrl();
                                String videoUri = videoArticle.getVideoUrl();
                                // Without a player, the rest of this branch and shareVideo are
                                // skipped, but onComplete still runs.
                                if (jwPlayer == null)
                                    return;


                                // URLs on this CDN need a token before they can be played
                                if (videoUriSmill != null && !TextUtils.isEmpty(videoUriSmill)) {
                                    if (videoUriSmill.contains("atv-vod.ercdn.net"))
                                        new VideoToken().getVideoToken(videoUriSmill, VideoDetailActivity.this).setVideoComplated(new VideoToken.getVideoComplated() {
                                            @Override
                                            public void onSuccess(String videoUrl) {
                                                playVideo(videoUrl);
                                            }
                                        });
                                    else
                                        playVideo(videoUriSmill);
                                } else if (videoUriMobil != null && !TextUtils.isEmpty(videoUriMobil)) {
                                    if (videoUriMobil.contains("atv-vod.ercdn.net"))
                                        new VideoToken().getVideoToken(videoUriMobil, VideoDetailActivity.this).setVideoComplated(new VideoToken.getVideoComplated() {
                                            @Override
                                            public void onSuccess(String videoUrl) {
                                                playVideo(videoUrl);
                                            }
                                        });
                                    else
                                        playVideo(videoUriMobil);

                                } else {
                                    if (videoUri.contains("atv-vod.ercdn.net"))
                                        new VideoToken().getVideoToken(videoUri, VideoDetailActivity.this).setVideoComplated(new VideoToken.getVideoComplated() {
                                            @Override
                                            public void onSuccess(String videoUrl) {
                                                playVideo(videoUrl);
                                            }
                                        });
                                    else
                                        playVideo(videoUri);
                                }
                                // One page-view event per loaded video, carrying its category name
                                // and title.
                                new BrivotorAnalytic(VideoDetailActivity.this)
                                        .setIsPageView(true)
                                        .setLoggable(true)
                                        .setEventName(AnalyticsEvents.VIDEO_DETAILS.getEventName())
                                        .addParameter(AnalyticsParameters.CATEGORY.getParametersName(), videoCategoryForAnalytic)
                                        .addParameter(AnalyticsParameters.TITLE.getParametersName(), videoTitleForAnalytic)
                                        .sendEvent();

                                // The player view is attached to the video frame only after the
                                // URL choice above has been made.
                                mFrame_videoContent.addView(jwPlayer);

                            }

                            shareVideo(videoArticle);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request puts the load status into its error state; the retry
                        // action set in startVideo can then reload.
                        mLoadStatus.loadStatusError("");
                    }

                    @Override
                    public void onComplete() {
                        // A null article means onNext never produced one, for example because the
                        // response list was empty.
                        if (videoArticle == null) {
                            mLoadStatus.loadStatusError("");
                            return;
                        }
                        // The adapter gets the player view. For one flavor, related content comes
                        // from the base activity's getAllComponent, filled into llMain; otherwise
                        // the adapter is attached to the RecyclerView.
                        if (showRelatedNews) {
                            mAdapter.setJwPlayerView(jwPlayer);
                            if (GlobalMethods.getCurrentFlavor(VideoDetailActivity.this) == AllFlavors.SABAH) {
                                // These fields belong to the base activity and are what
                                // getAllComponent reads. The cast is needed because this class
                                // declares its own nameForUrl, which hides the inherited field.
                                contentView = llMain;
                                activityType = ActivityTypes.CATEGORY_RELATED_VIDEOS;
                                ((CoreNewBaseActivity) VideoDetailActivity.this).nameForUrl = VideoDetailActivity.this.nameForUrl;
                                currentCategoryID = categoryID;
                                articleId = videoArticle.getId();
                                isRemoveAll = false;

                                getAllComponent();
                            } else
                                mRec_relatedVideos.setAdapter(mAdapter);
                        }
                        mLoadStatus.loadStatusSuccess();
                        // On every scroll change, the in-content masthead and showcase ads are
                        // added or removed through UtilAds for the current category.
                        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                            try {
                                new UtilAds(VideoDetailActivity.this)
                                        .setParentView(llMain)
                                        .setNameForUrl(nameForUrl)
                                        .setCID(categoryID)
                                        .setActiveMasthead(showMastheadAds)
                                        .setActiveShowCase(showCaseAds)
                                        .setTag(getLocalClassName())
                                        .setPd(0, 2, 0, 1)
                                        .setPd2(0, 2, 0, 2)
                                        .addRemoveAds();

                                int scrollY = nestedScrollView.getScrollY();
                                if (frmSticky != null) {
                                    if (frmSticky.getVisibility() == View.GONE) {
                                        // Once scrollY passes ConstantsCommon.HEIGHT_FOR_STICKY,
                                        // the frame becomes visible and the sticky ad is added.
                                        // Because the frame is no longer GONE, later scrolls skip
                                        // this block.
                                        if (scrollY > ConstantsCommon.HEIGHT_FOR_STICKY) {
                                            frmSticky.setVisibility(View.VISIBLE);
                                            addSticky();
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        });
                    }


                });
    }


    /**
     * Does nothing without a title and URL. Shared links are the domain for this package name
     * followed by the article's relative URL.
     */
    private void shareVideo(Article currentModel) {
        if (currentModel == null || currentModel.getTitle() == null || currentModel.getUrl() == null)
            return;
        Context context = this;
        // One flavor hides the share bar and shows a single share button with a label. Other
        // flavors show the bar. The bar's listener is set in both cases.
        if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.SABAH) {
            shareBar.setVisibility(View.GONE);
            imgBtnShareVideo.setVisibility(View.VISIBLE);
            tvShareVideo.setVisibility(View.VISIBLE);

            imgBtnShareVideo.setOnClickListener((View v) ->
                    GlobalIntent.shareGeneral(
                            context,
                            ApplicationsWebUrls.getDomain(getApplicationInfo().packageName) + currentModel.getUrl(),
                            currentModel.getTitle()));
        } else
            shareBar.setVisibility(View.VISIBLE);

        shareBar.setSocialMediaClickListener(new ShareBar.shareNewsClickListener() {
            @Override
            public void onClickFacebook() {
                // Facebook, Twitter and WhatsApp receive the title, a newline, then the link; the
                // general share passes link and title separately.
                GlobalIntent.shareFacebook(context, currentModel.getTitle() + "\n" + ApplicationsWebUrls.getDomain(context.getApplicationInfo().packageName) + currentModel.getUrl());
            }

            @Override
            public void onClickTwitter() {
                GlobalIntent.shareTwitter(context, currentModel.getTitle() + "\n" + ApplicationsWebUrls.getDomain(context.getApplicationInfo().packageName) + currentModel.getUrl());
            }

            @Override
            public void onClickWhatsApp() {
                GlobalIntent.shareWhatApp(context, currentModel.getTitle() + "\n" + ApplicationsWebUrls.getDomain(context.getApplicationInfo().packageName) + currentModel.getUrl());
            }

            @Override
            public void onClickGeneral() {
                GlobalIntent.shareGeneral(context, ApplicationsWebUrls.getDomain(context.getApplicationInfo().packageName) + currentModel.getUrl(), currentModel.getTitle());
            }

            @Override
            public void onClickTextChanger() {

            }
        });
    }


    /**
     * Reads videoArticle, nameForUrl and categoryID, so it must run after onNext has set them. Any
     * failure while configuring or starting the player is only printed.
     */
    private void playVideo(String url) {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            jwPlayer.setVideoURL(url);
            jwPlayer.setArticle(videoArticle);
            jwPlayer.setActivity(this);
            jwPlayer.setNameForUrl(nameForUrl);
            jwPlayer.setCategoryId(categoryID);
            jwPlayer.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Id mode: fetches the details, wraps the first result as a one-item list at position 0 and
     * hands it to startVideo, which requests the same id again. An empty response changes nothing,
     * and an error shows a toast while the screen stays open.
     */
    public void getSingleVideo(String id) {
        ApiClient.getClientApi(this).create(RestInterface.class).
                getVideoURL(ApiListEnums.DETAILS_VIDEO.getApi(this), id.toLowerCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<VideoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoModel model) {

                        try {
                            if (model.getData().getListVideoHomeAndDetailPage().getResponse().size() > 0) {
                                ArrayList<Article> list = new ArrayList<>();
                                list.add(model.getData().getListVideoHomeAndDetailPage().getResponse().get(0));

                                mRelatedList = list;
                                position = 0;
                                startVideo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(VideoDetailActivity.this, "Video yüklenirken bir hata oluştu.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // mFrame_videoContent is set only in startVideo, so these player calls are skipped until a
        // video has been set up.
        if (mFrame_videoContent != null && jwPlayer != null) {
            jwPlayer.stop();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The check keeps repeated starts from registering this activity twice; onPause removes
        // the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (mFrame_videoContent != null && jwPlayer != null) {
            jwPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFrame_videoContent != null && jwPlayer != null) {
            jwPlayer.pause();
        }

        if (mWeb_detailContent != null)
            mWeb_detailContent.onPause();
        // VideoEnabledWebChromeClient.webView is a static field, so it is paused and resumed along
        // with this screen's own web view.
        if (VideoEnabledWebChromeClient.webView != null)
            VideoEnabledWebChromeClient.webView.onPause();
        // The analytics SDK is told the user interface is inactive and the app has left the
        // foreground; onResume reports the reverse.
        Analytics.notifyUxInactive();
        Analytics.notifyExitForeground();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFrame_videoContent != null && jwPlayer != null) {
            jwPlayer.resume();

        }
        Analytics.notifyUxActive();
        Analytics.notifyEnterForeground();

        if (mWeb_detailContent != null)
            mWeb_detailContent.onResume();
        if (VideoEnabledWebChromeClient.webView != null)
            VideoEnabledWebChromeClient.webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Ads are torn down first, then the request is disposed so a late response does not reach
        // the views released below.
        new UtilAds(this).setParentView(llMain).setStickyView(frmSticky).destroyAds(true);
        mDisposables.dispose();


        if (mWeb_detailContent != null) {
            mWeb_detailContent.removeAllViews();
            if (mWeb_detailContent != null)
                mWeb_detailContent.destroy();
        }
        mWeb_detailContent = null;

        if (VideoEnabledWebChromeClient.webView != null) {
            VideoEnabledWebChromeClient.webView.removeAllViews();
            if (VideoEnabledWebChromeClient.webView != null)
                VideoEnabledWebChromeClient.webView.destroy();

        }

        // The static web view is set to null after it is destroyed, so other code reading it
        // afterwards sees null and not a destroyed view.
        VideoEnabledWebChromeClient.webView = null;

        super.onDestroy();


        // The player is destroyed and its frame emptied after super.onDestroy; any failure here is
        // only printed.
        try {
            if (mFrame_videoContent != null && jwPlayer != null) {
                jwPlayer.destroyJwPlayer();
                mFrame_videoContent.removeAllViews();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs only when the article has video source info. The source view is inserted just after the
     * share and date row: if that row is at index 3 of llMain, the new view goes in at index 4.
     */
    private void addArticleSourceInfo(Article articleChild) {
        try {
            if (articleChild.getVideoSourceInfo() != null) {
                ArticleSourceView sourceView = new ArticleSourceView(this);
                sourceView.setArticleSourceInfo(articleChild.getVideoSourceInfo());
                sourceView.setSabah(GlobalMethods.getCurrentFlavor(this) == AllFlavors.SABAH);
                sourceView.setFlowSourceRow(frameDetailSources);
                View sourceInfoView = sourceView.init();
                llMain.addView(sourceInfoView, llMain.indexOfChild(relLayShareAndDate) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the sticky ad over the scroll view in frmSticky, with bottom padding of 55 and 110
     * for the two padding sets. Whether an ad shows depends on showStickyAds.
     */
    private void addSticky() {

        new UtilAds(this)
                .setStickyParentView(nestedScrollView)
                .setStickyView(frmSticky)
                .setNameForUrl(nameForUrl)
                .setCID(categoryID)
                .setActiveSticky(showStickyAds)
                .setTag(getLocalClassName())
                .setPd(0, 0, 0, 55)
                .setPd2(0, 0, 0, 110)
                .addSticky();
    }

}
