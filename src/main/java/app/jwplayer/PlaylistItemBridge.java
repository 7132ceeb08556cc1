/*
 * Connects a WebView script to a playlist item callback. The script calls
 * onPlaylistItemCallbackInvoked with an item as JSON and an index. If no callback is set, the
 * bridge gets null at once. Otherwise the JSON is parsed and a task is posted to the handler. The
 * decision object passes the bridge null to continue, the item's JSON string to modify, or runs a
 * script to skip.
 */
package app.jwplayer;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.compose.runtime.g0_2;

import com.applovin.impl.m9;
import com.jwplayer.api.b.a.t_2;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import app.dispatch.EventTask;
import app.plan.FeatureKey;

import org.json.JSONException;

public final class PlaylistItemBridge {
    public final g0_2 bridge;
    @NonNull
    public final Handler handler;
    public final t_2 jsonParser;
    public VideoPlayerEvents.PlaylistItemCallbackListener playlistCallback;
    /**
     * Each choice answers the bridge once: null, a JSON string built by jsonParser, or a script
     * run.
     */
    public final VideoPlayerEvents.PlaylistItemCallbackListener.PlaylistItemDecision decision = new VideoPlayerEvents.PlaylistItemCallbackListener.PlaylistItemDecision() {
        public void continuePlayback() {
            PlaylistItemBridge.this.bridge.a((String)null);
        }

        public void modify(PlaylistItem playlistItem) {
            PlaylistItemBridge.this.bridge.a(PlaylistItemBridge.this.jsonParser.toJson(playlistItem).toString());
        }

        public void skip() {
            // Rejects the pending JS promise so the item is skipped
            ((ScriptRunner) PlaylistItemBridge.this.bridge.b).runScript("rejectPromise()", true, new FeatureKey[0]);
        }
    };

    public PlaylistItemBridge(Handler handler, WebView webView, g0_2 bridge, t_2 jsonParser) {
        this.handler = handler;
        this.bridge = bridge;
        this.jsonParser = jsonParser;
        // Work with the WebView is posted to the handler, so it runs on the handler's thread and
        // not inside the constructor.
        handler.post(new EventTask(22, this, webView));
    }

    @JavascriptInterface
    public final void onPlaylistItemCallbackInvoked(String json, int index) {
        if (this.playlistCallback != null) {
            PlaylistItem playlistitem = null;

            try {
                // A JSONException is swallowed, so the posted task gets a null item along with the
                // index.
                playlistitem = this.jsonParser.parseJson_2(json);
            } catch (JSONException ignored) {
            }

            this.handler.post(new m9(this, index, 1, playlistitem));
        } else {
            this.bridge.a((String)null);
        }

    }

}
