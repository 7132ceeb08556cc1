/*
 * Opens the URL from the "url" extra in an in-app web view with back and forward toolbar buttons,
 * and finishes at once when the extra is empty. initWebView installs a WebViewClient that shows a
 * progress bar while a page loads and refreshes both buttons after each start, finish or error. It
 * also routes link clicks: the app's own domain root closes the screen, a policy link opens the
 * internal browser, and everything else loads in this web view. The settings turn on JavaScript,
 * DOM storage and pinch zoom, and text zoom follows the system font scale. A page-view event is
 * sent on each creation, and the activity is registered with the default EventBus from onStart
 * until onPause.
 */
package brivotor.general.apps.ui.activity.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.greenrobot.eventbus.EventBus;

import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.ui.activity.core.CoreToolbarActivity;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.view.webview.LollipopFixedWebView;
import brivotor.general.apps.util.GlobalIntent;

public class NewsPaperActivity extends CoreToolbarActivity {

    private String url;
    private ProgressBar progressBar;
    private LollipopFixedWebView webView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(brivotor.general.apps.R.layout.newspaper_browser_main);

        url = getIntent().getStringExtra("url");
        // A null or empty extra finishes before any view is looked up, so webView and progressBar
        // stay null on that path.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        webView = findViewById(brivotor.general.apps.R.id.webView);
        progressBar = findViewById(brivotor.general.apps.R.id.progressBar);

        webView.loadUrl(url);

        TypedValue typedValue = new TypedValue();
        // resolveAttribute with resolveRefs set to true gives the resource id behind
        // activity_detail_bg, which ContextCompat turns into a color, so the page background
        // follows the current theme.
        getTheme().resolveAttribute(brivotor.general.apps.R.attr.activity_detail_bg, typedValue, true);
        webView.setBackgroundColor(ContextCompat.getColor(this, typedValue.resourceId));

        initWebView();
        new BrivotorAnalytic(this).setUserAgentString(webView);

        new BrivotorAnalytic(this)
                .setIsPageView(true)
                .setLoggable(true)
                .setEventName(AnalyticsEvents.BROWSER_PAGE.getEventName())
                .sendEvent();
    }

    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Every SSL error opens a dialog whose message is chosen by the primary error.
                // Codes outside the switch keep the default text, and a shared suffix is appended
                // in all cases.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                String message = "SSL Sertifikası hatası";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "Sertifika yetkilisi güvenilir değil";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "Sertifikanın süresi dolmuş";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "Sertifika Ana makine adı uyuşmazlığı";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "Sertifika henüz geçerli değil";
                        break;
                    case SslError.SSL_DATE_INVALID:
                        message = "Sertifika henüz geçerli değil";
                        break;
                    case SslError.SSL_INVALID:
                        message = "Sertifika henüz geçerli değil";
                        break;
                }
                message += " Sayfa açılamıyor.";

                builder.setTitle("SSL Sertifika Hatası");
                builder.setMessage(message);
                // Both buttons call handler.cancel(), so the failing load is dropped whichever
                // button is pressed.
                builder.setPositiveButton("Tamam", (dialog, which) -> handler.cancel());
                builder.setNegativeButton("Çıkış", (dialog, which) -> handler.cancel());
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                checkWebviewToolbarButtons();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The full URL is compared with this package's domain, with and without a trailing
                // slash. For a domain D, "D" or "D/" finishes the activity, while "D/page" falls
                // through to the next checks.
                if (url.equals(ApplicationsWebUrls.getDomain(getApplicationInfo().packageName) +
                                "/") ||
                        url.equals(ApplicationsWebUrls.getDomain(getApplicationInfo().packageName)
                        ))
                    finish();
                else if (url.endsWith("veri-politikasi"))
                    GlobalIntent.openInternalBrowser(NewsPaperActivity.this, ApiListEnums.ARTICLE_PRIVACY_POLICY.getApi(NewsPaperActivity.this));
                else
                    webView.loadUrl(url);
                // Returning true stops the WebView's own loading, so every branch above handles
                // the navigation itself, including the explicit loadUrl.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each finished page, a script sets the width attribute of only the first
                // img element to 100%.
                webView.loadUrl("javascript:(function() { "
                        + "document.getElementsByTagName('img')[0].setAttribute('width','100%');"
                        + "})()");
                progressBar.setVisibility(View.GONE);
                checkWebviewToolbarButtons();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                checkWebviewToolbarButtons();
            }
        });
        setWebViewSettings(webView.getSettings());
    }

    private void setWebViewSettings(WebSettings setting) {
        setting.setJavaScriptEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setDomStorageEnabled(true);
        setTextZoom(setting);
    }

    private void setTextZoom(WebSettings setting) {
        float scale = getResources().getConfiguration().fontScale;
        // There are only three zoom levels. A scale of exactly 1.0 gives 100, any larger scale
        // such as 1.3 gives 110, and any smaller one such as 0.85 gives 90.
        if (scale == 1.0f) {
            setting.setTextZoom(100);
        } else if (scale > 1.0f) {
            setting.setTextZoom(110);
        } else {
            setting.setTextZoom(90);
        }
    }

    public void checkWebviewToolbarButtons() {

        // History is read 200 ms later on the main looper. A button with no history in its
        // direction is disabled and drawn at alpha 130 of 255; otherwise it is enabled and fully
        // opaque. The image fields come from CoreToolbarActivity.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!webView.canGoBack()) {
                imgToolbarWebviewBack.setEnabled(false);
                imgToolbarWebviewBack.setImageAlpha(130);
            } else {
                imgToolbarWebviewBack.setEnabled(true);
                imgToolbarWebviewBack.setImageAlpha(255);
            }

            if (!webView.canGoForward()) {
                imgToolbarWebviewForward.setEnabled(false);
                imgToolbarWebviewForward.setImageAlpha(130);
            } else {
                imgToolbarWebviewForward.setEnabled(true);
                imgToolbarWebviewForward.setImageAlpha(255);
            }

        }, 200);
    }

    /**
     * Does nothing when there is no back history.
     */
    public void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Does nothing when there is no forward history.
     */
    public void forward() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    private void onLoadImage(String imagePath, final ImageView imageView) {

        // Loads through the application context as a Bitmap, and submit() starts the request
        // without a view target; the listener sets the image itself.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(imagePath)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves Glide's normal failure handling in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        final Bitmap bitmap = resource;

                        // The bitmap is set on the UI thread, and any exception from the view is
                        // only logged.
                        runOnUiThread(() -> {
                            try {
                                imageView.setImageBitmap(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        return false;
                    }
                }).submit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The isRegistered guard stops a second register call, which EventBus rejects for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregistering in onPause means events arrive only between onStart and onPause; onResume
        // does not register again, only the next onStart does.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
