/*
 * Embeds a JW Player view in a RelativeLayout, builds a one-item playlist for an article or live
 * stream, and attaches IMA ad breaks and comScore streaming analytics. Setters store the
 * configuration; init() resolves the article and, when needed, a tokenized URL, then initialize()
 * inflates the layout, builds ad breaks through configurationAds() and addRoll(), and hands
 * everything to setup(). setup() configures the view, starts an analytics session in initTiak()
 * and registers listeners in addAllListener(). From then on the listeners drive shared state:
 * ad-playing flags, a paused-seconds counter used as the live DVR offset, a live clock that
 * triggers live mid-roll and overlay ads, and the resume position. Moving to another list item
 * destroys the player and repeats init().
 */
package brivotor.general.apps.ui.player.JWPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.comscore.streaming.AdvertisementMetadata;
import com.comscore.streaming.ContentMetadata;
import com.comscore.streaming.StreamingAnalytics;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.gson.Gson;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.media.ads.AdBreak;
import com.longtailvideo.jwplayer.media.ads.AdSource;
import com.longtailvideo.jwplayer.media.ads.AdType;
import com.longtailvideo.jwplayer.media.ads.Advertising;
import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.ads.ImaAdvertising;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.cache.ViewedVideoCache;
import brivotor.general.apps.ui.activity.other.JwPlayerActivity;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.constants.TiakChannels;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.VideoPlayerAds;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.VideoPlayerAds.Roll;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.generic.cache.LikeItem;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.util.DateUtils;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;
import brivotor.general.apps.util.VideoToken;

/**
 * A custom view whose start, stop, pause and resume calls forward to the inner JWPlayerView and do
 * nothing until initialize() has found that view in the inflated layout.
 */
public class JwPlayer extends RelativeLayout {

    /**
     * Used for window flags, orientation requests and finishing; it must be set before
     * initialize(), which calls getWindow() on it without a null check.
     */
    private Activity activity;
    private ActivityTypes activityTypes;

    private String TAG = "JwPlayer";

    private JWPlayerView mPlayerView;

    private String nameForUrl = "";
    private String categoryId = "";

    private boolean autoStart = true;
    private boolean isLive = false;
    /**
     * Current fullscreen flag; changeOrientation() toggles it, the fullscreen listener mirrors it,
     * and initialize() resets it from isFullScreenState.
     */
    public boolean isFullScreen = false;
    /**
     * The requested starting state, written only by setFullScreen(), so every rebuild through
     * initialize() starts from it again.
     */
    private boolean isFullScreenState = false;
    /**
     * IMA is the source for pre- and post-roll breaks and for live ad playback; overlay breaks
     * switch themselves to VAST in addRoll().
     */
    private final AdSource adSource = AdSource.IMA;
    private AdvertisingBase advertising;

    private TTextView tvEpisodeName;
    private ImageView imvBtnExitPlayer,
            imgExoControlFullScreen, imgExoControlFastForward, imgExoControlFastBackward,
            imgExoControlNext, imgExoControlPrevious;

    private Article mArticle;
    private List<Article> allArticle;

    private int position = 0;

    /**
     * Guards the resume seek in the play listener; it is never set back to true, so items reached
     * later through next or previous start from their beginning.
     */
    private boolean isFirstLoad = true;

    /**
     * Numeric type code; 10, 11 and 12 select the BOLUM, FRAGMAN and OZELVIDEO ad zones in
     * addRoll(), and any other value falls back to the BOLUM zones.
     */
    private int videoType;
    /**
     * Index into allArticle; init() reads the article at it and playSelected() moves it.
     */
    private int selectedIndex;
    private String mVideoURL;
    private String videoID;
    /**
     * Holds saved playback positions; the first play event reads from it and saveStatus() writes
     * to it.
     */
    private ViewedVideoCache viewedVideo;

    ImaSdkSettings imaSdkSettings;

    ImaAdvertising imaAdvertising;

    /**
     * Stays null until configurationAds() finds stored ad settings; setup() attaches
     * imaAdvertising only when this list holds at least one break.
     */
    LinkedList<AdBreak> adBreakList = null;
    RelativeLayout relLayJwPlayer;

    private boolean isAdsPlaying = false;

    /**
     * These four are static, so every JwPlayer instance in the process shares them; initialize()
     * sets isSetMetadata and isAdsFinish back to true.
     */
    private static boolean isSetMetadata;
    private static ContentMetadata cm;
    private static AdvertisementMetadata am;
    /**
     * False while an ad plays; the play listener only reports content playback to analytics while
     * it is true.
     */
    private static boolean isAdsFinish;
    /**
     * Stays null unless GlobalMethods.isNeedTiak() is true; every analytics call checks it first.
     */
    private StreamingAnalytics sa;

    /**
     * In live mode it counts the seconds spent paused; setDVR() reports that count as the DVR
     * offset.
     */
    CountDownTimer countDownTimer;
    int timerSecondCount = 0;

    /**
     * Used only in live mode: configurationAds() stores the resolved mid-roll and overlay rolls
     * here, and the time listener polls them.
     */
    VideoPlayerAds.Roll aliveMidRoll, aliveOverlay;
    /**
     * These two flags stop a live overlay or mid-roll from being requested again while one is
     * already in progress.
     */
    boolean isOverlayAdsShowingForLiveStream;
    boolean isAdsPlayingForLiveStream;
    Timer tmr;
    /**
     * Seconds counted by the live timer since the last play event; the time listener compares it
     * with each roll offset.
     */
    long liveTimeSeconds = 0;

    /**
     * Set for 300 ms after a tap on the player display so that a second tap can be recognised as a
     * double tap.
     */
    boolean doubleClick = false;

    public JwPlayer(Context context) {
        super(context);
    }

    public JwPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JwPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public JwPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Resolves which article and URL to play, then runs initialize() either directly or after a
     * token request.
     */
    public void init() {
        try {
            // The article is taken from the list only for non-live playback with an in-range
            // index; otherwise the one given to setArticle() is kept.
            if (selectedIndex >= 0) {
                if (allArticle != null && selectedIndex < allArticle.size() && !isLive) {
                    mArticle = allArticle.get(selectedIndex);

                }
            }

            Log.i(TAG, "init-url: " + selectedIndex + " ->  " + mVideoURL);
            // The token request is skipped for live streams, when there is no article, when the
            // article needs no token, or when the URL already contains this device's Android ID; a
            // null URL reaching contains() throws and lands in the catch below.
            if (isLive || mArticle == null || !mArticle.isTokenRequired() || mVideoURL.contains(GlobalMethods.getAndroidID(getContext()))) {
                initialize();
            } else {
                // initialize() runs only inside onSuccess here, so the player is not built until
                // the token request reports success.
                new VideoToken().getVideoToken(mVideoURL, getContext()).setVideoComplated(new VideoToken.getVideoComplated() {
                    @Override
                    public void onSuccess(String videoURL) {
                        try {
                            Log.i(TAG, "init-url: " + selectedIndex + "//" + videoURL);
                            mVideoURL = videoURL;
                            initialize();
                        } catch (Exception e) {
                            // If applying the new URL fails, the player is still built with
                            // whatever URL is stored.
                            e.printStackTrace();
                            initialize();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while choosing the path falls back to building the player with the
            // current URL.
            e.printStackTrace();

            initialize();
        }
    }

    /**
     * Builds the whole player: layout, controls, ad settings and playlist, then calls setup().
     * Each call starts from an empty layout, so it can be repeated when another item is selected.
     */
    public void initialize() {
        isFullScreen = isFullScreenState;
        Log.i(TAG, "initialize: " + mVideoURL);
        // An empty VmPolicy replaces the process-wide VM policy, so no VM violations are detected
        // after this point.
        StrictMode.VmPolicy builder = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(builder);

        // Keeps the screen on while this player is on screen.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        viewedVideo = GlobalMethods.getViewedVideo(getContext());

        // Resetting the shared flags makes the next content play send content metadata to
        // analytics.
        isSetMetadata = true;
        isAdsFinish = true;

        // Old children are removed before inflating so that repeated calls do not stack several
        // player layouts.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.jw_player_layout, this, true);

        // Other audio is stopped only on Android O (API 26) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) GlobalMethods.stopAudio(getContext());
        mPlayerView = findViewById(R.id.jwPlayer);
        relLayJwPlayer = findViewById(R.id.relLayJwPlayer);
        imvBtnExitPlayer = findViewById(R.id.imvBtnExitPlayer);
        imvBtnExitPlayer = imvBtnExitPlayer;
        imgExoControlPrevious = findViewById(R.id.imgExoControlPrevious);
        imgExoControlFullScreen = findViewById(R.id.imgExoControlFullScreen);
        imgExoControlFastForward = findViewById(R.id.imgExoControlFastForward);
        imgExoControlFastBackward = findViewById(R.id.imgExoControlFastBackward);
        imgExoControlNext = findViewById(R.id.imgExoControlNext);
        tvEpisodeName = findViewById(R.id.tvEpisodeName);

        // Returning false lets the touch continue to the player controls; the listener only syncs
        // the episode name with the control bar and then refreshes the overlay buttons.
        findViewById(R.id.vBottomControls).setOnTouchListener((view, motionEvent) -> {
            try {
                if (allArticle != null && allArticle.size() > 0)
                    tvEpisodeName.setVisibility(mPlayerView.isControlBarVisible() ? VISIBLE : GONE);
                visibleItems();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        });
        // The exit button starts hidden; visibleItems() and exitButtonShowHide() decide when it
        // appears.
        imvBtnExitPlayer.setVisibility(GONE);
        // In fullscreen both the container and the player fill the parent and the player is
        // switched to fullscreen.
        if (isFullScreenState) {
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Apply layout parameters to the RelativeLayout and PlayerView
            relLayJwPlayer.setLayoutParams(layoutParams);
            mPlayerView.setLayoutParams(layoutParams);
            mPlayerView.setFullscreen(true, true);
        } else {
            // Define the desired height for the PlayerView
            int width = GlobalMethods.getScreenWidth(getContext());
            // The division happens before the multiplication, so a width of 1080 gives 1080 / 16 =
            // 67, then 67 * 9 = 603 pixels, slightly under the exact 607.
            int desiredHeight = width / 16 * 9;

            // Create layout parameters for the PlayerView
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, desiredHeight);

            // Apply layout parameters to the PlayerView
            mPlayerView.setLayoutParams(layoutParams);
        }

        // Inside JwPlayerActivity the exit button saves the position and finishes with RESULT_OK;
        // anywhere else it toggles fullscreen.
        imvBtnExitPlayer.setOnClickListener(view -> {
            if (activity instanceof JwPlayerActivity) {
                saveStatus();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else onlyClosePlayer();
        });

        // IMA settings carry the language "tr" and the player's version code.
        imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
        imaSdkSettings.setLanguage("tr");
        imaSdkSettings.setPlayerVersion(mPlayerView.getVersionCode());

        // configurationAds() must run before ImaAdvertising is created because it fills
        // adBreakList; with no stored settings the list keeps whatever it held before.
        configurationAds();
        imaAdvertising = new ImaAdvertising(adBreakList, imaSdkSettings);

        try {
            List<PlaylistItem> mPlaylists = new ArrayList<>();
            String videoTitle = "";
            // A title is built only for non-live list playback when the article asks for chapter
            // tags; a null mArticle here throws, the exception is caught and setup() is skipped.
            if (!isLive && allArticle != null && allArticle.size() > 0 && mArticle.isChapterShowTag()) {
                String episode = "";
                if (mArticle.getEpisode() != null && !mArticle.getEpisode().toString().equals("")) {
                    String season = mArticle.getEpisode().toString();
                    // Strips ".0" from the stored episode value, so "12.0" becomes "12".
                    episode = season.replace(".0", "");
                }

                String episodeType = "";
                // Types 10 and 11 append an episode suffix, so episode "5" with type 10 becomes
                // "5. Bölüm".
                if (mArticle.getVideoTypeId() == 10) {
                    episodeType = ". Bölüm";
                } else if (mArticle.getVideoTypeId() == 11) {
                    episodeType = ". Bölüm Fragmanı";
                }

                videoTitle = episode + episodeType;

                // Any other type uses the short title, or an empty title when there is none.
                if (episodeType.isEmpty()) {
                    if (mArticle.getTitleShort() != null && !mArticle.getTitleShort().isEmpty()) {
                        videoTitle = mArticle.getTitleShort();
                    } else videoTitle = "";
                }
            }

            mPlaylists.add(
                    new PlaylistItem.Builder()
                            .title(videoTitle)
                            .file(mVideoURL)
                            .build());

            // The playlist always has exactly one item, the current URL.
            setup(mPlaylists);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Flips isFullScreen and requests portrait or landscape to match. For live streams in the ATV
     * flavor it first resizes the layout based on the old state: going fullscreen fills the
     * parent, and leaving it gives the container a 16:9 height.
     */
    void changeOrientation() {
        if (isLive) {
            if (GlobalMethods.getCurrentFlavor(getContext()) == AllFlavors.ATV) {
                if (!isFullScreen) {
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    // Apply layout parameters to the RelativeLayout and PlayerView
                    relLayJwPlayer.setLayoutParams(layoutParams);
                    mPlayerView.setLayoutParams(layoutParams);
                } else {
                    int width = GlobalMethods.getScreenWidth(getContext());
                    int desiredHeight = width / 16 * 9;

                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, desiredHeight);

                    relLayJwPlayer.setLayoutParams(layoutParams);
                }
            }
        }

        // The flag is flipped after the resizing above, which relies on the value from before this
        // call.
        if (isFullScreen) {
            isFullScreen = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isFullScreen = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Refreshes the overlay buttons after the state change.
        visibleItems();
    }

    /**
     * Applies the playlist to the player view, then starts a new analytics session and registers
     * listeners in that order. Autostart is off while GlobalMethods.isShowInterstitialAd is set.
     */
    private void setup(List<PlaylistItem> playlist) {
        PlayerConfig config = new PlayerConfig.Builder()
                .playlist(playlist)
                .controls(true)
                .advertising(adBreakList != null && adBreakList.size() > 0 ? imaAdvertising : null)
                .autostart(GlobalMethods.isShowInterstitialAd ? false : autoStart)
                .build();

        mPlayerView.setup(config);

        initTiak();
        addAllListener();

        // A VIDEO_PLAY page-view event with category and id is sent only for non-live playback
        // with a known article.
        if (!isLive && mArticle != null) {
            BrivotorAnalytic brivotorAnalytic = new BrivotorAnalytic(getContext());
            brivotorAnalytic.setIsPageView(true);
            brivotorAnalytic.setLoggable(true);
            brivotorAnalytic.addParameter(AnalyticsEvents.CATEGORY_NAME.getEventName(), mArticle.getCategoryName());
            brivotorAnalytic.addParameter(AnalyticsEvents.VIDEO_ID.getEventName(), mArticle.getId());
            brivotorAnalytic.setEventName(AnalyticsEvents.VIDEO_PLAY.getEventName());
            brivotorAnalytic.sendEvent();
        }
    }

    /**
     * Multi-item variant: it clears the current playlist, turns on the next-up display and, when
     * isPlaySelected is true, jumps to selectedIndex before starting analytics and listeners.
     */
    private void setup(List<PlaylistItem> playlist, int selectedIndex, boolean isPlaySelected) {
        if (mPlayerView.getPlaylist() != null) mPlayerView.getPlaylist().clear();

        PlayerConfig config = new PlayerConfig.Builder()
                .playlist(playlist)
                .controls(true)
                .nextUpDisplay(true)
                .advertising(adBreakList != null && adBreakList.size() > 0 ? imaAdvertising : null)
                .autostart(GlobalMethods.isShowInterstitialAd ? false : autoStart)
                .build();


        mPlayerView.setup(config);
        if (isPlaySelected)
            mPlayerView.playlistItem(selectedIndex);
        initTiak();
        addAllListener();

        if (!isLive && mArticle != null) {
            BrivotorAnalytic brivotorAnalytic = new BrivotorAnalytic(getContext());
            brivotorAnalytic.setIsPageView(true);
            brivotorAnalytic.setLoggable(true);
            brivotorAnalytic.addParameter(AnalyticsEvents.CATEGORY_NAME.getEventName(), mArticle.getCategoryName());
            brivotorAnalytic.addParameter(AnalyticsEvents.VIDEO_ID.getEventName(), mArticle.getId());
            brivotorAnalytic.setEventName(AnalyticsEvents.VIDEO_PLAY.getEventName());
            brivotorAnalytic.sendEvent();
        }
    }


    /**
     * Switches to another list item by storing its SMIL URL, index and id, destroying the current
     * player and running init() again, which picks the article at the new index. A null URL only
     * shows a toast and leaves the index unchanged.
     */
    private void playSelectedItem(int index) {
        Log.i(TAG, "playSelectedItem: " + index);
        String url = allArticle.get(index).getVideoSmilUrl();
        mVideoURL = url;
        if (url != null) {
            selectedIndex = index;
            videoID = allArticle.get(index).getId();
            destroyJwPlayer();
            init();
        } else {
            Toast.makeText(getContext(), "Hata oluştu", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a playlist item for a list entry; the current article uses mVideoURL, which may carry
     * a token, instead of its mobile URL. isCurrent is only logged, and any exception returns
     * null.
     */
    private PlaylistItem getPlayItem(int index, boolean isCurrent) {
        try {
            Article article = allArticle.get(index);
            String url = article.getVideoMobileUrl();
            if (article.getId().equals(mArticle.getId())) url = mVideoURL;
            Log.i(TAG, "getPlayItem: " + isCurrent + "//" + url);
            String episode = "";
            if (article.getEpisode() != null && !article.getEpisode().toString().equals("")) {
                String season = article.getEpisode().toString();
                episode = season.replace(".0", "");
            }

            String episodeType = "";
            if (article.getVideoTypeId() == 10) {
                episodeType = ". Bölüm";
            } else if (article.getVideoTypeId() == 11) {
                episodeType = ". Bölüm Fragmanı";
            }

            String videoTitle = episode + episodeType;

            if (episodeType.isEmpty()) {
                if (article.getTitleShort() != null && !article.getTitleShort().isEmpty()) {
                    videoTitle = article.getTitleShort();
                } else videoTitle = "";
            }
            return new PlaylistItem
                    .Builder()
                    .title(videoTitle)
                    .file(url)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * In JwPlayerActivity it saves the position and finishes with RESULT_OK; elsewhere it only
     * leaves fullscreen on the player view.
     */
    public void closeFullScreen() {
        if (activity instanceof JwPlayerActivity) {
            saveStatus();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            mPlayerView.setFullscreen(false, true);
        }
    }

    /**
     * Toggles the overlay controls: they are shown if the episode name is currently hidden, and
     * hidden otherwise.
     */
    private void visibleItems() {
        boolean isVisible = tvEpisodeName.getVisibility() != VISIBLE;

        Log.i(TAG, "onDisplayClick: " + isVisible);

        tvEpisodeName.setVisibility(GONE);
        if (mPlayerView != null) {

            if (mPlayerView.getPlaylist() != null) {
                if (allArticle != null && allArticle.size() > 0 && !isLive) {

                    int playItem = 0;

                    // An out-of-range index falls back to item 0; with the one-item playlist and
                    // selectedIndex 4, the title comes from item 0.
                    if (selectedIndex > 0 && selectedIndex < mPlayerView.getPlaylist().size())
                        playItem = selectedIndex;
                    PlaylistItem item = mPlayerView.getPlaylist().get(playItem);
                    String itemTitle = "";
                    if (item != null) {
                        itemTitle = item.getTitle();
                    }

                    tvEpisodeName.setText(itemTitle);
                    tvEpisodeName.setVisibility(isVisible ? VISIBLE : GONE);
                    imgExoControlFastForward.setVisibility(isVisible ? VISIBLE : INVISIBLE);
                    imgExoControlFastBackward.setVisibility(isVisible ? VISIBLE : INVISIBLE);
                    imvBtnExitPlayer.setVisibility(isVisible ? VISIBLE : INVISIBLE);

                    // Previous and next are shown only when the list has more than one article.
                    boolean isHaveNext = allArticle != null && allArticle.size() > 1;
                    imgExoControlPrevious.setVisibility(isVisible && isHaveNext ? VISIBLE : INVISIBLE);
                    imgExoControlNext.setVisibility(isVisible && isHaveNext ? VISIBLE : INVISIBLE);
                    return;
                }
            }
        }

        // Live playback, an empty list or no playlist ends here, where the exit button shows only
        // in fullscreen.
        imvBtnExitPlayer.setVisibility(isFullScreen ? VISIBLE : INVISIBLE);
    }

    /**
     * Replaces the description_url value in an ad tag with this article's page URL: an absolute
     * article URL is used as is, and a relative one is appended to the domain for the app package.
     * Null or empty tags come back unchanged.
     */
    private String getRollZoneWithDescriptionUrl(String url) {
        if (url != null && !url.isEmpty()) {
            try {
                String packageName = getContext().getApplicationInfo().packageName;
                String descriptionUrl = ApplicationsWebUrls.getDomain(packageName);
                if (mArticle != null && mArticle.getUrl() != null) {
                    if (mArticle.getUrl().startsWith("http")) {
                        descriptionUrl = mArticle.getUrl();
                    } else descriptionUrl += mArticle.getUrl();
                }

                if (url.contains("description_url")) {
                    String param = Uri.parse(url).getQueryParameter("description_url");

                    String strToReplace = "description_url=" + param;
                    String encodedParam = "description_url=" + URLEncoder.encode(param, "UTF-8");
                    String strNew = "description_url=" + descriptionUrl;

                    if (url.contains(encodedParam))
                        url = url.replace(encodedParam, strNew);
                    else url = url.replace(strToReplace, strNew);

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        Log.i(TAG, "getRollZoneWithDescriptionUrl: " + url);
        return url;
    }

    private void configurationAds() {
        // Empty or missing settings make Gson return null, and no ads are configured.
        String jsonAds = Preferences.getString(getContext(), ApiListEnums.SETTINGS_VIDEO_PLAYER_ADS.getType(), "");
        VideoPlayerAds playerAds = new Gson().fromJson(jsonAds, VideoPlayerAds.class);

        if (playerAds != null) {
            Roll preRoll = playerAds.getPreRoll();

            Roll roll = playerAds.getMidRoll();

            Roll overlay = playerAds.getOverlay();

            Roll postRoll = playerAds.getPostRoll();

            adBreakList = new LinkedList<>();

            // For live streams only the pre-roll becomes an ad break. Mid-roll and overlay are
            // kept as rolls with resolved ad units for the time listener to play on a schedule.
            if (isLive) {
                if (roll != null && roll.isActive()) {
                    String adUnit;
                    if (roll.getZones() != null && !roll.getZones().isEmpty()) {
                        // A non-empty zone list without "canliyayin" gives a null ad unit, which
                        // getRollZoneWithDescriptionUrl() passes through and the time listener
                        // then ignores.
                        if (roll.getZones().toLowerCase().contains("canliyayin")) {
                            adUnit = GlobalMethods.getCategoryZone(getContext(), nameForUrl, categoryId, AdsType.ADS_MIDROLL_BOLUM);
                        } else adUnit = null;
                    } else adUnit = GlobalMethods.getCategoryZone(getContext(), nameForUrl, categoryId, AdsType.ADS_MIDROLL_BOLUM);
                    adUnit = getRollZoneWithDescriptionUrl(adUnit);

                    roll.setAdUnit(adUnit);
                    aliveMidRoll = roll;
                    Log.i(TAG, "configurationAds: " + adUnit);
                }

                if (overlay != null && overlay.isActive()) {
                    String adUnit;
                    if (overlay.getZones() != null && !overlay.getZones().isEmpty()) {
                        if (overlay.getZones().toLowerCase().contains("canliyayin")) {
                            adUnit = GlobalMethods.getCategoryZone(getContext(), nameForUrl, categoryId, AdsType.ADS_OVERLAY_BOLUM);
                        } else adUnit = null;
                    } else adUnit = GlobalMethods.getCategoryZone(getContext(), nameForUrl, categoryId, AdsType.ADS_OVERLAY_BOLUM);
                    adUnit = getRollZoneWithDescriptionUrl(adUnit);

                    overlay.setAdUnit(adUnit);
                    aliveOverlay = overlay;
                    Log.i(TAG, "configurationAds: " + adUnit);
                }

                addRoll(preRoll, "pre");
            } else {

                // On-demand playback can queue all four kinds, and addRoll() decides for each one
                // whether it applies.
                addRoll(preRoll, "pre");

                addRoll(roll, "mid");
                addRoll(overlay, "overlay");

                addRoll(postRoll, "post");
            }

            advertising = new Advertising(adSource, adBreakList);
        }
    }

    /**
     * Chooses an ad zone for one roll kind from videoType and the roll's zone list, resolves it to
     * an ad tag and appends the resulting breaks to adBreakList. adBreakList must already exist,
     * because configurationAds() creates it before calling this.
     */
    private void addRoll(Roll roll, String type) {
        Log.i(TAG, "addRoll: " + type);

        // In the ATV flavor, an article that disallows ads suppresses every roll for types 10, 11
        // and 12; other types still get ads.
        if (mArticle != null && GlobalMethods.getCurrentFlavor(getContext()) == AllFlavors.ATV) {
            if (!mArticle.showAd()) {
                if (videoType == 10 || videoType == 11 || videoType == 12) {
                    // The article disables ads for these video types
                    return;
                }
            }
        }

        if (roll != null && roll.isActive()) {
            AdsType adsType = null;
            switch (type) {
                case "pre":
                    // With a zone list, types 10 to 12 need their own keyword: type 11 with zones
                    // "bolum" gets no type, so no pre-roll is added. Other types use the BOLUM
                    // zone.
                    if (roll.getZones() != null && !roll.getZones().isEmpty()) {
                        // A live stream without "canliyayin" in its zones falls through to the
                        // videoType checks below.
                        if (isLive && roll.getZones().toLowerCase().contains("canliyayin")) {
                            adsType = AdsType.ADS_PREROLL_CANLIYAYIN;
                        } else if (videoType == 11 && roll.getZones().toLowerCase().contains("fragman")) {
                            adsType = AdsType.ADS_PREROLL_FRAGMAN;
                        } else if (videoType == 12 && roll.getZones().toLowerCase().contains("ozelvideo")) {
                            adsType = AdsType.ADS_PREROLL_OZELVIDEO;
                        } else if (videoType == 10 && roll.getZones().toLowerCase().contains("bolum")) {
                            adsType = AdsType.ADS_PREROLL_BOLUM;
                        } else if (videoType != 10 && videoType != 11 && videoType != 12) {
                            adsType = AdsType.ADS_PREROLL_BOLUM;
                        }
                    } else {
                        if (isLive) {
                            adsType = AdsType.ADS_PREROLL_CANLIYAYIN;
                        } else if (videoType == 11) {
                            adsType = AdsType.ADS_PREROLL_FRAGMAN;
                        } else if (videoType == 12) {
                            adsType = AdsType.ADS_PREROLL_OZELVIDEO;
                        } else adsType = AdsType.ADS_PREROLL_BOLUM;
                    }

                    break;
                case "mid":
                    if (roll.getZones() != null && !roll.getZones().isEmpty()) {
                        if (videoType == 11 && roll.getZones().toLowerCase().contains("fragman")) {
                            adsType = AdsType.ADS_MIDROLL_FRAGMAN;
                        } else if (videoType == 12 && roll.getZones().toLowerCase().contains("ozelvideo")) {
                            adsType = AdsType.ADS_MIDROLL_OZELVIDEO;
                        } else if (videoType == 10 && roll.getZones().toLowerCase().contains("bolum")) {
                            adsType = AdsType.ADS_MIDROLL_BOLUM;
                        } else if (videoType != 10 && videoType != 11 && videoType != 12) {
                            adsType = AdsType.ADS_MIDROLL_BOLUM;
                        }
                    } else {
                        if (videoType == 11) {
                            adsType = AdsType.ADS_MIDROLL_FRAGMAN;
                        } else if (videoType == 12) {
                            adsType = AdsType.ADS_MIDROLL_OZELVIDEO;
                        } else adsType = AdsType.ADS_MIDROLL_BOLUM;
                    }

                    break;
                case "overlay":
                    if (roll.getZones() != null && !roll.getZones().isEmpty()) {
                        if (videoType == 11 && roll.getZones().toLowerCase().contains("fragman")) {
                            adsType = AdsType.ADS_OVERLAY_FRAGMAN;
                        } else if (videoType == 12 && roll.getZones().toLowerCase().contains("ozelvideo")) {
                            adsType = AdsType.ADS_OVERLAY_OZELVIDEO;
                        } else if (videoType == 10 && roll.getZones().toLowerCase().contains("bolum")) {
                            adsType = AdsType.ADS_OVERLAY_BOLUM;
                        } else if (videoType != 10 && videoType != 11 && videoType != 12) {
                            adsType = AdsType.ADS_OVERLAY_BOLUM;
                        }
                    } else {
                        if (videoType == 11) {
                            adsType = AdsType.ADS_OVERLAY_FRAGMAN;
                        } else if (videoType == 12) {
                            adsType = AdsType.ADS_OVERLAY_OZELVIDEO;
                        } else adsType = AdsType.ADS_OVERLAY_BOLUM;
                    }

                    break;
                case "post":
                    if (roll.getZones() != null && !roll.getZones().isEmpty()) {
                        if (videoType == 11 && roll.getZones().toLowerCase().contains("fragman")) {
                            adsType = AdsType.ADS_POSTROLL_FRAGMAN;
                        } else if (videoType == 12 && roll.getZones().toLowerCase().contains("ozelvideo")) {
                            adsType = AdsType.ADS_POSTROLL_OZELVIDEO;
                        } else if (videoType == 10 && roll.getZones().toLowerCase().contains("bolum")) {
                            adsType = AdsType.ADS_POSTROLL_BOLUM;
                        } else if (videoType != 10 && videoType != 11 && videoType != 12) {
                            adsType = AdsType.ADS_POSTROLL_BOLUM;
                        }
                    } else {
                        if (videoType == 11) {
                            adsType = AdsType.ADS_POSTROLL_FRAGMAN;
                        } else if (videoType == 12) {
                            adsType = AdsType.ADS_POSTROLL_OZELVIDEO;
                        } else adsType = AdsType.ADS_POSTROLL_BOLUM;
                    }

                    break;
            }

            // A null type or an empty zone resolution adds nothing.
            if (adsType != null) {
                String adsCategoryId = GlobalMethods.getCategoryZone(getContext(), nameForUrl, categoryId, adsType);
                if (adsCategoryId != null && !adsCategoryId.isEmpty()) {

                    adsCategoryId = getRollZoneWithDescriptionUrl(adsCategoryId);

                    Log.i(TAG, "addRoll: " + type + " // " + adsCategoryId);

                    // Pre- and post-rolls add a single break whose offset is the word "pre" or
                    // "post".
                    if (type.equals("pre") || type.equals("post")) {
                        AdBreak adBreak = new AdBreak.Builder()
                                .source(adSource)
                                .tag(adsCategoryId)
                                .offset(type)
                                .build();

                        adBreakList.add(adBreak);
                    } else if (mArticle != null) {
                        int duration = 0;
                        if (mArticle.getVideoDuration() != null && !mArticle.getVideoDuration().isEmpty())
                            duration = Integer.parseInt(mArticle.getVideoDuration());

                        // Breaks fall on multiples of the offset: duration 1500 and offset 600
                        // with no max count give 1500 / 600 = 2 breaks, at 600 and 1200.
                        if (roll.getOffset() > 0 && duration > 0 && roll.getOffset() < duration) {

                            int count = 0;
                            if (roll.getMaxShowCount() > 0) {
                                count = roll.getMaxShowCount();
                            } else count = duration / roll.getOffset();

                            int offset = roll.getOffset();
                            int total = 0;
                            for (int i = 0; i < count; i++) {
                                total += offset;

                                // With max count 5, the same numbers give 600 and 1200, then 1800
                                // > 1500 ends the method.
                                if (total > duration) return;

                                AdBreak adBreak = new AdBreak.Builder()
                                        .tag(adsCategoryId)
                                        .offset("" + total)
                                        .build();

                                // Overlays become non-linear VAST breaks; mid-roll breaks set no
                                // source here.
                                if (type.equals("overlay")) {
                                    adBreak.setAdType(AdType.NONLINEAR);
                                    adBreak.setSource(AdSource.VAST);
                                }

                                adBreakList.add(adBreak);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves selectedIndex one step and plays that item, recursing past entries whose isAds() is
     * true. From index 2 with entry 1 marked as an ad, the index moves to 1, then to 0, and item 0
     * is played.
     */
    private void playSelected(boolean isPre) {
        if (isPre) {
            // At index 0 or below a toast is shown and nothing changes.
            if (selectedIndex <= 0) {
                Toast.makeText(getContext(), "Liste sonu", Toast.LENGTH_LONG).show();
                return;
            }

            boolean isExistNext = allArticle.get(selectedIndex - 1).isAds();
            if (isExistNext) {
                selectedIndex--;
                playSelected(true);
                return;
            }
            selectedIndex--;
        } else {
            if (allArticle != null && allArticle.size() > 0) {


                // The last index shows a toast and stops.
                if (selectedIndex >= (allArticle.size() - 1)) {
                    Toast.makeText(getContext(), "Liste başı", Toast.LENGTH_LONG).show();
                    return;
                }

                boolean isExistNext = allArticle.get(selectedIndex + 1).isAds();
                if (isExistNext) {
                    selectedIndex++;
                    playSelected(false);
                    return;
                }
                selectedIndex++;
            }
        }

        playSelectedItem(selectedIndex);
    }

    /**
     * Registers every control and player listener on the current mPlayerView; setup() calls it
     * after each configuration.
     */
    private void addAllListener() {
        mPlayerView.addOnAdImpressionListener(adImpressionEvent -> {
            Log.i(TAG, "onAdImpression: " + adImpressionEvent.getTag());
        });
        // The next button steps the index down through playSelected(true), and the previous button
        // steps it up.
        imgExoControlNext.setOnClickListener(view -> playSelected(true));
        imgExoControlPrevious.setOnClickListener(view -> playSelected(false));

        imgExoControlFastForward.setOnClickListener(view -> {
            try {
                double currentPosition = mPlayerView.getPosition();
                double duration = mPlayerView.getDuration();
                // Skips 10 seconds forward, capped at the duration, and resumes playback.
                double newPosition = Math.min(currentPosition + 10, duration); // 10 saniye ileri atla
                mPlayerView.seek(newPosition);
                mPlayerView.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        imgExoControlFastBackward.setOnClickListener(view -> {
            try {
                double currentPosition = mPlayerView.getPosition();
                // Steps 10 seconds back, not below 0, and resumes playback.
                double newPosition = Math.max(currentPosition - 10, 0); // 10 saniye geri al
                if (currentPosition > 10)
                    newPosition = currentPosition - 10;
                mPlayerView.seek(newPosition);
                mPlayerView.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        imgExoControlFullScreen.setOnClickListener(view -> {
            onlyClosePlayer();
        });

        // The episode name is shown while the control bar is hidden, then visibleItems() flips the
        // overlay.
        mPlayerView.addOnControlBarVisibilityListener(controlBarVisibilityEvent -> {
            Log.i(TAG, "onControlBarVisibilityChanged: " + controlBarVisibilityEvent.isVisible());
            if (allArticle != null && allArticle.size() > 0)
                tvEpisodeName.setVisibility(controlBarVisibilityEvent.isVisible() ? GONE : VISIBLE);

            visibleItems();
        });

        // A second tap within 300 ms toggles fullscreen
        mPlayerView.addOnDisplayClickListener(displayClickEvent -> {
            Log.i(TAG, "addAllListener: " + doubleClick);

            // On a second tap within the window the orientation is toggled; the flag is then set
            // again, so a third quick tap toggles it once more.
            if (doubleClick) {
                doubleClick = false;
                changeOrientation();
            }

            doubleClick = true;
            new Handler(Looper.getMainLooper()).postDelayed(() -> doubleClick = false, 300);
        });

        // In live mode a pause starts the paused-seconds counter for the DVR offset and stops the
        // live ad clock.
        mPlayerView.addOnPauseListener(pauseEvent -> {
            startTimer();
            stopTimerForLiveStream();
            Log.i(TAG, "onPause: ");
            if (sa != null) {
                sa.notifyPause();
            }
        });
        mPlayerView.addOnPlayListener(playEvent -> {

            // Restarts the live ad clock at 0 and hides the exit button while ads are marked as
            // playing.
            startTimerForLiveStream();
            Log.i(TAG, "onPlay: " + mPlayerView.getDuration());
            isAdsPlaying = false;
            exitButtonShowHide();

            // On the first play only, the cached position for videoID is applied.
            if (isFirstLoad) {
                if (viewedVideo != null && videoID != null) {
                    isFirstLoad = false;
                    double position = viewedVideo.getPosition(videoID);
                    mPlayerView.seek(position);
                }
                isFirstLoad = false;
            }

            if (sa != null) {
                // Content playback is reported only when no ad is active, and content metadata is
                // sent once per analytics session.
                if (isAdsFinish) {
                    if (isSetMetadata) {
                        sa.setMetadata(cm);
                        isSetMetadata = false;
                    }


                    // setDVR() reads the paused-seconds count before cancelTimer() below sets it
                    // back to 0.
                    setDVR();

                    sa.notifyPlay();
                    sa.notifyBufferStop();

                    cancelTimer();

                }
            }
            cancelTimer();
        });

        mPlayerView.addOnErrorListener(errorEvent -> {
            Log.i(TAG, "onError: " + errorEvent.getMessage());
        });
        // When the content ends, analytics gets an end event and initTiak() opens a new session
        // whose first play resends metadata.
        mPlayerView.addOnCompleteListener(completeEvent -> {
            Log.i(TAG, "onComplete: ");
            if (sa != null) {
                sa.notifyEnd();
            }

            initTiak();
        });
        mPlayerView.addOnBufferListener(bufferEvent -> {
            Log.i(TAG, "bufferState: notifyBufferStart");
            if (sa != null) {
                sa.notifyBufferStart();
            }
        });


        // Marks an ad as active so content reporting stops, and reports the ad with metadata
        // linked to the current content metadata.
        mPlayerView.addOnAdPlayListener(adPlayEvent -> {
            Log.i(TAG, "adListener onAdPlay: " + adPlayEvent.getTag());

            if (allArticle != null && allArticle.size() > 0)
                tvEpisodeName.setVisibility(VISIBLE);
            visibleItems();
            isAdsPlaying = true;
            exitButtonShowHide();

            isAdsFinish = false;
            if (sa != null) {
                am = new AdvertisementMetadata.Builder()
                        .mediaType(211)
                        .relatedContentMetadata(cm)
                        .build();

                sa.setMetadata(am);
                sa.notifyPlay();
            }
        });
        // After an ad error the ad flags are cleared, analytics gets an end event, and content
        // playback resumes.
        mPlayerView.addOnAdErrorListener(adErrorEvent -> {
            Log.i(TAG, "adListener: " + adErrorEvent.getTag());
            Log.i(TAG, "adListener: " + adErrorEvent.getMessage());
            isAdsPlaying = false;
            isOverlayAdsShowingForLiveStream = false;

            isAdsFinish = true;
            if (sa != null) {
                sa.notifyEnd();
            }

            playStatus(true);
        });

        // A skipped ad clears the flags and restarts the live clock but sends no analytics end
        // event.
        mPlayerView.addOnAdSkippedListener(adSkippedEvent -> {
            Log.i(TAG, "adListener: " + adSkippedEvent);
            isAdsPlaying = false;
            isAdsFinish = true;
            isOverlayAdsShowingForLiveStream = false;
            continueLiveStream();
        });

        // A completed ad clears the flags, restarts the live clock, ends the ad in analytics and
        // resumes content.
        mPlayerView.addOnAdCompleteListener(adCompleteEvent -> {
            isAdsPlaying = false;
            isOverlayAdsShowingForLiveStream = false;
            continueLiveStream();

            isAdsFinish = true;
            if (sa != null) {
                sa.notifyEnd();
            }

            playStatus(true);
            Log.i(TAG, "addAllListener onAdComplete: ");
        });


        // After a seek, analytics gets the new position and metadata is not sent again on the next
        // play; the paused-seconds count is reset.
        mPlayerView.addOnSeekedListener(seekedEvent -> {
            Log.i(TAG, "addAllListener seekedEvent: " + seekedEvent.getPosition());
            if (mPlayerView != null && sa != null) {
                sa.notifySeekStart();
                // The cast applies before the multiplication, so a position of 12.7 s becomes 12,
                // then 12000 ms.
                long positionMillis = (long) mPlayerView.getPosition() * 1000;
                sa.startFromPosition(positionMillis);

                isSetMetadata = false;
                timerSecondCount = 0;
            }
        });

        // In live mode, after more than 5 clock seconds, a roll fires when the clock is a multiple
        // of its offset. With offset 600 the first mid-roll fires 600 s after play. The flags
        // block repeat requests within the same second.
        mPlayerView.addOnTimeListener(timeEvent -> {
            if (isLive && liveTimeSeconds > 5) {
                if (aliveMidRoll != null && aliveMidRoll.getAdUnit() != null && aliveMidRoll.getOffset() > 0) {
                    if (liveTimeSeconds % aliveMidRoll.getOffset() == 0 && !isAdsPlayingForLiveStream) {
                        addRollToLiveStream(true);
                    }
                }

                if (aliveOverlay != null && aliveOverlay.getAdUnit() != null && aliveOverlay.getOffset() > 0) {
                    if (liveTimeSeconds % aliveOverlay.getOffset() == 0 && !isOverlayAdsShowingForLiveStream) {
                        addRollToLiveStream(false);
                    }
                }
            }
        });

        // Outside JwPlayerActivity the flag follows the player's own fullscreen changes, and the
        // exit button is updated to match.
        mPlayerView.addOnFullscreenListener(fullscreenEvent -> {
            Log.i(TAG, "addOnFullscreenListener: " + fullscreenEvent);
            if (!(activity instanceof JwPlayerActivity)) {
                isFullScreen = fullscreenEvent.getFullscreen();
                exitButtonShowHide();
            }
        });
    }


    /**
     * setFullscreen() receives the opposite of the current flag, and changeOrientation() then
     * flips the flag to match.
     */
    public void onlyClosePlayer() {
        mPlayerView.setFullscreen(!isFullScreen, true);
        changeOrientation();
    }

    /**
     * Reports a 30-minute DVR window (1,800,000 ms) and the paused seconds as the offset, capped
     * at 1800: 95 paused seconds give 95000 ms, and 2000 give 1,800,000 ms.
     */
    private void setDVR() {
        if (isLive) {
            // Live streams use a 30-minute DVR window
            sa.setDvrWindowLength(1800 * 1000);

            if (timerSecondCount > 1800) {
                timerSecondCount = 1800;
            }

            sa.startFromDvrWindowOffset(timerSecondCount * 1000);
            Log.i(TAG, "setDVR: " + timerSecondCount);
        }
    }

    /**
     * In live mode it starts a 30-minute countdown that adds one to timerSecondCount each second.
     * It does nothing while a countdown exists, so repeated pauses keep counting on the same one.
     */
    private void startTimer() {
        if (isLive) {
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(1800 * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        timerSecondCount++;
                        Log.i(TAG, "timerCount : " + timerSecondCount);
                    }

                    @Override
                    public void onFinish() {
                    }
                }.start();
            }
        }
    }

    /**
     * Stops the countdown, runs its empty finish handler, sets the count back to 0 and allows a
     * new countdown to be created.
     */
    private void cancelTimer() {
        Log.i(TAG, "cancelTimer: ");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            timerSecondCount = 0;
            countDownTimer = null;
        }
    }

    public void playStatus(boolean isPlay) {
        if (mPlayerView != null) {
            if (isPlay) {
                mPlayerView.play();
            } else mPlayerView.pause();
        }
    }

    /**
     * The exit button shows only in fullscreen with no ad playing.
     */
    private void exitButtonShowHide() {
        int visible = GONE;

        if (!isAdsPlaying) {
            if (isFullScreen) visible = VISIBLE;
        }

        imvBtnExitPlayer.setVisibility(visible);
    }

    /**
     * Creates a new analytics session on every call, using the channel id for both the
     * implementation and the project id, then builds content metadata. isSetMetadata makes the
     * next content play send it.
     */
    private void initTiak() {
        if (GlobalMethods.isNeedTiak()) {
            sa = new StreamingAnalytics();
            sa.createPlaybackSession();
            
            sa.setMediaPlayerName(ConstantsCommon.MEDIA_PLAYER_NAME);
            sa.setMediaPlayerVersion(ConstantsCommon.MEDIA_PLAYER_VERSION);

            sa.setImplementationId(TiakChannels.getChannelId(getContext().getApplicationInfo().packageName));
            sa.setProjectId(TiakChannels.getChannelId(getContext().getApplicationInfo().packageName));
            setMetadata(mArticle);

            isSetMetadata = true;
        }
    }

    /**
     * Builds the static content metadata. Live streams get only a media type and station code.
     * On-demand items get full program details, with date and time parts taken from the creation
     * date. A caught exception leaves the previous metadata in place.
     */
    private void setMetadata(Article article) {
        if (isLive) {
            try {

                cm = new ContentMetadata.Builder()
                        .mediaType(113)
                        .stationCode(TiakChannels.getChannelId(activity.getApplicationInfo().packageName) + "")
                        .classifyAsCompleteEpisode(true)
                        .build();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            if (article != null) {
                try {

                    int publishYear = DateUtils.getPartOfDate(article.getCreatedDateReal(), "yyyy");
                    int publishMonth = DateUtils.getPartOfDate(article.getCreatedDateReal(), "MM");
                    int publishDay = DateUtils.getPartOfDate(article.getCreatedDateReal(), "dd");

                    int publishHour = DateUtils.getPartOfDate(article.getCreatedDateReal(), "HH");
                    int publishMinute = DateUtils.getPartOfDate(article.getCreatedDateReal(), "mm");

                    long lengthMillisecond = 0;
                    if (article.getVideoDuration() != null && !article.getVideoDuration().isEmpty())
                        lengthMillisecond = Long.parseLong(article.getVideoDuration()) * 1000;


                    cm = new ContentMetadata.Builder()
                            .mediaType((lengthMillisecond > 600000) ? 112 : 111)
                            .uniqueId(article.getId() + "")
                            .length(lengthMillisecond)
                            .dictionaryClassificationC3("*null")
                            .dictionaryClassificationC4("*null")
                            .dictionaryClassificationC6("*null")
                            .stationTitle(GlobalMethods.getCurrentFlavor(getContext()).name() + "")
                            .stationCode(TiakChannels.getChannelId(getContext().getApplicationInfo().packageName) + "")
                            .publisherName(ConstantsCommon.PUBLISHER_NAME)
                            .programTitle(URLEncoder.encode(article.getCategoryName() + "", "UTF-8"))
                            .episodeTitle(article.getTitleShort() + "")
                            .mediaFormat(1001)
                            .distributionModel(901)
                            .episodeId((article.getEpisode() != null)
                                    ? article.getEpisode() + "" : "")
                            .genreName(article.getBroadcastKind() + "")
                            .dateOfTvAiring(publishYear, publishMonth, publishDay)
                            .feedType(301)
                            .deliveryMode(502)
                            .programId(article.getId() + "")
                            .timeOfTvAiring(publishHour, publishMinute)
                            .timeOfProduction(publishHour, publishMinute)
                            .classifyAsCompleteEpisode(true)
                            .build();
                } catch (UnsupportedEncodingException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Both timers are stopped before the view is destroyed. mPlayerView stays assigned, so its
     * guarded methods still reach the destroyed view.
     */
    public void destroyJwPlayer() {
        cancelTimer();
        stopTimerForLiveStream();
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView.removeAllViews();
        }
    }

    /**
     * Stores the current position and duration for videoID; it needs viewedVideo, which
     * initialize() loads.
     */
    public void saveStatus() {
        if (mPlayerView != null && viewedVideo != null && videoID != null) {
            LikeItem likeItem = new LikeItem();
            likeItem.setPosition(mPlayerView.getPosition());
            likeItem.setDuration(mPlayerView.getDuration());
            likeItem.setId(videoID);
            viewedVideo.add(likeItem);
        }
    }

    public void start() {
        if (mPlayerView != null) {
            mPlayerView.onStart();
        }
    }

    public void stop() {
        if (mPlayerView != null) {
            mPlayerView.onStop();
        }
    }

    public void pause() {
        if (mPlayerView != null) {
            mPlayerView.onPause();
        }
    }

    public void resume() {
        if (mPlayerView != null) {
            mPlayerView.onResume();
        }
    }

    public void setVideoURL(String videoURL) {
        mVideoURL = videoURL;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setArticle(Article article) {
        mArticle = article;
    }

    public void setAllArticle(List<Article> allArticle) {
        this.allArticle = allArticle;
    }

    public void setNameForUrl(String nameForUrl) {
        this.nameForUrl = nameForUrl;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setLive(boolean isLive) {
        this.isLive = isLive;
    }

    /**
     * Sets both the current flag and the state that later rebuilds restore.
     */
    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        isFullScreenState = isFullScreen;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * In live mode it resets the clock to 0 on every call. A new Timer is created, and the
     * mid-roll block is cleared, only when none exists. Ticks start immediately, then follow every
     * 1000 ms, and each tick is posted to the main thread to increment the clock.
     */
    private void startTimerForLiveStream() {
        if (isLive) {
            liveTimeSeconds = 0;
            Log.i(TAG, "startTimerForLiveStream: " + tmr);
            if (tmr == null) {
                isAdsPlayingForLiveStream = false;
                tmr = new Timer();
                TimerTask tt = new TimerTask() {
                    @Override
                    public void run() {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            try {
                                liveTimeSeconds++;
                                Log.i(TAG, "run: " + liveTimeSeconds);
                            } catch (Exception err) {
                                stopTimerForLiveStream();
                            }
                        });
                    }

                };


                tmr.schedule(tt, 0, 1000);
            }
        }
    }

    /**
     * The mid-roll block is set even when no timer is running, and it stays set until
     * startTimerForLiveStream() creates a new timer.
     */
    private void stopTimerForLiveStream() {
        isAdsPlayingForLiveStream = true;
        if (tmr != null) {
            tmr.cancel();
            tmr.purge();
            tmr = null;
        }
    }

    /**
     * A live mid-roll pauses the content and stops the clock until the ad ends; an overlay plays
     * over the running stream. The roll's ad unit is passed to playAd() with the IMA source.
     */
    private void addRollToLiveStream(boolean isMidRoll) {

        if (isMidRoll) {
            mPlayerView.pause();
            stopTimerForLiveStream();
        } else {
            isOverlayAdsShowingForLiveStream = true;
        }

        VideoPlayerAds.Roll roll = isMidRoll ? aliveMidRoll : aliveOverlay;
        mPlayerView.playAd(adSource, roll.getAdUnit());
    }

    /**
     * Restarts the live clock after an ad; it has no effect outside live mode.
     */
    private void continueLiveStream() {
        startTimerForLiveStream();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivityTypes(ActivityTypes activityTypes) {
        this.activityTypes = activityTypes;
    }

    public ActivityTypes getActivityTypes() {
        return activityTypes;
    }

    public JWPlayerView getmPlayerView(){
        return mPlayerView;
    }

}
