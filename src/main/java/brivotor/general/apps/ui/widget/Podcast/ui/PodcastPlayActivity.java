/*
 * Shows the podcast or radio station currently selected in the shared CoreApp.sDatabase and lets
 * the user control playback and music volume. It never drives the player directly; it posts
 * PlaybackEvent values on the shared Otto bus and reacts to PlaybackEvent, BufferEvent and
 * DatabaseEvent. Bus subscriptions are active only between onResume and onPause, so onResume
 * replays the stored playback state to catch up. The volume seek bar mirrors STREAM_MUSIC. The
 * duration seek bar is polled every second from the static RadioPlayerManager.mPlayer once a
 * BufferEvent.DONE arrives. Leaving through finishPodcast posts STOP, and onDestroy posts PAUSE
 * and stops polling.
 */
package brivotor.general.apps.ui.widget.Podcast.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import brivotor.general.apps.R;
import brivotor.general.apps.application.CoreApp;
import brivotor.general.apps.ui.activity.core.CoreToolbarActivity;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.widget.Podcast.event.BufferEvent;
import brivotor.general.apps.ui.widget.Podcast.event.DatabaseEvent;
import brivotor.general.apps.ui.widget.Podcast.event.PlaybackEvent;
import brivotor.general.apps.ui.widget.Podcast.util.RadioPlayerManager;
import brivotor.general.apps.ui.widget.Podcast.util.Station;

public class PodcastPlayActivity extends CoreToolbarActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set to this in onCreate so the progress dialog is built with the activity as its context.
     */
    private Activity activity;

    private AudioManager audioManager;

    /**
     * Last STREAM_MUSIC level read from the AudioManager; maxVolume is the stream's top level and
     * becomes the volume seek bar's maximum.
     */
    private int volume = 0;
    private int maxVolume = 0;


    private ImageView imageButtonPlayWithPause;
    private ImageView imageButtonIleri;
    private ImageView imageButtonGeri;
    private CardView cardViewRadioImage;
    private ImageView imageRadioImage;
    private TextView textViewStationTitle;
    private TextView textViewStationSubTitle;
    private TextView mTv_mediaCurrent;
    private TextView mTv_mediaTotal;
    /**
     * seekBar holds the volume level from 0 to maxVolume; mSeekBar holds the playback position in
     * milliseconds once buffering is done.
     */
    private SeekBar seekBar;
    private SeekBar mSeekBar;

    private ProgressDialog progress;
    /**
     * Indeterminate loading overlay, shown while a station loads and dismissed by
     * handleBufferEvent on BufferEvent.DONE.
     */
    private KProgressHUD loadingSound;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.podcast_play_activity);
        activity = this;

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // requireNonNull turns a missing audio service into an immediate NullPointerException
        // instead of a later failure.
        maxVolume = Objects.requireNonNull(audioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);


        imageButtonPlayWithPause = findViewById(R.id.imageButtonPlayWithPause);
        cardViewRadioImage = findViewById(R.id.cardViewRadioImage);
        imageRadioImage = findViewById(R.id.imageRadioImage);
        imageButtonIleri = findViewById(R.id.img_nextPodcast);
        imageButtonGeri = findViewById(R.id.img_backPodcast);
        textViewStationTitle = findViewById(R.id.tv_podcastDetailTitle);
        textViewStationSubTitle = findViewById(R.id.tv_podcastDetailDesc);
        mTv_mediaCurrent = findViewById(R.id.tv_durationStart);
        mTv_mediaTotal = findViewById(R.id.tv_durationCurrent);


        seekBar = findViewById(R.id.seekBar);
        mSeekBar = findViewById(R.id.seekBarDuration);

        setOnToolbarItemClickListener(new ICommon.OnToolbarItemClickListener() {
            @Override
            public void onBackClick() {
                finishPodcast();
            }

            @Override
            public void bookmarkClick() {
            }

            @Override
            public void fontClick() {
            }

            @Override
            public void shareClick() {
            }
        });

        // The artwork card is a square 60% of the screen width; for example, 1080 px wide gives
        // 648 x 648 px.
        int h = (int) (getResources().getDisplayMetrics().widthPixels * 0.6);
        cardViewRadioImage.setLayoutParams(new LinearLayout.LayoutParams(h, h));

        // Progress is set before the listener is attached, so this first value does not call
        // setStreamVolume.
        seekBar.setMax(maxVolume);
        seekBar.setProgress(volume);


        findViewById(R.id.imageViewSoundRise).setOnClickListener(this);
        findViewById(R.id.imageViewSoundLower).setOnClickListener(this);

        imageButtonGeri.setOnClickListener(this);
        imageButtonIleri.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        imageButtonPlayWithPause.setOnClickListener(this);

        progress = new ProgressDialog(activity);
        progress.setMessage("Mesajınız Gönderiliyor...");
        progress.setCancelable(false);


        // Must be false here: loadingSound is built only below, and the true branch would touch it
        // while still null.
        refreshSelectedRadio(false);


        loadingSound = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Lütfen bekleyiniz")
                .setDetailsLabel("Yükleniyor..")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // The overlay is shown only while the activity is alive and stays up until a
        // BufferEvent.DONE dismisses it.
        if (!loadingSound.isShowing() && !isFinishing()) {
            loadingSound.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    // method for refresh UI elements for play radio, and show loading notification
    private void refreshSelectedRadio(boolean isNeedToLoading) {
        try {

            if (isNeedToLoading) {
                Log.i("TAG", "refreshSelectedRadio-ff: ");
                mTv_mediaCurrent.setText("0:00");
                mTv_mediaTotal.setText("- -:- -");
                mSeekBar.setProgress(0);
                if (!loadingSound.isShowing() && !isFinishing()) {
                    loadingSound.show();
                }
            }

            if (CoreApp.sDatabase != null && CoreApp.sDatabase.selectedStation != null) {

                textViewStationSubTitle.setText(CoreApp.sDatabase.selectedStation.slogan);
                textViewStationTitle.setText(CoreApp.sDatabase.selectedStation.name);
                // Artwork loads only for a non-empty URL; otherwise the previous image stays in
                // the view.
                if (CoreApp.sDatabase.selectedStation.imageURL != null && !TextUtils.isEmpty(CoreApp.sDatabase.selectedStation.imageURL)) {
                    Glide.with(this).load(CoreApp.sDatabase.selectedStation.imageURL).into(imageRadioImage);
                }
            } else {
                Toast.makeText(this, "Beklenmedik bir hata oluştu", Toast.LENGTH_SHORT).show();
                finishPodcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        switch (keyCode) {
            // Back is consumed on both press and release, but only the release finishes, so the
            // default back handling never runs.
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    finishPodcast();
                }
                return true;
            // Volume keys are consumed, so the system does not change the volume itself; the
            // change goes through the volume seek bar instead.
            case KeyEvent.KEYCODE_VOLUME_UP:
                return changeVolume(event.getAction(), true);
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return changeVolume(event.getAction(), false);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Key actions are compared with MotionEvent.ACTION_UP, which has the same value as
     * KeyEvent.ACTION_UP, so only key release acts. The bar moves one step and setProgress clamps
     * to 0..max; onProgressChanged then writes the new level. For example, progress 7 plus up
     * gives volume 8. It always returns true to consume the key.
     */
    private boolean changeVolume(int action, boolean isUp) {
        if (action == MotionEvent.ACTION_UP) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            seekBar.setProgress(seekBar.getProgress() + (isUp ? 1 : -1));
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The sound buttons check the bounds first; next and back switch the station through
        // CoreApp.changeRadio before reloading the UI. The default branch is the play/pause
        // button: it toggles by posting PAUSE or PLAY from the stored state, and the icon changes
        // only when handlePlaybackEvent receives that event.
        switch (v.getId()) {
            case R.id.imageViewSoundLower:
                if (seekBar.getProgress() > 0) {
                    changeVolume(MotionEvent.ACTION_UP, false);
                }
                break;
            case R.id.imageViewSoundRise:
                if (seekBar.getProgress() < seekBar.getMax()) {
                    changeVolume(MotionEvent.ACTION_UP, true);
                }
                break;
            case R.id.img_nextPodcast:
                CoreApp.changeRadio(true);
                refreshSelectedRadio(true);
                break;
            case R.id.img_backPodcast:
                CoreApp.changeRadio(false);
                refreshSelectedRadio(true);
                break;
            default:
                if (CoreApp.sDatabase.playbackState == PlaybackEvent.PLAY) {
                    CoreApp.bus.post(PlaybackEvent.PAUSE);
                } else {
                    CoreApp.bus.post(PlaybackEvent.PLAY);
                }
                break;
        }
    }

    /**
     * Resyncs the volume bar with the system level, which may have changed while the activity was
     * paused; setProgress then writes the same level back through onProgressChanged.
     */
    private void refreshSeekBar() {
        if (audioManager == null && seekBar == null) {
            return;
        }
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        seekBar.setProgress(volume);
    }

    /**
     * Runs from onResume after registering, replaying the stored playback state because bus events
     * posted while paused were not received.
     */
    private void refreshUi() {
        refreshSeekBar();
        handlePlaybackEvent(CoreApp.sDatabase.playbackState);

    }

    @Subscribe
    public void handlePlaybackEvent(PlaybackEvent event) {
        switch (event) {
            case PLAY:
                imageButtonPlayWithPause.setImageResource(R.drawable.pc_pause_big);
                refreshSelectedRadio(false);
                break;
            case STOP:
            case PAUSE:
                imageButtonPlayWithPause.setImageResource(R.drawable.pc_play_big);
                break;
        }
    }

    // audio manager to control devices sound system
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Subscribe
    public void handleDatabaseEvent(DatabaseEvent event) {
        switch (event.operation) {
            case CREATE_STATION:
                // Sorting a copy leaves the database's own station list order unchanged; names are
                // compared ignoring case.
                final ArrayList<Station> stations = new ArrayList<>(CoreApp.sDatabase.getStations());
                Collections.sort(stations, (station, station1) ->
                        station.name.compareToIgnoreCase(station1.name));
                break;
        }
    }

    /**
     * Posts STOP before finishing; the toolbar back item, the back key and a missing station all
     * leave this way.
     */
    public void finishPodcast() {
        CoreApp.bus.post(PlaybackEvent.STOP);
        finish();
    }

    /**
     * mUpdateSeekbar sets the duration bar to the player position and reposts itself every 1000 ms
     * while a player exists. The text updates only while playing. Because the repost comes before
     * the playing check, polling goes on until onDestroy removes it.
     */
    private Handler mSeekbarUpdateHandler = new Handler();
    private Runnable mUpdateSeekbar = new Runnable() {
        @Override
        public void run() {
            try {
                if (RadioPlayerManager.mPlayer != null) {
                    //seeking
                    mSeekBar.setProgress(RadioPlayerManager.mPlayer.getCurrentPosition());
                    mSeekbarUpdateHandler.postDelayed(this, 1000);
                    //calculate current duration
                    if (RadioPlayerManager.mPlayer.isPlaying()) {
                        int mCurrentPosition = RadioPlayerManager.mPlayer.getCurrentPosition();
                        //setting current position textView
                        updatePlayer(mCurrentPosition);
                    } else {
                        mTv_mediaCurrent.removeCallbacks(this);
                    }
                }
            } catch (IllegalStateException | IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows the elapsed playback time formatted by milliSecondsToTimer.
     */
    private void updatePlayer(int mCurrentPosition) {
        mTv_mediaCurrent.setText("" + milliSecondsToTimer(mCurrentPosition));
    }

    // formats milliseconds as [h:]m:ss
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        if (hours > 0) {
            finalTimerString = hours + ":";
        }
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        return finalTimerString;
    }

    // When buffering is done, show the player duration and set up the duration seek bar
    @Subscribe
    public void handleBufferEvent(BufferEvent event) {
        try {
            if (event == BufferEvent.DONE) {
                if (loadingSound.isShowing() && !isFinishing()) {
                    loadingSound.dismiss();
                }
                int duration = RadioPlayerManager.mPlayer.getDuration();
                int mInMinutes = duration / 60000 % 60000;
                int mInSeconds = (duration % 60000 / 1000);
                String mDurationFormat = String.format("%02d:%02d", mInMinutes, mInSeconds);
                mTv_mediaTotal.setText(mDurationFormat);

                // set maximum progress to current Media length
                mSeekBar.setMax(RadioPlayerManager.mPlayer.getDuration());
                // handle seekbar object for update progress dynamically
                mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
                // Seek the player when the user moves the seek bar.
                mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags seek; the polling runnable's setProgress calls have
                        // fromUser false and so never seek the player.
                        if (fromUser) {
                            RadioPlayerManager.mPlayer.seekTo(progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
        } catch (IllegalStateException | IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // After this the activity receives no events until onResume registers it again; register
        // and unregister must stay paired.
        CoreApp.bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        CoreApp.bus.register(this);

        refreshUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        if (CoreApp.bus != null) {
            // The bus is static and checked for null before posting PAUSE.
            CoreApp.bus.post(PlaybackEvent.PAUSE);
        }

        if (mSeekbarUpdateHandler != null) {
            // Removing the pending runnable stops the polling from touching views after the
            // activity is gone.
            mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
        }

        if (CoreApp.sDatabase != null) {
            // removeAll runs on the shared database only when it exists.
            CoreApp.sDatabase.removeAll();
        }

    }
}
