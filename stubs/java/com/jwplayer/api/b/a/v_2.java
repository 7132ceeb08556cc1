// Bridge: com.jwplayer.api.b.a.v_2 stands for the JW Player SDK's JSON writer of a QualityLevel (org.json).
package com.jwplayer.api.b.a;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import org.json.JSONException;
import org.json.JSONObject;

public final class v_2 {
    public JSONObject toJson(QualityLevel level) {
        JSONObject json = new JSONObject();
        try {
            json.put("label", level.getLabel());
            json.put("bitrate", level.getBitrate());
            json.put("width", level.getWidth());
            json.put("height", level.getHeight());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
