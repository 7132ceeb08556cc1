/*
 * Receives Firebase push data messages, builds a PushModel from them, stores it through
 * GlobalMethods.setPushModel and posts a PushDialogEvent on the default EventBus, with no
 * foreground check and no system notification. While the "isOpenCustomPage" preference is true,
 * only messages whose cid matches "customPageCid" are posted. New tokens are saved under the
 * DEVICE_PUSH_TOKEN preference key.
 */
package brivotor.general.apps.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.widget.Push.PushDialogEvent;
import brivotor.general.apps.ui.widget.Push.PushModel;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class CorePushMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("PUSH NOTIFICATION", "From: " + remoteMessage.getFrom());

        // Empty data maps are only logged.
        if (remoteMessage.getData().size() > 0) {
            Log.d("PUSH NOTIFICATION", "Message Notification Body: " + remoteMessage.getData());

            PushModel pushModel = new PushModel();
            // Title, message, refid, excurl, typestr and cid are set unconditionally, so missing
            // keys store null; only img and u are guarded by containsKey.
            pushModel.setTitle(remoteMessage.getData().get("title"));
            pushModel.setMessage(remoteMessage.getData().get("message"));
            // Unlike the other keys, pid is mandatory: a missing key returns null, requireNonNull
            // throws and the message is dropped, while "7" parses to 7.
            Object pidObject = remoteMessage.getData().get("pid");
            int pidInt;
            try {
                Objects.requireNonNull(pidObject);
                String pidString = pidObject.toString();
                pidInt = Integer.parseInt(pidString);
            } catch (NullPointerException | NumberFormatException e) {
                Log.w("PUSH NOTIFICATION", "Dropping message with missing or invalid pid");
                return;
            }
            pushModel.setPid(pidInt);
            pushModel.setRefid(remoteMessage.getData().get("refid"));
            pushModel.setExcurl(remoteMessage.getData().get("excurl"));
            pushModel.setTypestr(remoteMessage.getData().get("typestr"));

            if (remoteMessage.getData().containsKey("img")) {
                pushModel.setImg(remoteMessage.getData().get("img"));
            }

            if (remoteMessage.getData().containsKey("u")) {
                pushModel.setU(remoteMessage.getData().get("u"));
            }

            pushModel.setCid(remoteMessage.getData().get("cid"));

            GlobalMethods.setPushModel(pushModel);

            // Same cid gating as the HMS service, but the event is posted whether or not the app
            // is in the foreground.
            if (Preferences.getBoolean(this, "isOpenCustomPage", false)) {
                if (pushModel.getCid() != null && pushModel.getCid().equals(Preferences.getString(this, "customPageCid", ""))) {
                    EventBus.getDefault().post(new PushDialogEvent(pushModel));
                }
            } else {
                EventBus.getDefault().post(new PushDialogEvent(pushModel));
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token replaces any stored value without calling the superclass.
        Preferences.save(this, ApiListEnums.DEVICE_PUSH_TOKEN.getType(), token);
    }

    private void sendRegistrationToServer(String token) {

    }
}
