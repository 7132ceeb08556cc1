package app.player.control;

import app.plan.FeatureKey;

import app.jwplayer.WebScriptRunner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hiding or displaying the UI controls of the player
 * delegating to web JS API
 */
public final class PlayerControls {

    public final WebScriptRunner player;

    public PlayerControls(WebScriptRunner player) {
        this.player = player;
    }

    public void setControls(boolean isDisplayed){
        JSONObject o = new JSONObject();

        try {
            o.put("controls", isDisplayed);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sends e.g. playerInstance.trigger('controls', {"controls":false}); so the web player
        // gets the flag wrapped in a JSON object, not as a bare boolean.
        player.evaluate("playerInstance." + "trigger('controls', " + o.toString() + ");", true, new FeatureKey[0]);
    }
}
