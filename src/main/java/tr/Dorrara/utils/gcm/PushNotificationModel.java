/*
 * Reads a push payload out of a GCM Bundle into typed fields, filling in defaults for missing keys
 * and mapping the numeric type to the Type enum.
 */
package tr.Dorrara.utils.gcm;

import android.os.Bundle;

public class PushNotificationModel {

    /**
     * Bundle keys read by the constructor.
     */
    public static final String ARG_TYPE = "t";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_PUSH_ID = "pid";
    public static final String ARG_URL = "u";
    public static final String ARG_SOUND = "sound";
    public static final String ARG_IMG = "img";

    private Type type;
    private String message;
    private String pushId;
    private String url;
    private String sound;
    private String img;

    public PushNotificationModel(Bundle bundle) {
        // With a null bundle every field stays null, including type, so callers must be ready for
        // null getters.
        if (bundle != null) {
            this.message = bundle.getString(ARG_MESSAGE, "");
            this.pushId = bundle.getString(ARG_PUSH_ID, "");
            this.url = bundle.getString(ARG_URL, "https://news.example");
            this.sound = bundle.getString(ARG_SOUND, "");
            this.img = bundle.getString(ARG_IMG, "");
            // A missing type becomes "0", which matches no server id and yields UNDEFINED; "5"
            // yields BROWSER, and a non-numeric value throws NumberFormatException from parseInt.
            this.type = Type.generateFromServerId(Integer.parseInt(bundle.getString(ARG_TYPE, "0")));
        }
    }

    public Type getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getPushId() {
        return pushId;
    }

    public String getUrl() {
        return url;
    }

    public String getSound() {
        return sound;
    }

    public String getImg() {
        return img;
    }

    /**
     * Server ids map to types by linear search, and UNDEFINED uses Integer.MIN_VALUE as its id.
     */
    public enum Type {
        NEWS(1), BROWSER(5), UNDEFINED(Integer.MIN_VALUE);
        int serverId;

        Type(int serverId) {
            this.serverId = serverId;
        }

        public static Type generateFromServerId(int serverId) {
            for (Type t : values()) {
                if (t.serverId == serverId)
                    return t;
            }
            return UNDEFINED;
        }

        public int getServerId() {
            return serverId;
        }
    }

    /**
     * Leaves out img, so logged output does not show the image URL.
     */
    @Override
    public String toString() {
        return "PushNotificationModel{" +
                "type=" + type +
                ", message='" + message + '\'' +
                ", pushId=" + pushId +
                ", url='" + url + '\'' +
                ", sound='" + sound + '\'' +
                '}';
    }
}
