/*
 * Handles incoming GCM push messages. When the app is in the foreground, the payload is handed to
 * running screens as an OpenPushInside event on the default EventBus and no system notification is
 * shown. Otherwise the receipt is reported to a push endpoint, an optional image is downloaded,
 * and a notification is posted that opens SplashScreenActivity with the original bundle. A shared
 * atomic counter supplies notification ids when the payload carries no numeric push id.
 */
package tr.Dorrara.utils.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.activity.SplashScreenActivity;
import tr.Dorrara.events.OpenPushInside;
import tr.Dorrara.utils.RxUtils;

public class GCMPushReceiverService extends GcmListenerService {

    /**
     * Starts at a random value from 1420 up to 536872330, so ids vary across process restarts and
     * stay far below Integer.MAX_VALUE as the counter increments.
     */
    private final static AtomicInteger atomicNotificationId = new AtomicInteger(new Random().nextInt(536870911) + 1420);

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The foreground path neither reports receipt nor downloads the image; only the background
        // path does.
        if (!Utils.isAppIsInBackground(this)) {
            PushNotificationModel ourData = new PushNotificationModel(data);
            EventBus.getDefault().post(new OpenPushInside(ourData.getType(), ourData.getMessage(), ourData.getUrl()));
        } else {
            sendNotification(data);
        }
    }

    private void sendNotification(final Bundle bundle) {

        final PushNotificationModel ourData = new PushNotificationModel(bundle);
        // Falls back to an empty token when none has been stored under "GCMTOKEN".
        String pushToken = Utils.getSharedPref().getString("GCMTOKEN", "");

        Observable<ResponseBody> tmpSeriveCall = App.mServiceManager.getService().pushReceived(
                "https://push.example/pushReceived/",
                pushToken,
                Utils.getInstance().getPackageName(),
                Utils.getAndroidId(),
                "false",
                ourData.getPushId(),
                "Android_DorraRa_V1"
        );
        // Success is ignored and failures are only logged, so the receipt report never changes
        // what happens to the notification below.
        tmpSeriveCall.compose(RxUtils.<ResponseBody>applySchedulers()).subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Utils.Log("onFailure");
                    }
                }
        );
        // The image is fetched with a plain HttpURLConnection on the calling thread, so
        // notification display waits for the download.
        if (!Utils.isNullOrEmpty(ourData.getImg())) {
            URL url = null;
            HttpURLConnection connection = null;
            try {
                url = new URL(ourData.getImg());
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream returns null for data it cannot decode, which then behaves the same
                // as having no image.
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                try {
                    input.close();
                } catch (IOException ignored) {
                }
                afterDownloadedImage(ourData, bundle, myBitmap);
            } catch (IOException e) {

                e.printStackTrace();
                // On a failed download the notification is still posted, just without the big
                // picture.
                afterDownloadedImage(ourData, bundle, null);
            } finally {
                // Runs on both the success and failure paths so the connection is released however
                // the download ends.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } else {
            afterDownloadedImage(ourData, bundle, null);
        }
    }

    private void afterDownloadedImage(final PushNotificationModel ourData, final Bundle bundle, Bitmap bitmap) {
        // Takes a fresh counter value on every call, even when a numeric push id replaces it
        // below.
        int notificationId = atomicNotificationId.incrementAndGet();

        // A numeric push id becomes the notification id, so a repeated pid replaces the existing
        // notification; for example pid "42" gives id 42, while "abc" fails to parse and the
        // counter value is kept.
        if (!Utils.isNullOrEmpty(ourData.getPushId())) {
            try {
                notificationId = Integer.parseInt(ourData.getPushId());
            } catch (Exception e) {

            }
        }

        Intent intent = new Intent(this, SplashScreenActivity.class);

        // The full original bundle is forwarded so the splash screen can rebuild the push data
        // itself.
        intent.putExtra("PUSH_NOTIFICATION_DATA_BUNDLE", bundle);

        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service context
        // rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Using the notification id as request code keeps a separate PendingIntent per
        // notification; FLAG_UPDATE_CURRENT refreshes the extras when the same id is reused.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Looks up the payload's sound name among raw resources; getIdentifier returns 0 when no
        // match is found (for example an empty name), leaving the default notification sound.
        int res = getResources().getIdentifier(ourData.getSound(), "raw", getPackageName());

        if (res != 0)
            soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + res);

        Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon_push)
                .setLargeIcon(icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(ourData.getMessage())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND)
                .setSound(soundUri)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);
        // The big picture style is applied only when an image was actually decoded.
        if (bitmap != null) {
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .setSummaryText(ourData.getMessage()));
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId, notificationBuilder.build());

    }
}
