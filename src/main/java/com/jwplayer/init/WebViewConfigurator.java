/*
 * Prepares a WebView to host the player page. The background becomes transparent at once, while a
 * series of setup tasks, the cue bridge hookup and attaching the web client are posted to the
 * given Handler and run later on its thread in posting order. Alongside those tasks it builds a
 * license bridge, a cue bridge with empty subscriber and id sets, an AdOptions, a caption style
 * string, and a route table that serves "/assets/" paths through a context-backed asset loader.
 * The public configure and set methods are thin wrappers over private helpers that each change one
 * WebView setting.
 */
package com.jwplayer.init;

import app.dispatch.AdCallbackDispatcher;
import app.dispatch.DispatchTask;

import jsbridge.SourceAdapter;
import app.jwplayer.WebScriptRunner;

import app.webbridge.CueBridge;
import app.webbridge.LicenseBridge;

import app.bridge.UserAgent;

import webview.PlayerConsoleClient;
import webview.PlayerWebViewClient;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.s0_2;
import androidx.appcompat.widget.x0_2;
import androidx.appcompat.widget.y0_2;
import androidx.lifecycle.a0_2;
import androidx.media3.exoplayer.drm.q_2;

import com.applovin.impl.e8_2;

import java.util.ArrayList;
import java.util.HashSet;

import ads.AdOptions;

import deps.PlayerDependencies;

import config.CaptionListener;
import config.TextStyleConfig;

import assets.AssetLoaderConfig;

import routing.ResourceRouteTable;

import routes.RouteEntry;

import app.playback.metrics.PlayerTtffListener;

/**
 * Utility for configuring and initializing WebView component.
 */
public final class WebViewConfigurator {

    /**
     * Holds the initialized WebView components.
     */
    public static final class WebViewComponents {
        public final PlayerWebViewClient webClient;
        public final LicenseBridge bridge;
        public final SourceAdapter sourceAdapter;
        public final CueBridge scriptHandler;

        public WebViewComponents(PlayerWebViewClient webClient, LicenseBridge bridge,
                                 SourceAdapter sourceAdapter, CueBridge scriptHandler) {
            this.webClient = webClient;
            this.bridge = bridge;
            this.sourceAdapter = sourceAdapter;
            this.scriptHandler = scriptHandler;
        }
    }

    /**
     * Initializes and configures all WebView components.
     * Returns the created components.
     */
    public static WebViewComponents createWebViewComponents(
            WebView webView,
            Context context,
            Handler handler,
            PlayerDependencies playerDependencies,
            PlayerTtffListener playerTtffListener,
            CaptionListener captionListener,
            WebScriptRunner webScriptRunner) {

        // Applied synchronously on the caller's thread, before any of the posted tasks below runs.
        webView.setBackgroundColor(Color.TRANSPARENT);

        // The remaining WebView setup runs as tasks on the handler's thread
        handler.post(new s0_2(webView, 17));
        handler.post(new androidx.activity.d_2(webView, 21));
        handler.post(new AdCallbackDispatcher(18, webView, context));
        handler.post(new x0_2(webView, 19));
        handler.post(new y0_2(webView, 20));
        handler.post(new a0_2(webView, 19));
        handler.post(new e8_2(webView, 1));
        handler.post(new q_2(webView, 8, playerDependencies, captionListener));

        // Create license and cue bridges
        LicenseBridge licenseBridge = new LicenseBridge(context, webView, handler, webScriptRunner);
        // The fields are assigned before the task that uses the bridge is posted, so that task
        // sees the handler and both empty sets.
        CueBridge cueBridge = new CueBridge();
        cueBridge.handler = handler;
        cueBridge.subscribers = new HashSet<>();
        cueBridge.observedIds = new HashSet<>();
        handler.post(new AdCallbackDispatcher(23, cueBridge, webView));

        // Create AdOptions
        AdOptions sourceAdapter = new AdOptions();

        // Concatenates each style's string in list order; with no styles the custom style is
        // empty.
        StringBuilder styleBuilder = new StringBuilder();
        // The overlay's textStyles is cast unchecked to ArrayList; any other runtime type throws
        // ClassCastException here.
        for (TextStyleConfig style : (ArrayList<TextStyleConfig>) playerDependencies.overlay.textStyles) {
            styleBuilder.append(style.toStyleString());
        }
        String customStyle = styleBuilder.toString();

        // There is only one entry, so "/assets/" is the only route; its handler loads through a
        // config that holds the Context.
        ArrayList<RouteEntry> routeEntries = new ArrayList<>();
        ResourceRouteTable.AssetPathHandler assetPathHandler = new ResourceRouteTable.AssetPathHandler();
        AssetLoaderConfig assetLoaderConfig = new AssetLoaderConfig();
        assetLoaderConfig.context = context;
        assetPathHandler.loader = assetLoaderConfig;
        routeEntries.add(new RouteEntry("/assets/", assetPathHandler));

        ArrayList<ResourceRouteTable.Route> routes = new ArrayList<>();
        // Converts each RouteEntry into a Route by casting its path and handler; a mismatched type
        // fails here with ClassCastException.
        for (RouteEntry entry : routeEntries) {
            String path = (String) entry.path;
            ResourceRouteTable.PathHandler pathHandler = (ResourceRouteTable.PathHandler) entry.handler;
            routes.add(new ResourceRouteTable.Route(path, pathHandler));
        }
        ResourceRouteTable loader = new ResourceRouteTable(routes);
        // The client gets the route table, the TTFF listener and the style string, but it is
        // attached to the WebView only when the posted task runs, after all earlier posted setup.
        PlayerWebViewClient webClient = new PlayerWebViewClient(context, loader, playerTtffListener, customStyle);
        handler.post(new DispatchTask(19, webView, webClient));

        // AdOptions is returned as the SourceAdapter component.
        return new WebViewComponents(webClient, licenseBridge, sourceAdapter, cueBridge);
    }

    private static void hideVerticalScrollbar(WebView webView) {
        webView.setVerticalScrollBarEnabled(false);
    }

    private static void hideHorizontalScrollbar(WebView webView) {
        webView.setHorizontalScrollBarEnabled(false);
    }

    private static void enableDomStorage(WebView webView) {
        webView.getSettings().setDomStorageEnabled(true);
    }

    private static void enableJavaScript(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private static void setCacheMode(WebView webView) {
        // LOAD_NO_CACHE makes the WebView load from the network without reading its cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private static void useWideViewPort(WebView webView) {
        webView.getSettings().setUseWideViewPort(true);
    }

    /**
     * Each public method from here on delegates to one private helper and adds no checks.
     */
    public static void setupDomStorage(WebView webView) {
        enableDomStorage(webView);
    }

    public static void configureChromeClient(
            WebView webView,
            PlayerDependencies playerDependencies,
            CaptionListener captionListener) {
        setChromeClient(webView, playerDependencies, captionListener);
    }

    public static void configureWebClient(WebView webView, PlayerWebViewClient webClient) {
        setWebClient(webView, webClient);
    }

    public static void configureUserAgent(Context context, WebView webView) {
        setUserAgent(webView, context);
    }

    public static void enableHardwareLayer(WebView webView) {
        setLayerType(webView, View.LAYER_TYPE_HARDWARE);
    }

    public static void setVerticalScrollbarHidden(WebView webView) {
        hideVerticalScrollbar(webView);
    }

    public static void setHorizontalScrollbarHidden(WebView webView) {
        hideHorizontalScrollbar(webView);
    }

    public static void disableMediaGestureRequirement(WebView webView) {
        disableMediaGesture(webView);
    }

    public static void configureJavaScript(WebView webView) {
        enableJavaScript(webView);
    }

    /**
     * Static call: it applies to every WebView in the app process, not to one instance.
     */
    private static void enableDebugging() {
        WebView.setWebContentsDebuggingEnabled(true);
    }

    private static void setLayerType(WebView webView, int layerType) {
        // A null Paint means the layer is composited without any extra paint effects.
        webView.setLayerType(layerType, null);
    }

    private static void setUserAgent(WebView webView, Context context) {
        // The user agent string is rebuilt from the Context each time this runs.
        webView.getSettings().setUserAgentString(UserAgent.buildUserAgent(context));
    }

    private static void disableMediaGesture(WebView webView) {
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    private static void setChromeClient(
            WebView webView,
            PlayerDependencies playerDependencies,
            CaptionListener captionListener) {
        // The chrome client reports through the primary side's ready bus and the given caption
        // listener.
        webView.setWebChromeClient(new PlayerConsoleClient(playerDependencies.primary.readyBus, captionListener));
    }

    private static void setWebClient(WebView webView, PlayerWebViewClient webClient) {
        webView.setWebViewClient(webClient);
    }
}
