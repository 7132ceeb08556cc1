/*
 * Turns HMS push data messages into a PushModel and routes it: the model is stored through
 * GlobalMethods.setPushModel, then either posted as a PushDialogEvent on the default EventBus
 * while the app is in the foreground, or shown as a system notification that reopens
 * CoreSplashActivity with the model attached as JSON. While the "isOpenCustomPage" preference is
 * true, foreground events are posted only for messages whose cid equals the stored
 * "customPageCid". Fresh push tokens are saved to Preferences under the DEVICE_PUSH_TOKEN key.
 */
package brivotor.general.apps.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import brivotor.general.apps.R;
import brivotor.general.apps.application.CoreApp;
import brivotor.general.apps.ui.activity.core.CoreSplashActivity;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.widget.Push.PushDialogEvent;
import brivotor.general.apps.ui.widget.Push.PushModel;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class CoreHmsMessageService extends HmsMessageService {
    private static final String TAG = "CoreHmsMessageService";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("PUSH NOTIFICATION", "From: " + remoteMessage.getFrom());
        Log.i(TAG, "Message Notification Body1: " + remoteMessage.getData());

        // Messages with an empty data map are only logged; nothing is stored, posted or shown.
        if (remoteMessage.getDataOfMap().size() > 0) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getDataOfMap());


            PushModel pushModel = new PushModel();
            // Each key is copied only when present, so a missing key leaves its setter uncalled.
            if (remoteMessage.getDataOfMap().containsKey("title")) {
                pushModel.setTitle((String) remoteMessage.getDataOfMap().get("title"));
            }

            if (remoteMessage.getDataOfMap().containsKey("message")) {
                pushModel.setMessage((String) remoteMessage.getDataOfMap().get("message"));
            }

            if (remoteMessage.getDataOfMap().containsKey("pid")) {
                Object pidObject = remoteMessage.getDataOfMap().get("pid");
                // A "pid" key with a null value or a non-numeric pid drops the message before the
                // model is stored.
                int pidInt;
                try {
                    Objects.requireNonNull(pidObject);
                    String pidString = pidObject.toString();
                    // For example "42" yields 42, while "4a", "" or an out-of-int-range value such
                    // as "3000000000" all throw NumberFormatException and take the drop path.
                    pidInt = Integer.parseInt(pidString);
                } catch (NullPointerException | NumberFormatException e) {
                    Log.w(TAG, "Dropping message with missing or invalid pid");
                    return;
                }
                pushModel.setPid(pidInt);
            }

            if (remoteMessage.getDataOfMap().containsKey("refid")) {
                pushModel.setRefid((String) remoteMessage.getDataOfMap().get("refid"));
            }

            if (remoteMessage.getDataOfMap().containsKey("excurl")) {
                pushModel.setExcurl((String) remoteMessage.getDataOfMap().get("excurl"));
            }

            if (remoteMessage.getDataOfMap().containsKey("typestr")) {
                pushModel.setTypestr((String) remoteMessage.getDataOfMap().get("typestr"));
            }

            if (remoteMessage.getDataOfMap().containsKey("img")) {
                pushModel.setImg((String) remoteMessage.getDataOfMap().get("img"));
            }

            if (remoteMessage.getDataOfMap().containsKey("u")) {
                pushModel.setU((String) remoteMessage.getDataOfMap().get("u"));
            }

            if (remoteMessage.getDataOfMap().containsKey("cid")) {
                pushModel.setCid((String) remoteMessage.getDataOfMap().get("cid"));
            }

            // The model is stored before routing, so it is set whichever path delivers the
            // message.
            GlobalMethods.setPushModel(pushModel);

            // Foreground is read from the static CoreApp.isForeground flag; with no app instance
            // the message always falls through to a notification.
            if (CoreApp.getInstance() != null && CoreApp.isForeground) {


                if (Preferences.getBoolean(this, "isOpenCustomPage", false)) {

                    // The null check guards equals; with a custom page open, a message whose cid
                    // is absent or different produces neither an event nor a notification.
                    if (pushModel.getCid() != null && pushModel.getCid().equals(Preferences.getString(this, "customPageCid", ""))) {


                        EventBus.getDefault().post(new PushDialogEvent(pushModel));
                    }
                } else {
                    EventBus.getDefault().post(new PushDialogEvent(pushModel));
                }


            } else {
                // Title and text are read again from the map, so missing keys give a notification
                // with null title or text.
                sendNotification((String) remoteMessage.getDataOfMap().get("title"), (String) remoteMessage.getDataOfMap().get("message"), pushModel);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Each new token overwrites the previously saved one.
        Preferences.save(this, ApiListEnums.DEVICE_PUSH_TOKEN.getType(), token);
    }

    private void sendNotification(String title, String messageBody, PushModel model) {
        Intent intent = new Intent(this, CoreSplashActivity.class);

        // The whole model travels as a JSON string under "pushModel" so the splash screen can
        // rebuild it.
        intent.putExtra("pushModel", new Gson().toJson(model));

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists only from API 23, so older devices get the mutable form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent whose extras are replaced by the latest model.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notificationBuilder = new NotificationCompat.Builder(this, CoreApp.channelID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).
                setOnlyAlertOnce(true)
                .setColor(getResources().getColor(R.color.colorPrimary))

                .build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The fixed id 1 makes each new message replace the previous notification, and
        // setOnlyAlertOnce keeps that replacement silent while the old one is still showing.
        notificationManager.notify(1, notificationBuilder);

    }

}
