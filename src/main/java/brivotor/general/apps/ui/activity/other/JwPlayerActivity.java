/*
 * Plays one video in a JwPlayer view set up from intent extras: the URL, a JSON list of articles,
 * an optional JSON article, and name, category, live, ID, full-screen and position values. When an
 * article is given, it overrides the name and category extras and supplies the video type. URLs
 * from one CDN at position 0 are first swapped for a tokenized URL and then started with
 * initialize, while the others start with init. Lifecycle calls are passed on to the player, a
 * page-view analytics event is sent on each create, and Back saves the player status and sets
 * RESULT_OK.
 */
package brivotor.general.apps.ui.activity.other;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.player.JWPlayer.JwPlayer;
import brivotor.general.apps.util.VideoToken;

public class JwPlayerActivity extends LocalizationActivity {

    public String mVideoURL;
    private JwPlayer jwPlayer;
    private Article mArticle;
    private ArrayList<Article> allArticle;
    /**
     * These strings stay empty when their extra is missing.
     */
    public String nameForUrl = "";
    public String categoryId = "";
    public String videoID = "";
    private boolean isLive;
    /**
     * Playback is full screen unless the intent passes false.
     */
    private boolean isFullScreen = true;
    private int selectedIndex = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jw_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        jwPlayer = findViewById(R.id.jwPlayerActivity);

        mVideoURL = getIntent().getStringExtra("videoUrlAddress");
        Gson gson = new Gson();
        // Read without a containsKey check; a missing extra gives a null string, for which Gson
        // returns a null list.
        allArticle = gson.fromJson(getIntent().getStringExtra("allArticle"), new TypeToken<ArrayList<Article>>() {
        }.getType());

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("article")) {
            // Gson reads the article from its JSON extra; an empty string gives a null article, so
            // the name and category extras are used instead.
            String jsonMyObjectArticle = getIntent().getExtras().getString("article","");
            mArticle = gson.fromJson(jsonMyObjectArticle, new TypeToken<Article>() {
            }.getType());
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("nameForUrl")) {
            nameForUrl = getIntent().getExtras().getString("nameForUrl","");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("categoryId")) {
            categoryId = getIntent().getExtras().getString("categoryId","");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isLive")) {
            isLive = getIntent().getExtras().getBoolean("isLive",false);
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("videoID")) {
            videoID = getIntent().getExtras().getString("videoID","");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("fullScreen")) {
            isFullScreen = getIntent().getExtras().getBoolean("fullScreen",true);
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("position")) {
            selectedIndex = getIntent().getExtras().getInt("position");
        }

        if (mVideoURL != null) {
            jwPlayer.setActivity(this);
            jwPlayer.setArticle(mArticle);
            jwPlayer.setAllArticle(allArticle);
            jwPlayer.setNameForUrl(mArticle != null ? mArticle.getNameForUrl() : nameForUrl);
            jwPlayer.setCategoryId(mArticle != null ? mArticle.getCategoryId() : categoryId);
            jwPlayer.setVideoURL(mVideoURL);
            jwPlayer.setSelectedIndex(selectedIndex);
            // 10 is the video type used when there is no article or the article has no type id.
            jwPlayer.setVideoType(mArticle != null && mArticle.getVideoTypeId() != null ? mArticle.getVideoTypeId() : 10);
            jwPlayer.setLive(isLive);
            jwPlayer.setFullScreen(isFullScreen);
            // The video ID is passed only for playback that is not live.
            if(!isLive)
                jwPlayer.setVideoID(videoID);


            // Streams on this CDN need a tokenized URL before the player starts
            if (mVideoURL.contains("ercdn.net") && selectedIndex == 0) {
               // The player starts only when the token callback runs, using initialize rather than
               // init; until then it holds the untokenized URL.
               new VideoToken().getVideoToken(mVideoURL, this).
                       setVideoComplated(mNewVideoURL -> {
                           try {
                               mVideoURL = mNewVideoURL;
                               jwPlayer.setVideoURL(mNewVideoURL);
                               jwPlayer.initialize();
                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       });

            } else {
                jwPlayer.init();
            }

        } else {
            // With no URL the player is left unconfigured and only a long toast is shown, though
            // the lifecycle methods below still call into the player.
            Toast.makeText(this, "Video İçeriğine Ulaşılamadı", Toast.LENGTH_LONG).show();
        }


        // The event is sent whether or not a video URL was found.
        new BrivotorAnalytic(this)
                .setIsPageView(true)
                .setLoggable(true)
                .setEventName(AnalyticsEvents.PLAYER_OPEN.getEventName()).sendEvent();
    }

    /**
     * Each lifecycle step is passed to the player; the null checks skip this when the layout has
     * no player view.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (jwPlayer != null)
            jwPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (jwPlayer != null)
            jwPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (jwPlayer != null)
            jwPlayer.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (jwPlayer != null)
            jwPlayer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (jwPlayer != null)
            jwPlayer.destroyJwPlayer();
    }

    /**
     * The player is destroyed and its status saved, then super runs. onDestroy later calls
     * destroyJwPlayer again. An exception in either step skips setResult.
     */
    @Override
    public void onBackPressed() {
        try {
            if (jwPlayer != null) {
                jwPlayer.destroyJwPlayer();
            }
            jwPlayer.saveStatus();
            setResult(Activity.RESULT_OK);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

}
