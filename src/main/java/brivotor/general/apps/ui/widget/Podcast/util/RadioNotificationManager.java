/*
 * Builds and posts one playback notification under a fixed id, rebuilding it from scratch whenever
 * the station, playback state or extra text changes. Its buttons send broadcasts to
 * BroadcastToEventAdapter, and tapping the body opens CoreBaseActivity as a new task. On Lollipop
 * and later it uses MediaStyle with previous, play-or-pause and next actions; on older versions it
 * falls back to a custom RemoteViews layout with a single play/pause button. When the shared
 * database has a selected station, Glide loads its image in the background and the notification is
 * posted again with that art, provided no newer build has started since.
 */
package brivotor.general.apps.ui.widget.Podcast.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import brivotor.general.apps.R;
import brivotor.general.apps.application.CoreApp;
import brivotor.general.apps.ui.activity.core.CoreBaseActivity;
import brivotor.general.apps.ui.widget.Podcast.adapter.BroadcastToEventAdapter;
import brivotor.general.apps.ui.widget.Podcast.event.PlaybackEvent;

public class RadioNotificationManager {
    /**
     * The action strings identify the button pressed in the broadcast that BroadcastToEventAdapter
     * receives.
     */
    public static final String ACTION_NOTIFICATION_PLAY = "tr.Dorrara.ACTION_NOTIFICATION_PLAY";
    public static final String ACTION_NOTIFICATION_PAUSE = "tr.Dorrara.ACTION_NOTIFICATION_PAUSE";
    public static final String ACTION_NOTIFICATION_DISMISS = "tr.Dorrara.ACTION_NOTIFICATION_DISMISS";
    public static final String ACTION_NOTIFICATION_ILERI = "tr.Dorrara.ACTION_NOTIFICATION_ILERI";
    public static final String ACTION_NOTIFICATION_GERI = "tr.Dorrara.ACTION_NOTIFICATION_GERI";
    /**
     * A single id is used, so every notify call replaces the previous notification and cancel
     * removes it.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "playback";
    private final String PRIMARY_CHANNEL = "PRIMARY_CHANNEL_ID";
    private final String PRIMARY_CHANNEL_NAME = "PRIMARY";
    private Context mContext;
    private NotificationManager mNotificationManager;
    private MediaSessionCompat mMediaSession;
    private Notification mNotification;
    private PendingIntent mPlayIntent;
    private PendingIntent mPauseIntent;
    private PendingIntent mDismissIntent;
    private PendingIntent mIleriIntent;
    private PendingIntent mGeriIntent;
    private PendingIntent mMainIntent;
    /**
     * Until setStation is called, the notification shows this placeholder's fields.
     */
    private Station mStation = new Station("", "", "", "", "", "");
    /**
     * Because the initial state is PLAY, the first notification shows the pause action and is
     * ongoing.
     */
    private PlaybackEvent mPlaybackState = PlaybackEvent.PLAY;
    /**
     * While this is null, the content text falls back to the station's slogan.
     */
    private String mExtraText;
    /**
     * This is volatile because the Glide listener reads it on another thread to detect results
     * from an outdated build.
     */
    private volatile NotificationCompat.Builder mCurrentBuilder;

    /**
     * The constructor posts the notification at once, so the notification manager must be fetched
     * before showNotification runs.
     */
    RadioNotificationManager(Context context, MediaSessionCompat session) {

        mContext = context;
        mMediaSession = session;
        mPlayIntent = createBroadcastIntent(ACTION_NOTIFICATION_PLAY);
        mPauseIntent = createBroadcastIntent(ACTION_NOTIFICATION_PAUSE);
        mDismissIntent = createBroadcastIntent(ACTION_NOTIFICATION_DISMISS);
        mIleriIntent = createBroadcastIntent(ACTION_NOTIFICATION_ILERI);
        mGeriIntent = createBroadcastIntent(ACTION_NOTIFICATION_GERI);


        // CLEAR_TASK combined with NEW_TASK starts CoreBaseActivity on top of a fresh task
        // whenever the body of the notification is tapped.
        Intent intent = new Intent(mContext, CoreBaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE only exists from API 23, so older versions get a mutable intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mMainIntent = PendingIntent.getActivity(mContext,100,intent,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        } else {
            mMainIntent = PendingIntent.getActivity(mContext,100,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        }

        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        showNotification();
    }

    /**
     * All the broadcast intents share one request code, but their actions differ. Android
     * therefore keeps them as separate PendingIntents, and FLAG_UPDATE_CURRENT never merges them.
     */
    private PendingIntent createBroadcastIntent(String action) {
        Intent intent = new Intent(mContext, BroadcastToEventAdapter.class);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getBroadcast(mContext, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getBroadcast(mContext, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


    }

    private void showNotification() {

        // For example, after setExtraText("Live") the text reads "Live"; after clearExtraText it
        // goes back to mStation.slogan.
        String extraText = mExtraText == null ? mStation.slogan : mExtraText;
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_mini_logo)
                .setContentTitle(mStation.name)
                .setContentText(extraText)
                .setContentIntent(mMainIntent)
                .setDeleteIntent(mDismissIntent)
                .setWhen(0)
                .setPriority(NotificationCompat.PRIORITY_HIGH);


        // The actions are added in the order previous, play/pause, next, so the play/pause button
        // always sits in the middle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder
                    .addAction(R.drawable.pc_skip_previous, mContext.getString(R.string.geri), mGeriIntent)
                    .setOngoing(true);
            if (mPlaybackState == PlaybackEvent.PLAY) {
                builder.addAction(R.drawable.pc_pause_black, mContext.getString(R.string.pause), mPauseIntent).setOngoing(true);
            } else {
                builder.addAction(R.drawable.pc_play_black, mContext.getString(R.string.play), mPlayIntent).setOngoing(true);
            }
            builder.addAction(R.drawable.pc_skip_next, mContext.getString(R.string.ileri), mIleriIntent).setOngoing(true);

            // This last call overrides the earlier setOngoing calls: the notification can be
            // swiped away only when the state is not PLAY, and swiping it away fires
            // mDismissIntent.
            if (mPlaybackState == PlaybackEvent.PLAY) {
                builder.setOngoing(true);
            } else {
                builder.setOngoing(false);
            }
            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()).setCategory(Notification.CATEGORY_TRANSPORT).setShowWhen(false);
        } else {
            // If you don't have access to MediaStyleNotification, build your own:
            RemoteViews view;
            // This layout offers only title, text and one play/pause button; previous and next are
            // not available below Lollipop.
            view = new RemoteViews(mContext.getPackageName(), R.layout.podcast_notification_controls);
            view.setTextViewText(R.id.title, mStation.name);
            view.setTextViewText(R.id.extra_info, extraText);
            if (mPlaybackState == PlaybackEvent.PLAY) {
                view.setImageViewResource(R.id.play_pause, R.drawable.pc_pause);
                view.setOnClickPendingIntent(R.id.play_pause, mPauseIntent);
                builder.setOngoing(true);
            } else {
                view.setImageViewResource(R.id.play_pause, R.drawable.pc_play);
                view.setOnClickPendingIntent(R.id.play_pause, mPlayIntent);
                builder.setOngoing(false);
            }
            builder.setContent(view);
        }

        // Create the notification channel on Android 8.0 and above if it doesn't exist yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once with low importance. On Android O and later the
            // channel's importance decides how the notification is shown, and PRIORITY_HIGH only
            // matters on older versions.
            if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                CharSequence name = mContext.getString(R.string.channel);
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
                mNotificationManager.createNotificationChannel(channel);
            }

            builder.setChannelId(CHANNEL_ID);
        }

        // If a station is selected, load its image via glide and reissue the notification with it.
        // The notification without station art is posted in any case.
        final ImageView radioLogo = new ImageView(mContext);
        // Recording this builder lets a Glide result that arrives late recognise that a newer
        // build has replaced it.
        mCurrentBuilder = builder;
        if (CoreApp.sDatabase.selectedStation != null) {

            try {
                String imageURL = CoreApp.sDatabase.selectedStation.imageURL;
                // A null URL becomes an empty string, and Glide then takes the failure path.
                if (imageURL == null)
                    imageURL = "";
                Glide.with(mContext)
                        .asBitmap()
                        .load(imageURL)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // If another showNotification ran while the image was loading,
                                // this result is dropped so that older state does not overwrite
                                // the newer notification.
                                if (builder != mCurrentBuilder) {
                                    return false;
                                }
                                radioLogo.setBackgroundColor(Color.BLACK);
                                builder.setLargeIcon(resource);
                                mNotification = builder.build();
                                mNotificationManager.notify(NOTIFICATION_ID, mNotification);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false leaves the notification without art, already
                                // posted below, as it is.
                                return false;
                            }
                        })
                        .submit();

            } catch (NullPointerException | IllegalStateException | IllegalArgumentException e) {
                // If starting the Glide request throws one of these exceptions, only the stack
                // trace is printed and the notification without art is still posted.
                e.printStackTrace();
            }
        }

        // This post happens at once, before any image arrives; a later Glide result re-posts the
        // notification under the same id with the large icon added.
        mNotification = builder.build();
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);

    }

    /**
     * A method to get rid of our notification.
     */
    void hideNotification() {
        // The fields keep their values, so any later setter call posts the notification again.
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Changes the station which the notification displays.
     */
    void setStation(Station table) {
        // Each setter rebuilds and re-posts the whole notification, so calling several in a row
        // posts it several times.
        mStation = table;
        showNotification();
    }

    /**
     * Changes whether the notification displays a pause or play button.
     */
    void setPlaybackState(PlaybackEvent playbackState) {
        mPlaybackState = playbackState;
        showNotification();
    }


    /**
     * Changes the main content text of the notification.
     */
    void setExtraText(String extraText) {
        mExtraText = extraText;
        showNotification();
    }

    /**
     * Sets the main content text to null.
     */
    void clearExtraText() {
        mExtraText = null;
        showNotification();
    }

    Notification getNotification() {
        // Returns whichever notification was built last: either the immediate one without art or a
        // later one with the station art.
        return mNotification;
    }

    int getNotificationId() {
        return NOTIFICATION_ID;
    }
}
