/*
 * Embeds an ExoPlayer HLS player in a RelativeLayout and passes it to a FenbenixClient, which
 * drives ads and supplies the final stream source. The host sets the activity, URL and flags, and
 * then init() may swap the URL for a tokenized one before initialize() inflates the layout, wires
 * the buttons and applies the current layout mode. loadFenbenixPlayer creates the player and posts
 * startPlayer to the UI thread, where the client is built and started; the player is prepared only
 * when the client's start callback returns a source. changeScreenOrientation is shared by the
 * buttons, initialize and configuration changes, and it switches between a 16:9 inline box and a
 * full-window view based on isFullScreen.
 */
package brivotor.general.apps.ui.activity.other;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.melrino.fenbenix.exo.FenbenixClient;
import com.melrino.fenbenix.exo.events.GlobalEventCallback;
import com.melrino.fenbenix.exo.models.AdModel;
import com.melrino.fenbenix.exo.models.AppConfig;
import com.melrino.fenbenix.exo.models.Dfp;
import com.melrino.fenbenix.exo.source.FenbenixSource;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import brivotor.general.apps.R;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.VideoToken;

/**
 * Player view that wraps ExoPlayer with a Fenbenix ad client. The constructors inflate nothing, so
 * the views and the player exist only after initialize(). Call setActivity and setVideoURL (and
 * setLive or setFullScreen if needed) before init(), because initialize() reads the activity right
 * away.
 */
public class FenbenixPlayer extends RelativeLayout {

    String TAG = "FenbenixPlayer";
    /**
     * Must be set before init(), since initialize, loadFenbenixPlayer and changeScreenOrientation
     * all dereference it without a null check.
     */
    Activity activity;
    String appId;
    String appVersion;
    String mVideoURL;
    /**
     * When true, init() skips the token request and goes straight to initialize().
     */
    boolean isLive = false;
    /**
     * Layout mode read by changeScreenOrientation; both buttons flip it, and
     * onConfigurationChanged recomputes it from the display size.
     */
    public boolean isFullScreen = false;
    FrameLayout frmFenbenixContainer;
    FenbenixClient fenbenixClient;
    SimpleExoPlayer exoPlayer;
    PlayerView exoPlayerView;
    FrameLayout controlContainer;
    ImageButton imgExit;
    ImageView imgFullScreen;
    RelativeLayout rlAppLogo;
    LinearLayoutCompat goToLive;
    /**
     * Holds the last ad click URL; it is written and read only inside onFenbenixAdClick.
     */
    String currAdUrl ="";
    // Query parameters appended to every video URL before playback
    static final String extension = "&ce=3&app=YOUR_FENBENIX_APP_ID";

    public FenbenixPlayer(Context context) {
        super(context);
    }

    public FenbenixPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenbenixPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // Reads the whole-device display metrics rather than this view's size; for example,
            // 1080 x 2340 in portrait gives height > width, so isFullScreen becomes false.
            int deviceHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            if (deviceHeight < deviceWidth) {
                isFullScreen = true;
            } else {
                isFullScreen = false;
            }
            // Passes true so the layout updates without forcing an orientation again, which would
            // otherwise fight the rotation that triggered this call.
            changeScreenOrientation(true);
        } catch (Exception e) {
            // If this runs before initialize(), the view fields are still null, and the resulting
            // exception is caught here.
            e.printStackTrace();
        }
    }

    public void init() {
        try {
            // A URL that already contains the device's Android ID skips the token request. A null
            // URL on a non-live stream throws here, is caught below, and ends in initialize()
            // showing the error toast.
            if (!isLive && !mVideoURL.contains(GlobalMethods.getAndroidID(getContext()))) {
                // The token arrives asynchronously, so initialize() runs from the callback with
                // the returned URL and not on this call stack.
                new VideoToken().getVideoToken(mVideoURL, getContext()).setVideoComplated(mVideoURL -> {
                    try {
                        Log.i(TAG, "init-url: "+mVideoURL );
                        this.mVideoURL = mVideoURL;
                        initialize();
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.mVideoURL = mVideoURL;
                        // initialize() inflates with attachToRoot=true, so any views added by the
                        // failed attempt are removed first to avoid a second copy of the layout.
                        removeAllViews();
                        initialize();
                    }
                });
            } else {
                initialize();
            }

        } catch (Exception e) {
            // Any failure before the token request still falls back to initializing with the
            // untouched URL.
            e.printStackTrace();
            initialize();
        }
    }

    public void initialize() {
        if (mVideoURL != null) {
            // Appends on each call. The suffix starts with "&", so it joins a query string the URL
            // already has.
            mVideoURL = mVideoURL+extension;
        }
        // Throws if setActivity was not called, which is why the activity must be set before
        // init().
        appId = activity.getPackageName();
        appVersion = "10.17";

        Log.i(TAG, "VIDEO_URL: " + mVideoURL);

        // A builder with no detect calls produces a VM policy that checks nothing, and that policy
        // replaces any previous one for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Adds the layout as children of this view; the findViewById calls below depend on it.
        LayoutInflater.from(getContext()).inflate(R.layout.fenbenix_player_layout, this, true);

        // The audio stop runs only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            GlobalMethods.stopAudio(getContext());
        }

        exoPlayerView = findViewById(R.id.exoPlayerView);
        frmFenbenixContainer = findViewById(R.id.frmFenbenixContainer);
        controlContainer = findViewById(R.id.controlContainer);
        imgExit = findViewById(R.id.exo_exit);
        imgFullScreen = findViewById(R.id.exo_fullscreen);
        rlAppLogo = findViewById(R.id.rlAppLogo);
        goToLive = findViewById(R.id.go_to_live);

        // The exit button does the same toggle as the fullscreen button, but
        // changeScreenOrientation shows it only in fullscreen.
        imgExit.setOnClickListener(v -> {
            isFullScreen = !isFullScreen;
            changeScreenOrientation(false);
        });

        goToLive.setOnClickListener(v -> {
            if (exoPlayer != null) {
                // For a live HLS stream, the default position is the live edge, so this jumps back
                // to live.
                exoPlayer.seekToDefaultPosition();
            }
        });

        imgFullScreen.setOnClickListener(v -> {
            isFullScreen = !isFullScreen;
            changeScreenOrientation(false);
        });

        // Applies the initial mode, including a value from setFullScreen, and needs the views
        // found above.
        changeScreenOrientation(false);

        if (mVideoURL != null) {
            loadFenbenixPlayer();
        } else {
            // Without a URL no player is created, so exoPlayer stays null and pause, resume and
            // destroy do nothing.
            Toast.makeText(getContext(), "Video İçeriğine Ulaşılamadı", Toast.LENGTH_LONG).show();
        }
    }

    private void loadFenbenixPlayer() {
        try {

            // Adaptive selection lets the player switch HLS variants as bandwidth changes.
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
            exoPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
            exoPlayerView.setPlayer(exoPlayer);
            // Set before prepare, so playback starts by itself once the client's callback prepares
            // the media source.
            exoPlayer.setPlayWhenReady(true);

            FenbenixSource fenbenixSource = new FenbenixSource(
                    mVideoURL,
                    "",
                    true,
                    appId,
                    appVersion
            );

            // Building and starting the client is posted to the UI thread; the player itself was
            // created on the calling thread.
            activity.runOnUiThread(() -> {
                        startPlayer(fenbenixSource);

                    }
            );

        } catch (Exception e) {
            Log.e("TAG", "Error : " + e);
        }
    }

    void startPlayer(FenbenixSource response) {

        Log.i(TAG, "startPlayer: " + response.getSourceUri().toString());
        AppConfig appConfig = new AppConfig(
                appId,
                appVersion
        );

        Dfp mDfp = new Dfp(
                "https://www.broadcaster.example",
                "exoplayer",
                "v2.10.6"
        );

        // The Fenbenix client drives the player and the surface. Ad start shows the app logo and ad
        // end hides it again.
        fenbenixClient = new FenbenixClient.Builder()
                .setPlayer(exoPlayer)
                .setPlayerSurface(exoPlayerView)
                .setAppConfig(appConfig)
                .setSourceUrl(response.getSourceUri().toString())
                .setDfp(mDfp)
                .setEventListener(new GlobalEventCallback() {

                    @Override
                    public void onFenbenixAdProgress(AdModel adModel) {
                        Log.i(TAG, "onFenbenixAdProgress: " + adModel.getDuration());
                    }

                    @Override
                    public void onFenbenixAdOut() {
                        // The logo stays hidden outside ad breaks.
                        rlAppLogo.setVisibility(View.GONE);
                        Log.i(TAG, "onFenbenixAdOut: ");
                    }

                    @Override
                    public void onFenbenixAdIn(AdModel adModel) {
                        rlAppLogo.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onFenbenixAdIn: " + adModel);
                    }

                    @Override
                    public void onFenbenixAdClick(AdModel adModel, String adClickUrl) {
                        Log.i(TAG, "onFenbenixAdClick: " + adClickUrl);
                        try {
                            currAdUrl = adClickUrl;
                            // A null click URL is stored but not opened.
                            if(currAdUrl != null){
                                GlobalIntent.openExternalBrowser(getContext(), adClickUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFenbenixAdReceived(AdModel adModel) {
                        Log.i(TAG, "onFenbenixAdReceived: " + adModel);
                    }

                    @Override
                    public void onFenbenixAdPause(AdModel adModel, long adPauseRemainingDurationInSeconds) {
                        Log.i(TAG, "onFenbenixAdPause: " + adModel);
                        Log.i(TAG, "onFenbenixAdPause: " + adPauseRemainingDurationInSeconds);

                    }

                    @Override
                    public void onFenbenixAdResume(AdModel adModel, long adResumeRemainingDurationInSeconds) {
                        Log.i(TAG, "onFenbenixAdResume: " + adModel + " : " + adResumeRemainingDurationInSeconds);
                    }

                    @Override
                    public void onTimeChanged(long currentTimeInSeconds) {
                        // Uses the player from the enclosing view, which is non-null here because
                        // the client was built with it.
                        Log.i(TAG, "loadFenbenixPlayer: " + exoPlayer.getDuration());
                        Log.i(TAG, "onTimeChanged: " + currentTimeInSeconds);
                    }

                })
                .build();
        // The player gets its media only in this callback, so before the client answers, nothing
        // plays, even with playWhenReady true.
        fenbenixClient.start(newResponse -> {
            Log.i(TAG, "onSourceReceived: " + (newResponse));

            // Requests use the user agent returned by the client, not a local one.
            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getContext(), newResponse.getUserAgent(), new DefaultBandwidthMeter.Builder(getContext()).build());
            DefaultHlsDataSourceFactory mediaSourceFactory = new DefaultHlsDataSourceFactory(defaultDataSourceFactory);
            HlsMediaSource newHlsMediaSource = new HlsMediaSource.Factory(mediaSourceFactory).createMediaSource(newResponse.getSourceUri());

            exoPlayer.prepare(newHlsMediaSource);
            // Playback stops at the end of the stream instead of looping.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);

            // A listener is added on each source callback; both handlers only log.
            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Log.i(TAG, "onPlayerStateChanged: "+ playWhenReady+" : "+exoPlayer.getDuration());
                }

                @Override
                public void onSeekProcessed() {
                    Log.i(TAG, "onSeekProcessed: "+exoPlayer.getDuration());
                }
            });
        });
    }

    /**
     * Pass true when the system has already rotated, so only the layout changes; pass false to
     * also request portrait or landscape to match isFullScreen.
     */
    public void changeScreenOrientation(boolean fromOrientationChange) {

        if (!fromOrientationChange) {
            activity.setRequestedOrientation(!isFullScreen ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // A 10 dp base unit for all paddings below.
        int padding = GlobalMethods.dpToPx(getContext(), 10.0F);
        if (this.isFullScreen) {
            imgFullScreen.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_fullscreen_exit));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            exoPlayerView.setLayoutParams(params);
            frmFenbenixContainer.setLayoutParams(rl_params);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            controlContainer.setPadding(padding, padding, padding, 2 * padding);
            // With the 10 dp unit, the controls get 10 dp sides and top with 20 dp at the bottom,
            // and the logo is offset 40 dp left and 30 dp top.
            rlAppLogo.setPadding(4 * padding, 3 * padding, 0, 0);

            imgExit.setVisibility(VISIBLE);

        } else {
            imgFullScreen.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_fullscreen_enter));

            // 16:9 player height for the current screen width
            int height = (GlobalMethods.getScreenWidth(getContext()) / 16) * 9;
            // Integer division truncates first: a width of 1080 px gives 1080 / 16 = 67, then 67 *
            // 9 = 603 px instead of 607.5.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
            );
            RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
            );

            exoPlayerView.setLayoutParams(params);
            frmFenbenixContainer.setLayoutParams(rl_params);

            imgExit.setVisibility(GONE);
            // Clears the flag added in fullscreen, so the status bar returns.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            controlContainer.setPadding(padding, padding, padding, padding);
            rlAppLogo.setPadding(padding, padding, 0, 0);
        }

        // Hand rotation back to the sensor after the forced orientation has applied
        new Handler(Looper.getMainLooper()).postDelayed(() -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR), 1000);
    }

    /**
     * The value is overwritten by init() when a token is fetched, and initialize() appends the
     * suffix to it.
     */
    public void setVideoURL(String mVideoURL) {
        this.mVideoURL = mVideoURL;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLive(boolean live) {
        this.isLive = live;
    }

    /**
     * Only the flag is set; call init() or changeScreenOrientation to apply it.
     */
    public void setFullScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
    }

    public void pause() {
        // Before loadFenbenixPlayer runs, there is no player and these calls do nothing.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
        }
    }

    public void resume() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.getPlaybackState();
        }
    }

    /**
     * Releases the player but keeps the exoPlayer reference. The null check only covers the case
     * where no player was ever created.
     */
    public void destroyFenbenixPlayer() {
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            // Removes the child views of the player view after the player is released.
            exoPlayerView.removeAllViews();
        }
    }
}
