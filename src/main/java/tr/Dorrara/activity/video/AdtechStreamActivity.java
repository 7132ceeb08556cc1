/*
 * Plays the video URL passed in the intent behind a pre-roll ad from the Adtech SDK, optionally
 * adding top and bottom overlay ads. onCreate reads the "URL" and "ADTECH_ALIAS" extras, and the
 * first onResume builds the video configuration, registers a listener that starts playback once
 * ads are prepared, and asks the view to prepare ads. onDestroy stops the view before the activity
 * is torn down.
 */
package tr.Dorrara.activity.video;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;

import com.adtech.mobilesdk.publisher.vast.AdType;
import com.adtech.mobilesdk.publisher.vast.AdtechVideoConfiguration;
import com.adtech.mobilesdk.publisher.vast.AdtechVideoView;
import com.adtech.mobilesdk.publisher.vast.NonLinearConfiguration;
import com.adtech.mobilesdk.publisher.vast.VideoViewListener;

import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.activity.BaseActivity;
import tr.Dorrara.utils.AdsUtils;

public class AdtechStreamActivity extends BaseActivity {


    /**
     * Both strings keep "" only when the intent has no extras at all; with extras but a missing
     * key, Bundle.getString yields null.
     */
    private String url = "";
    private String alias = "";
    /**
     * onResume runs after every return to the foreground, so this flag limits setup to once per
     * activity instance.
     */
    private boolean initialized = false;
    private Activity mActivity;

    @BindView(R.id.adtech_video_view)
    AdtechVideoView videoView;

    @Override
    public int setContentView() {
        return R.layout.activity_adtech_stream;
    }

    @Override
    public boolean isEventBusActive() {
        return false;
    }

    @Override
    public boolean isAdsActive() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mActivity = this;
        Bundle b = getIntent().getExtras();
        if (b != null) {
            url = b.getString("URL");
            alias = b.getString("ADTECH_ALIAS");
        }
    }

    @Override
    public void onDestroy() {
        videoView.stop();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!initialized) {
            initialized = true;
            initializeVideoView();
        }
    }

    /**
     * The overlay configs are added to the configuration already attached to the view, so they
     * must follow setVideoConfiguration, and everything must be in place before prepareAds at the
     * end.
     */
    private void initializeVideoView() {
        Utils.Log("initializing video view");
        AdtechVideoConfiguration videoConfiguration = new AdtechVideoConfiguration(Utils.getInstance().getString(R.string.app_name));
        videoConfiguration.setLinearAdTypes(AdType.PRE_ROLL);
        videoConfiguration.setDomain("a.adtech.de");
        videoConfiguration.setNetworkId(1418);
        videoConfiguration.setAlias(alias);
        videoView.setVideoConfiguration(videoConfiguration);
        videoView.setVideoURI(url);
        videoView.setVideoViewListener(new VideoViewListener() {

            @Override
            public void onAdsPrepared() {
                super.onAdsPrepared();
                Utils.Log("onAdsPrepared. PLAYING VIDEO");
                // Playback starts only from this callback, so the pre-roll is prepared before the
                // content plays.
                videoView.play();
            }
        });


        // Both conditions must hold: the video page list must mention "TopOverlay" and that ad
        // type's status must be true; the overlay values (start 10, duration 20, dismissible after
        // 15, margin 25 percent) are passed as given.
        if (AdsUtils.getAdsModelDB(mActivity).getPages().getVideo().contains("TopOverlay")
         && AdsUtils.getAdsModelDB(mActivity).getTypeList().getTopOverlay().getStatus() ) {
            NonLinearConfiguration nonLinearConfiguration = new NonLinearConfiguration();
            nonLinearConfiguration.setDuration(20);
            nonLinearConfiguration.setStartTime(10);
            nonLinearConfiguration.setSecondsUntilDismissible(15);
            nonLinearConfiguration.setPlacement(NonLinearConfiguration.Placement.TOP);
            nonLinearConfiguration.setPercentOfMargin(25);

            ((AdtechVideoConfiguration) videoView.getConfiguration()).addNonLinearConfig(nonLinearConfiguration);
        }

        // Checked independently of the top overlay, so both overlays can be added to the same
        // configuration.
        if (AdsUtils.getAdsModelDB(mActivity).getPages().getVideo().contains("BottomOverlay")
         && AdsUtils.getAdsModelDB(mActivity).getTypeList().getBottomOverlay().getStatus() ) {
            NonLinearConfiguration nonLinearConfiguration = new NonLinearConfiguration();
            nonLinearConfiguration.setDuration(20);
            nonLinearConfiguration.setStartTime(10);
            nonLinearConfiguration.setSecondsUntilDismissible(15);
            nonLinearConfiguration.setPlacement(NonLinearConfiguration.Placement.BOTTOM);
            nonLinearConfiguration.setPercentOfMargin(25);

            ((AdtechVideoConfiguration) videoView.getConfiguration()).addNonLinearConfig(nonLinearConfiguration);
        }



        // Triggers ad loading; the listener above then calls play.
        videoView.prepareAds();
    }
}
