/*
 * Bundles a push notification type with its message and URL, all fixed at construction and read
 * back through getters.
 */
package tr.Dorrara.events;

import tr.Dorrara.utils.gcm.PushNotificationModel;

public class OpenPushInside {
    private String message;
    private String url;
    private PushNotificationModel.Type type;

    public OpenPushInside(PushNotificationModel.Type type, String message, String url) {
        this.message = message;
        this.url = url;
        this.type = type;
    }

    public PushNotificationModel.Type getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
