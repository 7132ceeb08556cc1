/*
 * Plays the URL from the intent's "URL" extra full screen in a VideoView with standard media
 * controls. A progress bar is shown from creation until the player reports a video size. All setup
 * happens in onCreate, and back press simply finishes the activity.
 */
package tr.Dorrara.activity.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import tr.Dorrara.R;
import tr.Dorrara.activity.BaseActivity;

public class MediaPlayerActivity extends BaseActivity {

    private String URL;

    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;

    @BindView(R.id.surface_view)
    VideoView mVideo_view;


    @Override
    public int setContentView() {
        return R.layout.activity_mediaplayer;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar.show();
        // The launching intent must carry extras; the "URL" string is parsed as the video URI
        // below.
        URL = getIntent().getExtras().getString("URL");
        // Clearing the force-not-fullscreen flag first lets the fullscreen flag take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mVideo_view.setVideoURI(Uri.parse(URL));

        MediaController mediaController = new MediaController(this);
        mVideo_view.setMediaController(mediaController);

        mVideo_view.requestFocus();
        // This start runs before preparation completes; the prepared listener starts the player
        // again, and so does each size change.
        mVideo_view.start();

        mVideo_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // The progress bar stays up until the first size report, since a known video size
                // means frames can be drawn.
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        progressBar.hide();
                        mp.start();
                    }
                });
            }
        });
    }


    @Override
    public void onBackPressedSupport() {
        finish();
    }

}
