/*
 * Exposes methods to WebView JavaScript and hands each call off by posting a task to the handler,
 * so the work runs on that handler's thread rather than the JavaScript bridge thread.
 */
package app.webbridge;

import app.dispatch.AdEventDispatcher;

import android.os.Handler;

import androidx.appcompat.widget.s0_2;

import java.util.HashSet;

public final class CueBridge {
    public Handler handler;
    public HashSet pendingCues;
    public HashSet cues;

    @android.webkit.JavascriptInterface
    public final void getCues(String cuesJson) {
        AdEventDispatcher adEventDispatchTask = new AdEventDispatcher(25, this, cuesJson);
        this.handler.post(adEventDispatchTask);
    }

    @android.webkit.JavascriptInterface
    public final void handleBufferingState() {
        s0_2 playerBridge = new s0_2(this, 22);
        this.handler.post(playerBridge);
    }
}
