/*
 * Watches WebView console output until the player reports ready and turns console errors from
 * known player scripts into error reports. The constructor subscribes to the READY setup event,
 * and onReady flips the ready flag. onConsoleMessage checks ERROR-level messages only while that
 * flag is still false, and every message is still passed to the base handler.
 */
package webview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import events.ReadyEventBus;

import eventtypes.PlayerEventType;
import eventtypes.SetupEventType;

import reporting.ErrorReporter;

/**
 * Handles intercepting console messages emitted from WebView, and specifically provides logic for
 * identifying reported console.error events related to failing to load core JS player components.
 */
public final class PlayerConsoleClient
        extends WebChromeClient
        implements VideoPlayerEvents.OnReadyListener {
    /**
     * Starts false and is set true by onReady; nothing here sets it back, so load failures are
     * reported only before the first ready event.
     */
    public boolean ready = false;
    public final ErrorReporter errors;

    public PlayerConsoleClient(ReadyEventBus readyEventBus, ErrorReporter errors) {
        this.errors = errors;
        readyEventBus.addListener(SetupEventType.READY, this);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A 100 by 100 bitmap filled with fully transparent color serves as the video poster, so
        // the poster shows nothing visible.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        return bitmap;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (!ready) {
            switch (consoleMessage.messageLevel()) {
                case ERROR:
                    String source = consoleMessage.sourceId();
                    // Matching is by substring of the source, checked in this order, and the first
                    // hit wins. The core provider, playlist item callback and provider pool
                    // scripts raise a player ERROR event with codes 104001, 104009 and 104010. The
                    // casting, DAI, IMA, related and workaround scripts report a component failure
                    // with codes 304002 to 304007. An error from any other source is not reported.
                    if (source.contains("html5_provider_mobile.js")) {
                        errors.reportError(PlayerEventType.ERROR,
                                new ErrorEvent(null, "Sorry, the video player failed to load", null, 104001));
                    } else if (source.contains("casting-provider-sdk.js")) {
                        errors.reportComponentFailure("Failed to load a component of the player", 304002);
                    } else if (source.contains("casting-plugin-sdk.js")) {
                        errors.reportComponentFailure("Failed to load a component of the player", 304003);
                    } else if (source.contains("dai-plugin-sdk.js")) {
                        errors.reportComponentFailure("Failed to load a component of the player", 304004);
                    } else if (source.contains("ima-plugin-sdk.js")) {
                        errors.reportComponentFailure("Failed to load a component of the player", 304005);
                    } else if (source.contains("related.js")) {
                        errors.reportComponentFailure("Failed to load a component of the player", 304006);
                    } else if (source.contains("mobile_workarounds.js")) {
                        errors.reportComponentFailure("Failed to load a component of the player", 304007);
                    } else if (source.contains("native-playlistItem-callback.js")) {
                        errors.reportError(PlayerEventType.ERROR,
                                new ErrorEvent(null, "Sorry, the video player failed to load", null, 104009));
                    } else if (source.contains("native_provider_pool.js")) {
                        errors.reportError(PlayerEventType.ERROR,
                                new ErrorEvent(null, "Sorry, the video player failed to load", null, 104010));
                    }
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onReady(ReadyEvent readyEvent) {
        ready = true;
    }
}
