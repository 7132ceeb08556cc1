/*
 * A play/pause audio bar for one article sound, built around one MediaPlayer. init inflates the
 * layout and wires both buttons to toggle between pause and playAudio. It calls prepare to load
 * articleSoundUrl in the background, and the prepared callback fills in the total time and the
 * seekbar range. playAudio starts playback and schedules UpdateSongTime, which refreshes the
 * elapsed label and seekbar every second on the shared handler. Completion re-prepares the same
 * source; stop, clearMediaPlayer and destroy remove the pending update, and destroy also releases
 * the player.
 */
package brivotor.general.apps.ui.widget.ArticleSound;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;

public class ArticleSoundView extends RelativeLayout {

    SeekBar seekBar;
    /**
     * Last playback position in milliseconds, captured by playAudio and pause and read back by
     * resume.
     */
    int mPlayerSeek;
    double current_pos, total_duration;
    TTextView tvAudioFullTime, tvAudioTime;
    String articleSoundUrl = "";

    MediaPlayer mPlayer = null;
    /**
     * Bound to the looper of the thread that constructs the view; it carries the repeating
     * UpdateSongTime posts.
     */
    private Handler handler = new Handler();
    ImageButton imgBtnPlay, imgBtnMicrophone;

    public ArticleSoundView(Context context) {
        super(context);
    }

    public ArticleSoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleSoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Returns this so construction and init can be chained; the inflated layout becomes a child
     * only at the end, through addView.
     */
    public ArticleSoundView init(){

        // With a null root the XML root's layout params are not applied, so linLayArticleSound
        // gets explicit params below.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.article_sound_layout, null);

        tvAudioTime = inflate.findViewById(R.id.tvAudioTime);
        tvAudioFullTime = inflate.findViewById(R.id.tvAudioFullTime);
        seekBar = inflate.findViewById(R.id.seekBar);

        mPlayer = new MediaPlayer();

        imgBtnPlay = inflate.findViewById(R.id.imgBtnPlay);
        // Both buttons share this toggle: a playing player is paused, otherwise playAudio starts
        // it and begins the progress ticks.
        imgBtnPlay.setOnClickListener(v -> {
            if (mPlayer.isPlaying()) {
                pause();
            }else {
                playAudio();
            }
        });
        // prepare sets the play icon on imgBtnPlay, so it has to come after that button is looked
        // up.
        prepare();


        LinearLayout linLayArticleSound = inflate.findViewById(R.id.linLayArticleSound);
        LinearLayout.LayoutParams relParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The sound bar is fixed at 40dp high with a 4dp gap below it.
        relParams.height = GlobalMethods.dpToPx(getContext(), 40);
        relParams.bottomMargin = GlobalMethods.dpToPx(getContext(), 4);
        linLayArticleSound.setLayoutParams(relParams);

        imgBtnMicrophone = inflate.findViewById(R.id.imgBtnMicrophone);
        imgBtnMicrophone.setOnClickListener(v -> {

            if (mPlayer.isPlaying()) {
                pause();
            }else {
                playAudio();
            }
        });

        LinearLayout linLayAllArticle = inflate.findViewById(R.id.linLayAllArticle);
        linLayAllArticle.setOnClickListener(v -> GlobalIntent.openExternalBrowser(getContext(), "https://www.news-site.example/seslidinle"));

        // setArticleSoundUrl has to be called before init, as prepare() reads that URL. The full
        // time and the seekbar's max are set once the player has read the sound in the background.
        mPlayer.setOnPreparedListener(mp -> {
            tvAudioFullTime.setText(" / " + timerConversion(mp.getDuration()));
            seekBar.setMax(mp.getDuration());
        });

        /* hide the seekbar thumb and remove its padding */
        seekBar.setSplitTrack(false);
        // mutate gives this seekbar its own thumb drawable, so making it transparent does not
        // change other views sharing that drawable.
        seekBar.getThumb().mutate().setAlpha(0);
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, not on every drag step; progress is in
                // milliseconds because the max is the duration.
                mPlayer.seekTo(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        mPlayer.setOnCompletionListener(mp -> {
            prepare();
        });

        addView(inflate);
        return this;
    }

    /**
     * Exceptions from start are printed and swallowed, and setAudioProgress still runs afterwards.
     */
    public void playAudio() {
        try {
            mPlayer.start();
            imgBtnPlay.setImageResource(R.drawable.svg_pause_article);
            mPlayerSeek = mPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setAudioProgress();
    }

    public void prepare() {
        try {
            mPlayer.reset();
            mPlayer.setDataSource(articleSoundUrl);
            // This prepare runs in the background. Once the OnPreparedListener set in init runs,
            // start, getDuration and getCurrentPosition are valid.
            mPlayer.prepareAsync();
            imgBtnPlay.setImageResource(R.drawable.svg_play_article);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads position and duration, shows the elapsed time, sets the seekbar range and schedules
     * the first tick one second later.
     */
    public void setAudioProgress() {
        current_pos = mPlayer.getCurrentPosition();
        total_duration = mPlayer.getDuration();

        tvAudioTime.setText(timerConversion((long) current_pos));

        seekBar.setMax((int) total_duration);
        handler.postDelayed(UpdateSongTime, 1000);
    }

    /**
     * Reposts itself every second until stop, clearMediaPlayer or destroy removes it from the handler.
     */
    private Runnable UpdateSongTime = new Runnable() {
        public void run() {
            current_pos = mPlayer.getCurrentPosition();
            tvAudioTime.setText(timerConversion((long) current_pos));
            seekBar.setProgress((int) current_pos);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Formats milliseconds, e.g. 3725000 gives hrs 1, mns 62 % 60 = 2, scs 5, so "01:02:05"; 65000
     * has no hours and gives " 1:05", padded to width two by %2d.
     */
    public String timerConversion(long value) {
        String audioTime;
        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;

        if (hrs > 0) {
            audioTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            audioTime = String.format("%2d:%02d", mns, scs);
        }
        return audioTime;
    }


    /**
     * Unlike playAudio, this starts playback without scheduling the progress ticks.
     */
    public void play() {
        imgBtnPlay.setImageResource(R.drawable.svg_pause_article);
        if (mPlayer != null) {
            mPlayer.start();
        }
    }


    public void pause() {
        imgBtnPlay.setImageResource(R.drawable.svg_play_article);
        if (mPlayer != null) {
            mPlayerSeek = mPlayer.getCurrentPosition();
            mPlayer.pause();
        }
    }


    /**
     * mPlayerSeek is set by playAudio and pause, so resume does nothing while it is still 0.
     */
    public void resume() {
        // Seeks back to the saved position before starting.
        if (mPlayerSeek > 0) {
            mPlayer.seekTo(mPlayerSeek);
            mPlayer.start();
        }
    }


    /**
     * After stop the player must be prepared again before it can start; the progress tick is
     * removed too.
     */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();

        }
        if (handler != null)
            handler.removeCallbacks(UpdateSongTime);
    }


    /**
     * The tick is removed before release, so it does not query a released player.
     */
    public void destroy() {
        if (handler != null)
            handler.removeCallbacks(UpdateSongTime);
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    /**
     * Stops, then reloads the source through prepare and resets the elapsed label, seekbar and
     * play icon.
     */
    public void clearMediaPlayer() {
        if(this.mPlayer!=null) {
            this.mPlayer.stop();
            try {
                this.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvAudioTime.setText("00:00");
            seekBar.setProgress(0);
            if (handler != null)
                handler.removeCallbacks(UpdateSongTime);
            imgBtnPlay.setImageResource(R.drawable.svg_play_article);
        }
    }

    /**
     * Only stores the value; the next prepare call reads it.
     */
    public void setArticleSoundUrl(String url){
        this.articleSoundUrl = url;
    }
    public String getArticleSoundUrl(){
        return this.articleSoundUrl;
    }
}
