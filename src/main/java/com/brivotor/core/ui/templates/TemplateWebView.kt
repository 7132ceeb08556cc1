/*
 * Shows web content inside Compose, either a page loaded by URL from Data or an HTML template
 * passed as title with its theme and size placeholders filled in. Web views are cached in the
 * GlobalsViewModel state's pages list under a key, so a later composition reuses the same view.
 * createWebView builds, configures and starts loading each new view, then registers it. Each
 * registered item's height state starts at 5 and rises on every finished page load. The composable
 * runs screen-view tracking only once that height is above 5, so tracking waits for the first
 * load.
 */
package com.brivotor.core.ui.templates

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.App
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.domain.model.WebViewData
import com.brivotor.core.util.getFontSize
import com.brivotor.core.util.isTablet
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.trackEvent
import com.brivotor.core.util.applyPadding
import wrappers.ContentWrapper as TrackedContent
import com.brivotor.core.util.logDebug
import androidx.compose.foundation.pager.PagerState
import app.menu.GlobalsViewModel
import app.menu.StatsEvent as ScreenViewEvent
import app.ui.WebViewListItem as Item
import kotlin.math.abs

/**
 * With data present, the key is the URL in data.webView; without data, title is the HTML template
 * and subtitle becomes the key.
 */
@Composable
fun TemplateWebView(title: String ="", data: Data? = null, subtitle: String = "", stats: Stats? = null, label: String? = null, count: Int? = null, palette: PagerState? = null, link: String = ""){
    val context = LocalContext.current
    val viewModel: GlobalsViewModel = hiltViewModel()
    var html: String? = null
    var key = ""
    val config: Config?
    if (data != null) {
        config = data.config
        key = data.webView?.url ?: ""
    } else {
        key = subtitle
        // The template carries placeholders for the theme mode and the text size class
        val themed = title.replace("[mode-placeholder]", if (App.themeMode.value == "Dark") "dark" else "light")
        val tablet = isTablet()
        // Tablets get the base font size plus 7: for a getFontSize() of 3, a tablet gets "size10"
        // and a phone "size3".
        val tabletSize = (getFontSize() + 7).toString()
        val phoneSize = getFontSize().toString()
        html = themed.replace("[size-placeholder]", "size" + if (!tablet) phoneSize else tabletSize)
        config = null
    }
    // Set on every composition, before the cache lookup, so the state always names the key shown
    // last.
    viewModel.state.currentUrl = key
    // Reuses the cached web view for this key, otherwise creates and caches a new one
    val item = viewModel.state.pages.firstOrNull { it.key == key }
    // A miss creates the view and adds it to pages inside createWebView, so the next composition
    // with the same key takes the cached branch.
    val webView: WebView = if (item == null) {
        createWebView(data, html, key, context, count, link, viewModel)
    } else {
        item.webView as WebView
    }
    var modifier: Modifier = Modifier
    // Only data supplies a Config, so padding and rounded clipping are applied only to URL-backed
    // content; otherwise the modifier stays plain.
    if (config != null) {
        val background = if (data == null) {
            modifier.applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight)
        } else {
            modifier.background(Color.Transparent, RectangleShape)
        }
        modifier = background.applyPadding(config.widget.padding)
            .clip(RoundedCornerShape(scaledDp(config.cell.radius)))
    }
    if (stats != null) {
        TrackedContent {
            val current = viewModel.state.pages.firstOrNull { it.key == key }
            // With no cached item, the fallback state holds 10 and passes the check. A registered
            // item holds 5 until its first onPageFinished raises it to 6.
            if ((current?.height ?: mutableIntStateOf(10)).value > 5) {
                if (palette != null && count != null) {
                    // Inside a pager, the screen view is logged each time the page whose index
                    // equals count becomes current, not once.
                    LaunchedEffect(palette) {
                        snapshotFlow { palette.currentPage }.collect { page ->
                            if (page == count) {
                                stats.firebase.screenView?.dimensions?.screenClass = label
                                trackEvent(ScreenViewEvent(stats))
                            }
                        }
                    }
                } else {
                    // Keyed on stats, so the event fires once per stats instance rather than on
                    // every recomposition.
                    LaunchedEffect(stats) {
                        stats.firebase.screenView?.dimensions?.screenClass = label
                        trackEvent(ScreenViewEvent(stats))
                    }
                }
            }
        }
    }
    val surfaceModifier = if (data != null) {
        modifier.fillMaxSize().pointerInput(Unit) {
            // Tracks whether the embedded page is being touched
            awaitPointerEventScope {
                while (true) {
                    // Every event except Release marks the page focused, including Move and Exit;
                    // only a Release clears the flag.
                    val pointerEvent = awaitPointerEvent(PointerEventPass.Main)
                    val status = when (pointerEvent.type) {
                        PointerEventType.Press -> "Press"
                        PointerEventType.Release -> "Release"
                        PointerEventType.Move -> "Move"
                        PointerEventType.Enter -> "Enter"
                        PointerEventType.Exit -> "Exit"
                        PointerEventType.Scroll -> "Scroll"
                        else -> "Unknown"
                    }
                    logDebug("iframeFocusStatus $status")
                    viewModel.state.focused.value = pointerEvent.type != PointerEventType.Release
                }
            }
        }
    } else {
        modifier.fillMaxSize()
    }
    Surface(modifier = surfaceModifier) {
        AndroidView(
            factory = {
                if (webView.parent == null) webView
                else createWebView(data, html, key, context, count, link, viewModel)
            },
            modifier = Modifier.background(viewModel.state.backgroundColor, RectangleShape)
        )
    }
}

/**
 * The view is added to pages only if configuration gets that far. If reading the layout data or
 * settings throws, the view is returned unconfigured and uncached, so the next composition creates
 * it again.
 */
@SuppressLint("SetJavaScriptEnabled")
fun createWebView(data: Data?, html: String?, key: String, context: Context, count: Int?, link: String, viewModel: GlobalsViewModel): SafeWebView {
    val view = SafeWebView(context, null, 0)
    var loadedPages = 0
    val webViewData: WebViewData?
    val settings: WebSettings
    try {
        webViewData = data?.webView
        if (webViewData != null) {
            val width = webViewData.width
            val height = webViewData.height
            // -1 is kept as MATCH_PARENT; other sizes are dp scaled by the system density, so 300
            // at density 2.0 becomes 600 pixels.
            val layoutWidth = if (width == -1) -1 else (webViewData.width * Resources.getSystem().displayMetrics.density).toInt()
            val layoutHeight = if (height == -1) -1 else (webViewData.height * Resources.getSystem().displayMetrics.density).toInt()
            view.layoutParams = ViewGroup.LayoutParams(layoutWidth, layoutHeight)
        }
        settings = view.settings
    } catch (e: Exception) {
        return view
    }
    val state = viewModel.state
    try {
        if (data == null) {
            // Only template views get the state's background colour; URL views are left as they
            // are, and the composable gives them a transparent background.
            view.setBackgroundColor(state.backgroundColor.toArgb())
        }
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        view.overScrollMode = View.OVER_SCROLL_NEVER
        var downX = 0f
        var downY = 0f
        var isDragging = false
        // The listener returns false, so the WebView still receives every event; it only steers
        // the parent's interception.
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    isDragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Once horizontal travel exceeds vertical travel, isDragging stays true until
                    // the next DOWN. The parent is then told not to intercept, so horizontal
                    // swipes stay in the page while vertical ones can still reach the parent.
                    if (abs(event.x - downX) > abs(event.y - downY)) isDragging = true
                    view.parent?.requestDisallowInterceptTouchEvent(isDragging)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Clears the same focus flag the composable's pointer loop sets, covering
                    // touches that end with a cancel.
                    viewModel.state.focused.value = false
                }
            }
            false
        }
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The counter lives in this view's closure and counts every finished load,
                // including later navigations, so the height goes 6, 7 and so on.
                loadedPages++
                viewModel.state.pages.firstOrNull { it.key == key }?.height?.value = 5 + loadedPages
            }
        }
        // Load failures are swallowed, so the view is still registered even when loading throws.
        if (data != null) {
            try { view.loadUrl(key) } catch (e: Exception) {}
        }
        if (html != null) {
            try { view.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null) } catch (e: Exception) {}
        }
        // Registered with height 5 so the tracking gate stays closed until a page finishes; a
        // missing count is stored as 0.
        state.pages.add(Item(key, view, mutableIntStateOf(5), count ?: 0, link))
    } catch (e: Exception) {}
    return view
}
