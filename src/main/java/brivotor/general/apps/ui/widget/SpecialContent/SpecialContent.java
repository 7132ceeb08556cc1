/*
 * A FrameLayout that shows web content in an embedded web view, either a remote page loaded by URL
 * or an HTML snippet wrapped in a string resource template. Callers configure it through setData,
 * setType, setSize and setScrollType, then call init, which reads those values to pick a layout,
 * size it, configure the web settings and start loading. The setters must therefore run before
 * init, and init casts the context to Activity. The inner client routes every link tap to the
 * internal browser or an ACTION_VIEW intent, depending on type, and cancels loads that hit SSL
 * errors.
 */
package brivotor.general.apps.ui.widget.SpecialContent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.ui.view.webview.LollipopFixedWebView;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;

public class SpecialContent extends FrameLayout {
    private LollipopFixedWebView mSpecialContent;
    private String data;
    private String type;
    /**
     * Height in pixels from setSize, or -1 when the size is missing or unparsable; init applies it
     * only when scrollType is above 1.
     */
    private int height;
    private boolean isIframe;
    /**
     * 0 disables nested scrolling and 1 enables it, both in the first layout; any value above 1
     * selects the second layout with a fixed-height child.
     */
    private int scrollType;
    NestedScrollView nestedScrollView;
    private final Context context;

    public SpecialContent(Context context) {
        super(context);
        this.context = context;
    }

    public SpecialContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SpecialContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SpecialContent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public void init() {
        // The scrollType test here and the one below must agree, because only the second layout is
        // expected to contain nested_child.
        LayoutInflater.from(getContext()).inflate(scrollType > 1 ? R.layout.special_content_view2 : R.layout.special_content_view, this, true);
        mSpecialContent = findViewById(R.id.web_specialContent);

        if (scrollType > 1) {
            // A height of -1 equals MATCH_PARENT, so a missing size makes the child fill its
            // parent instead of failing.
            findViewById(R.id.nested_child).getLayoutParams().height = this.height;
        } else {
            mSpecialContent.setNestedScrollingEnabled(scrollType != 0);
        }

        // Clearing the cache and history here, together with LOAD_NO_CACHE below, makes every init
        // fetch the content fresh.
        mSpecialContent.clearCache(true);
        mSpecialContent.clearHistory();
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);

        WebSettings webSettings = mSpecialContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);
        webSettings.setLoadWithOverviewMode(true);

        mSpecialContent.setWebViewClient(new MyCustomWebViewClient());
        mSpecialContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        Runnable runnable = () -> {
            if (isIframe) {
                // A null base URL is passed because the data is already a complete HTML document
                // built by setData.
                mSpecialContent.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

            } else {
                mSpecialContent.loadUrl(data);
            }
        };
        // The user agent is set before the load is posted, so the first request already carries
        // it.
        new BrivotorAnalytic(context).setUserAgentString(mSpecialContent);
        ((Activity) getContext()).runOnUiThread(runnable);
    }

    //Verinin html mi yoksa KENDİ!!!! ürettiğimiz ana iframe veya urlmi diye kontrol ediyorz
    public void setData(String data) {
        isIframe = !data.startsWith("http");
        if (data.startsWith("http")){
            isIframe = false;
            this.data = data;
        }else{
            isIframe = true;
            this.data = getContext().getString(R.string.html_content, "", "", data);
        }
    }

    public void setType(String type){
        this.type = type;
    }

    //Size alanını kullanıyoruz veriden. Örn: 300x200 (WxH)
    public void setSize(String data) {
        // "300x200" splits to "200", which is converted from dp to px. "300" gives -1 with no
        // exception, "300x" throws on index 1 and "300xabc" throws on parsing, and both are caught
        // and give -1.
        try {
            if (data == null || data.isEmpty() || !data.toLowerCase().contains("x")) {
                height = -1;
            } else {
                String h = data.toLowerCase().split("x")[1];
                height = GlobalMethods.dpToPx(context, Integer.parseInt(h));
            }
        } catch (Exception e) {
            height = -1;
            e.printStackTrace();
        }
    }

    //Scrollu açmak/kapatmak için
    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
    }

    public void setParent(NestedScrollView v) {
        this.nestedScrollView = v;
    }

    private class MyCustomWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            String message;
            // Several codes share one message, so the dialog text alone does not identify the
            // exact error.
            switch (error.getPrimaryError()) {
                case SslError.SSL_DATE_INVALID: //Date of certificate is invalid
                    message = "Sertifika henüz geçerli değil";
                    break;
                case SslError.SSL_EXPIRED: //Certificate has expired
                    message = "Sertifikanın süresi dolmuş";
                    break;
                case SslError.SSL_IDMISMATCH://Hostname mismatch
                    message = "Sertifika Ana makine adı uyuşmazlığı";
                    break;
                case SslError.SSL_INVALID://A generic error occurred
                    message = "Sertifika henüz geçerli değil";
                    break;
                case SslError.SSL_NOTYETVALID://Certificate is not yet valid
                    message = "Sertifika henüz geçerli değil";
                    break;
                case SslError.SSL_UNTRUSTED: //Certificate authority is not trusted
                    message = "Sertifika yetkilisi güvenilir değil";
                    break;
                default:
                    message = "SSL Sertifikası hatası";
                    break;
            }
            message += " Sayfa yüklenemedi.";
            builder.setTitle("SSL Sertifika Hatası");
            builder.setMessage(message);
            // The load is cancelled before the dialog appears, so the dialog only informs the user
            // and the page is never shown.
            handler.cancel();
            builder.setPositiveButton("Tamam", (dialog, which) -> dialog.dismiss());
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The match is exact and case-sensitive, so any other value, including null, falls
            // through to the external intent.
            if (type != null && type.equals("internal")) {
                GlobalIntent.openInternalBrowser(getContext(), url);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is added only below API 23 or from API 28 on; API levels 23 to 27 start
                // the activity without it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= 28) {
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    getContext().startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // With no app able to handle the URL, the tap is logged and ignored.
                    e.printStackTrace();
                }
            }
            // Returning true for every URL means the web view itself never navigates, so each link
            // leaves this widget.
            return true;
        }
    }
}
