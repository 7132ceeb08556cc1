/*
 * A WebView that turns page loads, posts and script evaluation into no-ops once destroy has run,
 * and that never over-scrolls.
 */
package webview;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.Map;

/**
 * Internal WebView subclass used to prevent invoking WebView functionality after WebView is
 * destroyed.
 */
public final class GuardedWebView extends WebView {
    /**
     * Only destroy sets this, and nothing clears it. After destroy every guarded call below is
     * silently dropped, including evaluateJavascript, whose resultCallback is then not passed on.
     */
    public boolean destroyed;

    public GuardedWebView(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The flag is set only after super.destroy returns, so calls made while that destroy is
        // running still reach the WebView.
        destroyed = true;
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (!destroyed) {
            super.evaluateJavascript(script, resultCallback);
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        if (!destroyed) {
            super.loadData(data, mimeType, encoding);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (!destroyed) {
            super.loadUrl(url);
        }
    }

    @Override
    public void loadDataWithBaseURL(
            String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!destroyed) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (!destroyed) {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (!destroyed) {
            super.postUrl(url, postData);
        }
    }

    @Override
    public boolean overScrollBy(
            int deltaX,
            int deltaY,
            int scrollX,
            int scrollY,
            int scrollRangeX,
            int scrollRangeY,
            int maxOverScrollX,
            int maxOverScrollY,
            boolean isTouchEvent) {
        // Over-scrolling is disabled.
        return false;
    }
}
