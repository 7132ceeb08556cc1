/*
 * Tells the web player which captions track is active by running a script that triggers a
 * captionsChanged event with the track index.
 */
package com.longtailvideo.jwplayer.core.captions;

import com.jwplayer.bridge.EventDispatcher;

import app.plan.FeatureKey;

import org.json.JSONException;
import org.json.JSONObject;

import app.jwplayer.WebScriptRunner;

public final class CaptionsNotifier {

    public final WebScriptRunner player;
    public final EventDispatcher eventDispatcher;

    public CaptionsNotifier(WebScriptRunner player, EventDispatcher eventDispatcher) {
        this.player = player;
        this.eventDispatcher = eventDispatcher;
    }

    public final void notifyCaptionsChanged(int index) {
        JSONObject eventJson = new JSONObject();
        // The JSON error is caught here, so if the put fails the script still runs with an empty
        // object.
        try {
            eventJson.put("track", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For index 2 this yields playerInstance.trigger('captionsChanged', {"track":2}); which is
        // evaluated with true and no gating keys.
        String scriptToRun = "playerInstance.".concat("trigger('captionsChanged', " + eventJson.toString() + ");");
        FeatureKey[] gating = new FeatureKey[0];
        player.evaluate(scriptToRun, true, gating);
    }
}
