/*
 * Shows a URL in a full-height WebView under a top bar and shares its navigation history with the
 * global view model. Each time the function runs, it clears the back and forward flags and
 * registers nav-bar actions built over the history list, the index and the WebView holder. It
 * removes those actions on dispose only if they are still its own. The WebView is created once in
 * the AndroidView factory and gets HistoryWebViewClient over the same Ref holders. The factory
 * loads the URL and records it as the first entry. When stats are enabled, the function sends an
 * analytics event and sets up the Gemius audience SDK and the user agent.
 */
package app.webbrowser

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.gemius.sdk.Config
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import com.huawei.hms.analytics.HiAnalytics
import com.brivotor.core.App
import com.brivotor.core.domain.model.Dimensions
import com.brivotor.core.domain.model.Event
import com.brivotor.core.domain.model.Firebase
import com.brivotor.core.domain.model.Gemius
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.ObserveGlobalsVM
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.getAllConfigItems as allConfigItems
import com.brivotor.core.util.apiLinks
import com.brivotor.core.util.UiHelper.findNavBarConfig
import com.brivotor.core.util.getPackageInfo
import com.brivotor.core.util.sendAnalyticsEvent
import cp.Colors
import ui.topbar.TopBar
import app.menu.GlobalsViewModel
import app.menu.StatsEvent
import app.menu.PreferenceDefaults as StatsSettings
import app.config2.getBrand
import kotlin.jvm.internal.Ref
import app.ui.skeleton.ThemedSurface as AppSurface
import app.ui.skeleton.LogEntry

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebPageScreen(
    url: String,
    enabled: Boolean = true,
) {
    val viewModel: GlobalsViewModel =
        hiltViewModel()

    // These run on every composition; the client's onPageStarted sets the flags again from the
    // history when a page starts loading.
    viewModel.uiState.apply {
        isBackActive.value = false
        isForwardActive.value = false
    }

    val historyRef = Ref.ObjectRef<MutableList<String>>()
    // The holder is new on each composition, but the list it points to is remembered, so the same
    // ArrayList is reused across recompositions.
    historyRef.element = remember { ArrayList<String>() }
    // Starts at 0 to match the initial URL that the factory adds as the first entry.
    val pageIndex = remember { Ref.IntRef().apply { element = 0 } }
    // Stays empty until the factory stores the created WebView, so the nav actions must allow for
    // a missing view.
    val webViewRef = remember { Ref.ObjectRef<WebView>() }
    // Keyed on url, so the log entry is added once per distinct URL rather than on every
    // recomposition.
    remember(url) { PlaybackUiState.tracks.add(LogEntry(url, url)) }
    viewModel.uiState.lastUpdate = Colors.white
    // Not wrapped in remember, so the event is sent on every composition while stats are on, with
    // the URL as title and "internal" as click type.
    if (StatsSettings.isEnabled) {
        val stats = Stats(firebase = Firebase(event = Event()))
        val event = stats.firebase.event
        if (event != null) {
            event.dimensions = Dimensions(title = url, clickType = "internal")
        }
        sendAnalyticsEvent(event = StatsEvent(stats))
    }
    // Stays null when no config items are available, and TopBar then gets a null config.
    val navBarConfig =
        allConfigItems()?.let {
            findNavBarConfig(apiLinks().internalPage, it)
        }

    // The top bar's back and forward reach this page's history while the page is shown.
    val actions = navBarActions(viewModel, pageIndex, webViewRef, historyRef)
    viewModel.uiState.navBarActions = actions
    // The identity check keeps a newer screen's actions, registered after this one, from being
    // cleared.
    DisposableEffect(Unit) {
        onDispose {
            if (viewModel.uiState.navBarActions === actions) viewModel.uiState.navBarActions = null
        }
    }
    ObserveGlobalsVM {
        TopBar(
            config = navBarConfig,
            s = "",
        )
    }
    AppSurface(
        modifier =
            Modifier
                .background(viewModel.uiState.lastUpdate, RectangleShape),
    ) {
        AndroidView(
            modifier =
                Modifier
                    .fillMaxHeight(1f)
                    .background(viewModel.uiState.lastUpdate, RectangleShape),
            factory = { context ->
                WebView(context).apply {
                    // MATCH_PARENT makes the WebView fill the AndroidView, which itself takes the
                    // full height.
                    this.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                    // Uses the same colour as the surface, set to white above, so no other colour
                    // shows before the page draws.
                    this.setBackgroundColor(viewModel.uiState.lastUpdate.toArgb())
                    this.settings.apply {
                        this@apply.setJavaScriptEnabled(true)
                        this@apply.setDomStorageEnabled(true)
                        // Lets an https page load some http content, as compatibility mode allows.
                        this@apply.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
                        this@apply.setSupportMultipleWindows(true)
                        this@apply.setJavaScriptCanOpenWindowsAutomatically(true)
                    }

                    // The client shares pageIndex and historyRef with the nav actions, so both act
                    // on the same history.
                    this.webViewClient =
                        HistoryWebViewClient(
                            viewModel,
                            pageIndex,
                            historyRef,
                        )
                    loadUrl(url)
                    // The URL is recorded here because the client's shouldOverrideUrlLoading is
                    // not called for loadUrl.
                    historyRef.element.add(url)
                    webViewRef.element = this
                    if (StatsSettings.isEnabled) {
                        val firebase = Firebase()
                        val gemius = Gemius()
                        val firebaseActive = firebase.isActive
                        val app = App.instance
                        if (firebaseActive) {
                            Bundle()
                            HiAnalytics.getInstance(app)
                        }
                        val gemiusActive = gemius.android.isActive
                        val scriptId = gemius.android.id
                        if (gemiusActive) {
                            val brandName = getBrand().name
                            val versionName = getPackageInfo().versionName
                            // An empty string is passed when versionName is null.
                            Config.setAppInfo(brandName, versionName ?: "")
                            Config.setLoggingEnabled(false)
                            Config.setUserTrackingEnabled(true)
                            Config.enableCookies()
                            AudienceConfig.getSingleton().setHitCollectorHost("https://gatr.hit.gemius.pl/")
                            AudienceConfig.getSingleton().setScriptIdentifier(scriptId)
                            AudienceConfig.getSingleton().setBufferingTimeout(3600)
                            val audienceEvent: BaseEvent = AudienceEvent(App.instance)
                            audienceEvent.setScriptIdentifier(scriptId)
                            audienceEvent.setHitCollectorHost("https://gatr.hit.gemius.pl/")
                        }
                        // Preferences are kept per brand, under "sp_" followed by the brand name.
                        val preferences =
                            App.instance.getSharedPreferences(
                                "sp_" + getBrand().name,
                                Context.MODE_PRIVATE,
                            )
                        // A missing flag counts as true, so the user agent changes by default
                        // whenever Gemius is active.
                        if (preferences.getBoolean("KVKK_STATS_IS_ACTIVE", true) && gemiusActive) {
                            Config.getSdkUserAgent(App.instance) { sdkUserAgent ->
                                val ua = settings.userAgentString
                                // Appends the SDK agent after a semicolon, giving "<webview
                                // agent>;<sdk agent>".
                                settings.userAgentString = "$ua;$sdkUserAgent"
                            }
                        }
                    }
                }
            },
        )
    }
}
