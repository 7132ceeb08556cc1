/*
 * Builds the HTML page that hosts the JavaScript player and loads it into the web view. load reads
 * the asset manifest, keeps lines that are not blank or comments, reduces them to file names and
 * passes them to loadHtml. loadHtml reads the container HTML asset and adds a script tag for each
 * manifest file on an allow list, which is extended with ad and casting modules when their classes
 * are present. It then injects the encrypted player key and analytics values, each by rewriting
 * the closing head tag, and loads the result under a fixed base URL.
 */
package com.jwplayer.bridge;

import android.content.Context;
import android.util.Base64;
import android.webkit.WebView;

import app.jwplayer.PlayerSettings;
import app.playback.metrics.PlaybackInfo;

import com.jwplayer.api.json.helpers.AnalyticsSerializer;
import com.jwplayer.pub.api.license.LicenseUtil;

import util.CastAvailabilityChecker;
import util.CastFeature;
import util.StreamUtil;

import app.crypto.XxteaCipher;

import webview.PlayerWebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes care of loading the necessary HTML infrastructure to make the JW Player html5 instance work
 */
public final class PlayerHtmlLoader {

    private final Context context;
    private final WebView webView;
    private final PlayerSettings settings;
    private final PlayerWebViewClient webViewClient;
    private final PlaybackInfo playbackInfo;
    private final LicenseUtil licenseUtil;
    private final XxteaCipher cipher;
    private final StreamUtil streamUtil;
    private final AnalyticsSerializer analyticsSerializer;

    public PlayerHtmlLoader(Context context, WebView webView, PlayerWebViewClient webViewClient, PlayerSettings settings, PlaybackInfo playbackInfo, LicenseUtil licenseUtil, XxteaCipher cypher, StreamUtil streamUtil, AnalyticsSerializer analyticsSerializer) {
        this.context = context;
        this.webView = webView;
        this.webViewClient = webViewClient;
        this.settings = settings;
        this.playbackInfo = playbackInfo;
        this.licenseUtil = licenseUtil;
        this.cipher = cypher;
        this.streamUtil = streamUtil;
        this.analyticsSerializer = analyticsSerializer;
    }

    // Prepare the html string and load it into a this.webView
    private void loadHtml(List<String> jsFiles) {
        String licenseString = licenseUtil.getLicenseKey(this.context);
        InputStream inputStream = null;
        String html;
        try {
            // If the container asset cannot be read the HTML is empty, so every later replace
            // finds no head tag and the web view gets an empty page.
            inputStream = context.getAssets().open("jwplayer/jwplayer_container_debug.html");
            html = StreamUtil.readString(inputStream);
        } catch (IOException ex) {
            ex.printStackTrace();
            html = "";
        } finally {
            StreamUtil.closeQuietly(inputStream);
        }

        // Only these names, plus the conditional ones below, are injected; a manifest entry not
        // listed is dropped.
        List<String> canLoadModules = new ArrayList<>();
        canLoadModules.add("mobile_workarounds.js");
        canLoadModules.add("jwplayer.js");
        canLoadModules.add("jwplayer.core.js");
        canLoadModules.add("vast.js");
        canLoadModules.add("jwpsrv.js");
        canLoadModules.add("html5_provider_mobile.js");
        canLoadModules.add("native_provider_pool.js");
        canLoadModules.add("native-playlistItem-callback.js");
        canLoadModules.add("related-sdk.js");
        canLoadModules.add("skippable-ad-vmap-extension.js");
        // Availability is checked once and then cached on the feature
        CastFeature ima = CastFeature.IMA;
        if (!ima.available) {
            // Only a true result sticks on the enum constant; after a false one the class lookup
            // runs again on the next load.
            ima.available = CastAvailabilityChecker.isClassAvailable(ima.className);
        }
        if (ima.available) {
            canLoadModules.add("dai-plugin-sdk.js");
            canLoadModules.add("ima-plugin-sdk.js");
        }
        CastFeature chromecast = CastFeature.CHROMECAST;
        if (!chromecast.available) {
            chromecast.available = CastAvailabilityChecker.isClassAvailable(chromecast.className);
        }
        if (chromecast.available) {
            canLoadModules.add("casting-provider-sdk.js");
            canLoadModules.add("casting-plugin-sdk.js");
        }
        // Inject the JS modules listed in the manifest
        for (String canLoadModule: jsFiles) {
            if (canLoadModules.contains(canLoadModule)) {
                // Each match inserts its tag just before the closing head tag, so tags appear in
                // manifest order, and a name listed twice in the manifest is injected twice.
                html = html.replace("</head>", "<script type=\"text/javascript\" src=\"" + canLoadModule + "\"></script></head>");
            }
        }
        // Inject jwplayer.key
        String key = "";
        StringBuilder sb = new StringBuilder();
        sb.append("<script>jwplayer.key='");
        try {
            // The stored license is base64-decoded and decrypted, and trailing NUL padding is
            // stripped from the UTF-8 text; a null result sets key to null, while malformed base64
            // throws IllegalArgumentException and leaves key as the empty string.
            byte[] dl = XxteaCipher.decrypt(Base64.decode(licenseString, Base64.NO_WRAP));
            if (dl != null) {
                key = new String(dl, "UTF-8").replaceAll("\0+$", "");
            } else {
                key = null;
            }
        } catch (UnsupportedEncodingException e) {
            key = null;
        } catch (IllegalArgumentException ignored) {
        }
        byte[] d = null;
        try {
            byte[] key_b = key.getBytes("UTF-8");
            // This fixed string becomes the encryption key after padKey.
            byte[] iv = "48viMBoCGDnap1Qe".getBytes("UTF-8");
            d = key_b;
            // An empty key skips encryption, so d stays the empty array and the injected key is an
            // empty base64 string.
            if (key_b.length > 0) {
                int[] v = XxteaCipher.toIntArray(key_b);
                int[] k = XxteaCipher.toIntArray(XxteaCipher.padKey(iv));
                if (v.length > 0) {
                    // A single-word input gets a zero second word because the block loop needs at
                    // least two words.
                    if (v.length <= 1) {
                        v = new int[]{v[0], 0};
                    }
                    // Inline XXTEA block encryption: the number of rounds is 6 + 52 / n in integer
                    // division, so 2 words take 32 rounds and 4 words take 19; e takes bits 2 and
                    // 3 of sum and, combined with p, picks one of the four key words.
                    int n = v.length, z = v[n - 1], y = v[0], sum, e;
                    int p, q = 6 + 52 / n;
                    sum = 0;
                    while (q-- > 0) {
                        sum -= 1640531527;  // sum += 0x9e3779b9
                        e = sum >>> 2 & 3;
                        for (p=0; p<n; p++) {
                            // y is the next word, wrapping to v[0] for the last one, and z is the
                            // word just updated, so each word is mixed with both neighbours.
                            y = v[(p + 1) % n];
                            v[p] += ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
                            z = v[p];
                        }
                    }
                }
                d = XxteaCipher.toByteArray(v);
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        // The encrypted bytes are base64-encoded without line breaks and become the value of
        // jwplayer.key in the injected script.
        String b64Ver = d != null ? Base64.encodeToString(d, Base64.NO_WRAP) : null;
        sb.append(b64Ver);
        sb.append("';</script></head>");
        html = html.replace("</head>", sb.toString());
        // Inject client properties used for analytics
        html = html.replace("</head>", "<script>analyticsValues=" + this.analyticsSerializer.toJson(this.playbackInfo).toString() + ";</script></head>");
        // load HTML in the web view
        final String base64Html = html;
        // Loaded as UTF-8 text/html with about:blank as the history URL; the relative src values
        // of the injected script tags resolve against the given base URL.
        this.webView.loadDataWithBaseURL("https://intercept.example/assets/jwplayer/jwplayer_container_debug.html", base64Html, "text/html","UTF-8","about:blank");
    }

    // given a list of paths strip it and only return the file names
    private static List<String> fileNames(List<String> filePaths) {
        // "a/b/jwplayer.js" becomes "jwplayer.js"; a path with no slash is kept whole because
        // lastIndexOf returns -1 and the substring starts at 0.
        List<String> fileNames = new ArrayList<>();
        for (String filePath : filePaths) {
            fileNames.add(filePath.substring(filePath.lastIndexOf("/") + 1));
        }
        return fileNames;
    }

    public void load() {
        List<String> manifest;
        InputStream inputStream = null;
        try {
            // A missing or unreadable manifest gives an empty list, so no module tags are added
            // but the page still loads with key and analytics.
            inputStream = context.getAssets().open("jwplayer/manifest");
            manifest = StreamUtil.readLines(inputStream);
        } catch (IOException ex) {
            ex.printStackTrace();
            manifest = new ArrayList<>();
        } finally {
            StreamUtil.closeQuietly(inputStream);
        }
        List<String> jsFiles = new ArrayList<>();
        for (String str : manifest) {
            // Lines are not trimmed, so an entry with surrounding spaces will not match the allow
            // list.
            if (!str.isEmpty() && !str.startsWith("#")) {
                jsFiles.add(str);
            }
        }
        loadHtml(fileNames(jsFiles));
    }

}
