/*
 * Connects the player's WebView to local assets, external links and a startup script. Requests to
 * https hosts are checked against the asset loader's route matchers and served locally when one
 * matches. Link navigations go to an external link handler. When a page finishes loading, a setup
 * script is evaluated and each non-null page-ready listener is told.
 */
package webview;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import assets.LocalAssetLoader;

import com.jwplayer.pub.api.events.listeners.ExternalLinkHandler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import links.ResourceProvider;

import app.playback.metrics.PlayerTtffListener;

/** Used to intercept URL requests and serve content from local resources. */
public final class PlayerWebViewClient extends WebViewClient {
    public final Context context;
    /**
     * Supplies the ordered route matchers consulted for each intercepted request.
     */
    public final LocalAssetLoader resourceRoutes;
    /**
     * JavaScript placed inside the body of the internal plugin function in onPageFinished, where
     * playerInstance refers to the internal player API, so it must be valid statements in a
     * function body.
     */
    public final String script;
    /**
     * A copy-on-write set, so listeners can be added or removed while onPageFinished iterates it.
     */
    public final CopyOnWriteArraySet<PageReadyListener> listeners;
    /**
     * Created on the first link navigation if nothing was set beforehand.
     */
    public ExternalLinkHandler linkHandler;

    public interface PageReadyListener {
        void onPageReady(WebView webview);
    }

    public PlayerWebViewClient(
            Context context,
            LocalAssetLoader resourceRoutes,
            PlayerTtffListener ttffListener,
            String insertedScript) {
        new HashSet<>();
        this.context = context;
        this.resourceRoutes = resourceRoutes;
        this.listeners = new CopyOnWriteArraySet<>();
        listeners.add(ttffListener);
        this.script = insertedScript;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        request.getUrl().toString();
        Uri url = request.getUrl();
        WebResourceResponse response = null;
        Iterator iterator = resourceRoutes.matchers.iterator();
        while (iterator.hasNext()) {
            LocalAssetLoader.RouteMatcher matcher = (LocalAssetLoader.RouteMatcher) iterator.next();
            LocalAssetLoader.ResourceHandler handler = null;
            // The first matcher whose authority equals the URL's and whose prefix starts the path
            // wins. The loop stops there even if its handler returns null, which leaves the
            // request to default loading.
            String prefix = matcher.pathPrefix;
            // Plain http requests are never served locally.
            if (!url.getScheme().equals("http")
                    && (url.getScheme().equals("http") || url.getScheme().equals("https"))
                    && url.getAuthority().equals(matcher.authority)
                    && url.getPath().startsWith(prefix)) {
                handler = matcher.handler;
            }
            if (handler != null) {
                // replaceFirst treats the prefix as a regular expression; with prefix /assets/,
                // the path /assets/js/player.js reaches the handler as js/player.js.
                response = handler.handle(url.getPath().replaceFirst(prefix, ""));
                break;
            }
        }
        request.getUrl().toString();
        if (response != null) {
            return response;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (linkHandler == null) {
            ResourceProvider provider = new ResourceProvider();
            provider.context = context;
            linkHandler = provider;
        }
        // Every such navigation goes to the link handler and true is returned, so the WebView
        // itself never navigates away from the player page.
        linkHandler.openWindow(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        // The script reads the license key's edition, token and expiration, sending a missing
        // expiration as -1 and otherwise as epoch milliseconds. It stores these and the player
        // version through InitializationHandler. For the free, premium and platinum editions it
        // first overwrites jwplayer.key with an invalid value. It then registers the related
        // plugin and an internal plugin that runs the inserted script.
        webview.evaluateJavascript(
                "var licenseInfo = {};"
                        + "licenseInfo.key = new jwplayer.utils.key(jwplayer.key);"
                        + "licenseInfo.edition = licenseInfo.key.edition();"
                        + "if (['free','premium','platinum'].indexOf(licenseInfo.edition) !== -1){"
                        + "   jwplayer.key = 'INVALID_KEY';"
                        + "}"
                        + "licenseInfo.token = licenseInfo.key.token();"
                        + "licenseInfo.expiration = licenseInfo.key.expiration();"
                        + "licenseInfo.expiration = licenseInfo.expiration == null ? -1 : licenseInfo.expiration.getTime();"
                        + "InitializationHandler.storeKeyInformation(licenseInfo.edition, licenseInfo.token, licenseInfo.expiration);"
                        + "InitializationHandler.storeWebplayerVersion(jwplayer.version);"
                        + "var playerInstance = jwplayer(\"container\");"
                        + "Object.assign(RelatedPluginSDK.prototype, playerInstance.Events);"
                        + "playerInstance.registerPlugin('related', '8.0', RelatedPluginSDK);"
                        + "playerInstance.registerPlugin('internal', '8.0', function(internalPlayerApi) {"
                        + "    playerInstance = internalPlayerApi;"
                        + "  "
                        + script
                        + " });"
                        + "var sharingPlugin = null;"
                        + "var relatedPlugin = null;",
                null);
        for (PageReadyListener listener : listeners) {
            // Null entries are skipped, which covers a null listener given to the constructor.
            if (listener != null) {
                listener.onPageReady(webview);
            }
        }
    }
}
