package webview;

import androidx.compose.runtime.Composer;
import app.webbrowser.WebPageScreenKt;

/** The web view page of the navigation graph: the in-app browser page, app.webbrowser.WebPageScreen. */
public final class WebViewPageKt {
    private WebViewPageKt() {
    }

    public static void WebViewPage(String url, boolean enabled, Composer composer, int changed) {
        WebPageScreenKt.WebPageScreen(url, enabled, composer, changed, 0);
    }
}
