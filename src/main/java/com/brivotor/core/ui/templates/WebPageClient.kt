/*
 * Serves a web page embedded in a list. It keeps that page's stored height, found in
 * state.uiState.pages by pageKey, in step with the web content's height while the page commits and
 * finishes. It sends every link tap to handleClickItem instead of loading it in the view. On a
 * main-frame error it either hides the view or reloads it once, counting errors in the caller's
 * Ref.IntRef.
 */
package com.brivotor.core.ui.templates

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.WebViewData
import com.brivotor.core.util.handleClickItem
import kotlin.jvm.internal.Ref
import app.menu.GlobalsViewModel

class WebPageClient(
    private val state: GlobalsViewModel,
    private val webView: SafeWebView,
    private val pageKey: String,
    private val data: Data?,
    private val errorCounter: Ref.IntRef,
    private val webData: WebViewData?
) : WebViewClient() {

    /**
     * URL'in sosyal medya adreslerinden birini (Facebook, Twitter/X, Instagram, YouTube,
     * LinkedIn, WhatsApp) içerip içermediğini kontrol eder.
     */
    private fun isChatService(url: String?): Boolean {
        // This is a case-sensitive substring test, so a URL containing any of these hosts anywhere
        // counts, and null never matches.
        return url != null && listOf(
            "facebook.com", "twitter.com", "instagram.com", "x.com",
            "youtube.com", "linkedin.com", "wa.me"
        ).any { url.contains(it, ignoreCase = false) }
    }

    /**
     * Sayfa yüksekliği henüz ayarlanmamışsa (5 ya da altı) içerik yüksekliğiyle güncellenir.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        val page = state.uiState.pages.find { it.key == pageKey }
        // A missing page or height counts as 5, so the test passes but the safe-call assignment
        // does nothing. A stored height of 3 becomes the content height, and 200 is left alone.
        if ((page?.height?.value ?: 5) <= 5) {
            page?.height?.value = webView.contentHeight
        }
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        val page = state.uiState.pages.find { it.key == pageKey }
        val height = page?.height?.value ?: 5
        // Here the height only grows: a stored 300 with content 450 becomes 450, while content 280
        // leaves it at 300.
        if (height < webView.contentHeight) {
            page?.height?.value = webView.contentHeight
        }
        super.onPageFinished(view, url)
    }

    /**
     * Tıklanan adres uygulama içinde açılır. Data varsa ve adres sosyal medya değilse
     * harici önek eklenir.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val chat = isChatService(request?.url?.toString())
        val url = when {
            data == null -> "${request?.url}"
            chat -> "${request?.url}"
            else -> "${webData?.external}${request?.url}"
        }
        val target = url.replace("http//", "http://").replace("https//", "https://")
        if (target.isNotEmpty()) {
            handleClickItem(ClickItemData(external = target))
        }
        // Returning true keeps the WebView from loading the URL itself, in both overloads.
        return true
    }

    /**
     * Aynı işlem, eski String tabanlı API için.
     */
    @Deprecated("Deprecated in WebViewClient interface")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val chat = isChatService(url)
        val link = when {
            data == null -> url
            chat -> url
            else -> "${webData?.external}$url"
        }
        val target = link?.replace("http//", "http://")?.replace("https//", "https://")
        if (!target.isNullOrEmpty()) {
            handleClickItem(ClickItemData(external = target))
        }
        return true
    }

    /**
     * Hata olursa: data varsa webview gizlenir, yoksa ilk hatada sayfa yeniden yüklenir.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Sub-resource failures only reach the base handler, while a null request is treated as a
        // main-frame error.
        if (request?.isForMainFrame == false) {
            super.onReceivedError(view, request, error)
            return
        }
        if (data != null) {
            view?.visibility = View.INVISIBLE
        } else {
            // The counter outlives this call, so only the first error reloads and later ones just
            // count.
            errorCounter.element += 1
            if (errorCounter.element == 1) {
                view?.reload()
            }
        }
        super.onReceivedError(view, request, error)
    }
}
