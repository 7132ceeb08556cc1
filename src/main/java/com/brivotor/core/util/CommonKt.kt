/*
 * Gathers app-wide helpers that work through the App singleton and its shared preferences: link
 * routing, analytics, notification sync, bookmarks and reminders, messages, web view cleanup and
 * layout sizing. handleClickItem is the main entry point. It matches a link's scheme prefix and
 * then navigates through toScreenId, updates PlaybackUiState, starts an outside activity through
 * startActivitySafely, or shows a message through showMessage when the network check fails.
 * Bookmarks, reminders, font size and the ads switch are stored as strings, JSON and numbers in
 * preferences, so the helpers that read and write each key must agree on its format. Sizing
 * helpers turn config quarter units and screen fractions into Dp through UiHelper. The short
 * functions at the end only forward to earlier ones under other names.
 */
@file:JvmName("CommonKt")

package com.brivotor.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.Window
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsControllerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleEventObserver
import callback.GlobalsCallback
import com.gemius.sdk.audience.BaseEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.AllConfigItem
import com.brivotor.core.domain.model.ApiLinks
import com.brivotor.core.domain.model.AppSettings
import com.brivotor.core.domain.model.BroadcastReminder
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Dimensions
import com.brivotor.core.domain.model.ErrorInfo
import com.brivotor.core.domain.model.Event
import com.brivotor.core.domain.model.Firebase
import com.brivotor.core.domain.model.FirebaseCrashlytics
import com.brivotor.core.domain.model.Interstitial
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.ui.navigation.Screen
import app.config2.LinkScheme
import app.config2.ErrorMessages.errorImage
import app.config2.ErrorMessages.errorMailFormat
import app.config2.ErrorMessages.errorNoInternet
import app.config2.ErrorMessages.errorRefresh
import app.config2.getBrand
import app.config2.getPlatformId
import app.ui.skeleton.LogEntry
import globals.AnalyticEvent
import app.menu.AlarmScheduler
import app.menu.AnalyticsTracker
import app.menu.DateSelectableDates
import app.menu.GlobalsViewModel
import app.menu.KvkkStatsTracker
import app.menu.PreferenceDefaults
import app.menu.Prefs
import app.menu.StatsEvent
import globals.formatter
import globals.keyFormatter
import globals.nowNewDate
import app.menu.Prefs.getPreferences
import app.menu.Prefs.putPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di.NavItems
import ui.screen.builder.NotificationViewModel
import app.player.PodcastPlayerItem
import player.splitURL
import yu.g0_2
import java.net.URLDecoder
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Appends one LogEntry to PlaybackUiState.tracks. Its text is a fixed heading followed by the ad
 * type, height and URL on separate lines, and the URL is also passed as the entry's second
 * argument. A null url is added to the text as the word null.
 */
fun logAdLoaded(height: Int, url: String?, type: String) {
    PlaybackUiState.tracks.add(
        LogEntry(
            " ** REKLAM YÜKLENDİ **\n" +
                    "Tip = " +
                    type +
                    " - Yükseklik = " +
                    height +
                    " \n" +
                    "Url = " +
                    url, url
        )
    )
}

/**
 * Starts empty. isDarkTheme reads App.themeMode, not this state.
 */
val themeMode: MutableState<String> = mutableStateOf("")

/** The link of the detail on screen, which the top bar's bookmark item saves or removes. */
val activeContentId: MutableState<String> = mutableStateOf("")

/** The title an album media goes by when it has neither its own title nor the album's: the app's name. */
val defaultTitle: String get() = App.instance.getString(com.brivotor.core.R.string.app_name)

/** The page location of an album media that names none. */
const val defaultPageLocation: String = ""

/**
 * The tag is the current time in milliseconds followed by "::TMD_CORE_V2", so the tag differs on
 * almost every call. The return value is the result of Log.d.
 */
internal fun logDebug(log: String): Int {
    return Log.d(System.currentTimeMillis().toString() + "::TMD_CORE_V2", log)
}

internal fun logDebug(tag: String, log: String): Int = Log.d(tag, log)

/**
 * Routes a tapped item by the prefix of its external link, and a null link does nothing. The
 * branches are tested in order and the first matching prefix wins, so reordering them changes
 * which screen a link opens. A link that matches no prefix is silently ignored.
 */
fun handleClickItem(data: ClickItemData) {
    val external = data.external ?: return

    // Links with the news, album, photo-news, video or article-source prefixes skip this chain and
    // go to the VelroNix screen in the final else branch.
    if (external.startsWith(LinkScheme.NEWS.value).not() && external.startsWith(LinkScheme.ALBUM.value).not()
        && external.startsWith(LinkScheme.FOTO_HABER.value).not() && external.startsWith(LinkScheme.VIDEO.value).not()
        && external.startsWith(LinkScheme.ARTICLE_SOURCE.value).not()
    ) {
        if (external.startsWith(LinkScheme.API_LINK.value)) {
            val id = external.removePrefix(LinkScheme.API_LINK.value)
            toScreenId(
                Screen.Category(
                    apiPath = id,
                    pageTitle = data.title.orEmpty(),
                    postParamsJson = data.postParams?.let {
                        // postParams is passed to the Category screen as a JSON string, and null
                        // when absent.
                        Gson().toJson(it)
                    }
                )
            )
        } else if (external.startsWith(LinkScheme.REELS.value)) {
            // Records a "reels_first_view" event before every navigation to Reels.
            sendAnalyticsEvent(KvkkStatsTracker("reels_first_view"))
            toScreenId(Screen.Reels)
        } else if (external.startsWith(LinkScheme.EDITOR.value)) {
            toScreenId(
                Screen.SourceDetail(
                    external.removePrefix(LinkScheme.EDITOR.value),
                    data.title
                )
            )
        } else if (external.startsWith(LinkScheme.SEARCH.value)) {
            toScreenId(
                Screen.Search(external.removePrefix(LinkScheme.SEARCH.value))
            )
        } else if (external.startsWith(LinkScheme.SEARCH_DETAIL.value)) {
            toScreenId(
                Screen.SearchDetail(external.removePrefix(LinkScheme.SEARCH_DETAIL.value))
            )
        } else if (external.startsWith(LinkScheme.BOOKMARK_ARTICLE.value)) {
            // Reads the bookmark list under BOOKMARK_AGENDA_NEW, the key updateBookmark writes,
            // from the "sp_" plus brand name preferences file.
            val bookmarks = App.instance.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
                .getString("BOOKMARK_AGENDA_NEW", "") as String
            val params = mutableMapOf<String, String>()
            // The stored list is kept as quoted entries each followed by a comma. For example,
            // "a","b", becomes ["a","b",] here, and an empty list is sent as ";".
            params["ids"] = if (bookmarks.isEmpty()) ";" else "[$bookmarks]"
            toScreenId(
                Screen.BookmarkArticle(
                    external.removePrefix(LinkScheme.BOOKMARK_ARTICLE.value),
                    data.title.orEmpty(),
                    Gson().toJson(params)
                )
            )
        } else if (external.startsWith(LinkScheme.PDCATEGORY.value)) {
            toScreenId(
                Screen.PodcastCategory(
                    external.removePrefix(LinkScheme.PDCATEGORY.value),
                    data.title.orEmpty()
                )
            )
        } else if (external.startsWith(LinkScheme.PODCAST.value)) {
            toScreenId(
                Screen.PodcastDetail(
                    external.removePrefix(LinkScheme.PODCAST.value),
                    data.title.orEmpty()
                )
            )
        } else if (external.startsWith(LinkScheme.MP3.value)) {
            // The tapped link's position in externalList becomes the index, 0 when there is no
            // list. indexOf gives -1 when the link is absent, and that is mapped to 0 below.
            val findSelectedIndex = data.externalList?.indexOf(external) ?: 0
            // Tapping the item already at currentMediaIndex only sets isReplay. Any other index
            // becomes the new current index. For example, with list ["a","b"] and link "b", the
            // index is 1: if the current index is 1 the track replays, otherwise the current index
            // becomes 1.
            PlaybackUiState.playerState.value =
                if (findSelectedIndex == PlaybackUiState.current().currentMediaIndex) PlaybackUiState.current().copy(
                    isReplay = true
                ) else PlaybackUiState.current().copy(
                    currentMediaIndex = if (findSelectedIndex == -1) 0 else findSelectedIndex
                )

            // The state is read again after the write above, so the playlist update keeps the
            // index or replay change. Copying from the earlier snapshot would drop it.
            val updateState = PlaybackUiState.current()
            val sectionList = ArrayList<PodcastPlayerItem>()
            sectionList.addAll(data.playList.orEmpty())
            PlaybackUiState.playerState.value = updateState.copy(
                playlist = sectionList
            )
        } else if (external.startsWith(LinkScheme.ARTICLE_SOURCE_DETAIL.value)) {
            toScreenId(
                Screen.AuthorArchive(
                    external.removePrefix(LinkScheme.ARTICLE_SOURCE_DETAIL.value),
                    data.title
                )
            )
        } else if (external.startsWith(LinkScheme.INTERNAL.value)) {
            if (isNetworkAvailable()) {
                toScreenId(
                    Screen.WebView2(external.removePrefix(LinkScheme.INTERNAL.value))
                )
            } else {
                showMessage(errorNoInternet)
            }
        } else if (external.startsWith(LinkScheme.EXTERNAL.value)) {
            openExternalUrl(external.removePrefix(LinkScheme.EXTERNAL.value))
        } else if (external.startsWith(LinkScheme.MAIL_TO.value)) {
            if (isNetworkAvailable()) {
                try {
                    // The recipient is the part between "mailto:" and "?". The query is parsed by
                    // hand because a mailto URI is opaque and has no query parameter API.
                    val to = external.toUri().schemeSpecificPart.substringBefore("?")
                    val query = external.toUri().query
                    val queryMap = mutableMapOf<String, String>()

                    query?.split("&")?.forEach {
                        val pair = it.split("=")
                        // Only pairs with exactly one "=" are kept. For example,
                        // "subject=Hi%20there" becomes subject "Hi there", while "a=b=c" or a bare
                        // "a" is skipped.
                        if (pair.size == 2) {
                            queryMap[URLDecoder.decode(pair[0], "UTF-8")] =
                                URLDecoder.decode(pair[1], "UTF-8")
                        }
                    }

                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        setData("mailto:".toUri())
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
                        putExtra(Intent.EXTRA_SUBJECT, queryMap["subject"])
                        putExtra(Intent.EXTRA_TEXT, queryMap["body"])
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    App.instance.startActivitySafely(intent)
                } catch (e: Exception) {
                    // Any failure while parsing or starting the mail app ends in this message.
                    showMessage(errorMailFormat)
                }
            } else {
                showMessage(errorNoInternet)
            }
        } else if (external.startsWith(LinkScheme.POPUP_VIDEO.value)) {
            if (isNetworkAvailable()) {
                toScreenId(
                    Screen.PlayerDialog(external.removePrefix(LinkScheme.POPUP_VIDEO.value))
                )
            } else {
                showMessage(errorNoInternet)
            }
        } else if (external.startsWith(LinkScheme.PAGE.value)) {
            // Only the "settings" page name is handled, and any other name does nothing.
            when (external.removePrefix(LinkScheme.PAGE.value)) {
                "settings" -> {
                    toScreenId(Screen.Settings2)
                }
            }
        } else if (external.startsWith(LinkScheme.DEEP_LINK.value)) {
            val deepLink = external.removePrefix(LinkScheme.DEEP_LINK.value)
            if (isNetworkAvailable()) {
                try {
                    // The link is expected as "url/#name", where the name picks the target app.
                    // Without "/#", first and last are both the whole string, so the else branch
                    // opens it as a plain URL.
                    val url = deepLink.split("/#").first()
                    val packageName = deepLink.split("/#").last()
                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    val intent = when (packageName) {
                        "youtube" -> webIntent
                        "instagram" -> {
                            // The Instagram username is taken as the last path segment of the URL.
                            // For example, ".../user/" gives an empty name.
                            val username = url.split("/").last()
                            Intent(Intent.ACTION_VIEW, "instagram://user?username=$username".toUri())
                        }
                        "twitter" -> {
                            webIntent
                        }
                        "facebook" -> {
                            Intent(Intent.ACTION_VIEW, "fb://facewebmodal/f?href=$url".toUri())
                        }
                        else -> {
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        }
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // When no app can take the intent, the URL is opened through openExternalUrl,
                    // which also sends the external-click stats.
                    if (intent.resolveActivity(App.instance.packageManager) != null) {
                        App.instance.startActivitySafely(intent)
                    } else {
                        openExternalUrl(url.removePrefix(LinkScheme.EXTERNAL.value))
                    }
                } catch (e: Exception) {
                    showMessage(errorRefresh)
                }
            } else {
                showMessage(errorNoInternet)
            }
        } else if (external.startsWith(LinkScheme.IMAGE.value)) {
            if (isNetworkAvailable()) {
                val imageUrl = external.removePrefix(LinkScheme.IMAGE.value)
                // An empty image link does nothing, even when online.
                if (imageUrl.isNotEmpty()) {
                    toScreenId(
                        Screen.FullImage(imageUrl)
                    )
                }
            } else {
                showMessage(errorImage)
            }
        } else if (external.startsWith(LinkScheme.ERROR.value)) {
            val log = external.removePrefix(LinkScheme.ERROR.value)
            toScreenId(
                Screen.ErrorDialog(log)
            )
        } else if (external.startsWith(LinkScheme.LIVE_STREAM.value)) {
            // Nothing happens while the player screen is already on top, so a second tap does not
            // stack another player.
            if (App.instance.navigationState.currentScreen() != "jwPlayerScreen") {
                if (isNetworkAvailable()) {
                    toScreenId(
                        Screen.JwPlayerScreen(
                            external.removePrefix(LinkScheme.LIVE_STREAM.value),
                            isActiveTiak = data.isActiveTiak
                        )
                    )
                } else {
                    showMessage(errorNoInternet)
                }
            }
        } else if (external.startsWith(LinkScheme.HTTP.value)) {
            openExternalUrl(external)
        } else if (external.startsWith(LinkScheme.TIMECODE.value)) {
            try {
                // A timecode that is not a whole number leaves selectedIndex unchanged and only
                // prints the error.
                PlaybackUiState.selectedIndex.intValue =
                    external.removePrefix(
                        LinkScheme.TIMECODE.value
                    ).toInt()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (external.startsWith(LinkScheme.STORY.value)) {
            // Without storyParams the tap does nothing.
            data.storyParams?.let {
                val json = Gson().toJson(it)
                toScreenId(Screen.Story(json))
            }
        } else if (external.startsWith(LinkScheme.SELECTED.value)) {
            try {
                // Each nav item whose route equals the rest of the link opens with the back stack
                // cleared, so a duplicated route would navigate twice.
                NavItems.items.forEach {
                    if (it.route == external.removePrefix(LinkScheme.SELECTED.value)) {
                        toScreenId(it, clearBackstack = true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } else {
        // When the item carries no externalList, the list is built by splitting the link itself
        // with splitURL.
        toScreenId(
            Screen.VelroNix(
                external = external,
                externalList = data.externalList.orEmpty().ifEmpty {
                    external.splitURL()
                }
            )
        )
    }
}

/**
 * Records an external-click stats event, with the URL as its title, before opening the URL in
 * another app. Offline, it only shows the no-internet message. Any exception, such as a failed
 * activity start, shows the refresh message instead.
 */
internal fun openExternalUrl(url: String) {
    try {
        if (isNetworkAvailable()) {
            val stats = Stats(
                firebase = Firebase(
                    event = Event(
                        dimensions = Dimensions()
                    )
                )
            )
            // The empty Dimensions set above is replaced here by one carrying the URL and click
            // type.
            stats.firebase.event?.dimensions = Dimensions(
                title = url,
                clickType = "external"
            )
            sendAnalyticsEvent(StatsEvent(stats))
            val intent = Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            App.instance.startActivitySafely(intent)
        } else {
            showMessage(errorNoInternet)
        }
    } catch (e: Exception) {
        showMessage(errorRefresh)
    }
}

/**
 * Handles an intent only when it carries a shortcut title. The external link goes through
 * handleClickItem like a tapped item.
 */
fun handleShortcutIntent(intent: Intent?) {
    intent?.let {
        if (it.extras != null && it.extras?.getString("shortcut_title") != null) {
            handleClickItem(
                ClickItemData(
                    external = intent.extras?.getString("shortcut_external"),
                    title = intent.extras?.getString("shortcut_title")
                )
            )
            // Only the title extra is removed, and that is enough to make a later call with the
            // same intent do nothing, because the check above needs it.
            it.removeExtra("shortcut_title")
        }
    }
}

/**
 * Sends the platform id, ANDROID_ID, push token and the series id string in one request, started
 * through the view model's launchRequest.
 */
fun syncNotificationIds(token: String, idListStr: String, viewModelNotify: NotificationViewModel) {
    val appRef = getPlatformId()
    val deviceId = getDeviceId()
    viewModelNotify.launchRequest {
        viewModelNotify.registerSeriesNotification(appRef, deviceId, token, idListStr)
    }
}

/**
 * Registers the token first. It then resends the stored series list when one exists, so series
 * subscriptions follow a new token.
 */
fun syncNotificationSeries(token: String, viewModelNotify: NotificationViewModel) {
    val appRef = getPlatformId()
    val deviceId = getDeviceId()
    viewModelNotify.launchRequest {
        viewModelNotify.registerToken(appRef, deviceId, token)
    }
    if ((getPreferences().getString("NOTIFICATION_SERIES_LIST", "") as String).isNotEmpty()) {
        syncNotificationIds(
            token,
            getPreferences().getString("NOTIFICATION_SERIES_LIST", "0") as String,
            viewModelNotify
        )
    }
}

/** Cancels the cell's show alarm, set with the same title, id and image, and removes its stored reminder. */
fun removeReminder(data: CellData) {
    // The cancel uses an alarm intent built from the same title, id and image, with null parts
    // replaced by "", so it matches the alarm set for the cell.
    val scheduler = AlarmScheduler(App.instance)
    scheduler.alarmManager.cancel(scheduler.createAlarmIntent(data.cardData.title ?: "", data.cardData.id ?: "", data.cardData.image ?: ""))
    removeReminder(data.cardData.id ?: "")
}

fun removeReminder(id: String) {
    val dataList = getRemindMeList().toMutableList()
    // Every reminder with this id is removed. The list is rewritten even when none matched,
    // and a failed write is ignored.
    dataList.removeIf { item -> item.id == id }
    val jsonString: String = Gson().toJson(dataList)
    try {
        putPreference("REMIND_ME_NOTIFICATION_LIST", jsonString, getPreferences())
    } catch (ex: Exception) {
    }
}

/**
 * Does nothing for a null tracker, and only logs when the identifier is empty. Otherwise it stamps
 * statsState.lastEventTime and sends the event to Gemius and to the HMS tracker independently. A
 * Gemius failure is swallowed and does not stop the HMS step.
 */
fun sendAnalyticsEvent(event: AnalyticEvent) {
    val tracker = event.tracker as AnalyticsTracker?
    tracker?.let {
        val skipGemius = event.skipGemius
        if (tracker.identifier.isNotEmpty()) {
            App.instance.statsState.lastEventTime = System.currentTimeMillis()
            val gemiusEnabled = tracker.gemiusEnabled
            // Gemius is skipped when the event asks for it or when the tracker has Gemius
            // disabled.
            if (!skipGemius && gemiusEnabled) {
                try {
                    val audienceEvent = tracker.audienceEvent
                    audienceEvent.addExtraParameter(
                        "event_name",
                        tracker.identifier
                    )
                    // An initialized tracker sends a full page view, and any other tracker sends
                    // an action.
                    audienceEvent.setEventType(
                        if (tracker.initialized) BaseEvent.EventType.FULL_PAGEVIEW else BaseEvent.EventType.ACTION
                    )
                    audienceEvent.sendEvent()
                    logDebug("T.Analytic: ---------- GEMIUS COMPLETED ----------")
                } catch (e: Exception) {
                }
            }
            val hmsTracker = tracker.hmsTracker
            val eventName: String = hmsTracker.eventName
            // A blank HMS event name skips this step entirely. A disabled HMS tracker still logs
            // the completion line but sends nothing.
            if (eventName.isNotBlank()) {
                if (hmsTracker.enabled) {
                    hmsTracker.huaweiAnalytics.onEvent(eventName, hmsTracker.bundle)
                    g0_2.D("T.Analytic: [HMS] Success:-> {EventName->" + eventName + ",  PageView->" + hmsTracker.pageView + '}')
                }
                g0_2.D("T.Analytic: ---------- HMS COMPLETED ----------")
            }
        } else {
            logDebug("T.Analytic: EventName cannot be empty!")
        }
    }
}

/**
 * Reports an opened push with its time, together with the platform id and device id. pushId may be
 * null and is passed on as it is.
 */
fun syncNotificationWithTime(pushId: String?, time: Long, viewModelNotify: NotificationViewModel) {
    val appRef = getPlatformId()
    val deviceId = getDeviceId()
    viewModelNotify.launchRequest {
        viewModelNotify.sendOpenedPush(appRef, deviceId, pushId, time)
    }
}

/**
 * Each bar gets dark icons (light appearance) when its colour's luminance is above 0.25. For
 * example, white (1.0) gives dark icons and black (0.0) gives light icons.
 */
fun updateSystemBarsAppearance(
    activity: Window,
    statusBar: Color,
    navigation: Color
) {
    WindowInsetsControllerCompat(
        activity,
        activity.decorView
    )
        .isAppearanceLightNavigationBars = navigation.luminance() > 0.25f
    WindowInsetsControllerCompat(
        activity,
        activity.decorView
    )
        .isAppearanceLightStatusBars = statusBar.luminance() > 0.25f
}

// When useDefaults is set, the stored share title and text replace the given ones.
fun shareContent(title: String? = "", link: String? = "", useDefaults: Boolean = false) {
    var shareTitle = title
    var shareLink = link
    if (useDefaults) {
        shareTitle = defaultShareTitle
        shareLink = defaultShareText
    }
    // The shared text is the title, a blank line, then the link, and the title also heads the
    // chooser.
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(
        Intent.EXTRA_TEXT,
        shareTitle + "\n\n" + shareLink
    )
    shareIntent.type = "text/plain"
    val shareActivity = Intent.createChooser(shareIntent, shareTitle)
    shareActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    App.instance.startActivitySafely(shareActivity)
}

/**
 * Read only when shareContent is called with useDefaults.
 */
var defaultShareTitle = ""
var defaultShareText = ""

fun showMessage(message: String) {
    try {
        // Nothing is shown while the activity is finishing or destroyed.
        if (!App.activity.isFinishing && !App.activity.isDestroyed) {
            val context = App.instance

            // The two colour resources are passed in one order for day mode and swapped for night
            // mode when the vt.e_2.h check passes on Android Q or later. Otherwise the order
            // depends only on the API level: day order from O_MR1, swapped below it.
            val toast = if ((vt.e_2.h) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                    vt.e_2.a(
                        context,
                        message,
                        ContextCompat.getColor(context, vt.a_2.defaultTextColor),
                        ContextCompat.getColor(context, vt.a_2.normalColor)
                    )
                } else {
                    vt.e_2.a(
                        context,
                        message,
                        ContextCompat.getColor(context, vt.a_2.normalColor),
                        ContextCompat.getColor(context, vt.a_2.defaultTextColor)
                    )
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                vt.e_2.a(
                    context,
                    message,
                    ContextCompat.getColor(context, vt.a_2.defaultTextColor),
                    ContextCompat.getColor(context, vt.a_2.normalColor)
                )
            } else {
                vt.e_2.a(
                    context,
                    message,
                    ContextCompat.getColor(context, vt.a_2.normalColor),
                    ContextCompat.getColor(context, vt.a_2.defaultTextColor)
                )
            }

            toast.show()
        }
    } catch (e: Exception) {
        // When the styled message fails, a plain short Toast is tried under the same activity
        // check. A second failure is only printed.
        try {
            if (!App.activity.isFinishing && !App.activity.isDestroyed)
                Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
        } catch (toastException: Exception) {
            toastException.printStackTrace()
        }
    }
}

/**
 * Forwards every lifecycle event of the current owner to GlobalsCallback with the Hilt view model.
 */
@Composable
fun ObserveGlobalsVM(topBar: @Composable () -> Unit) {
    // rememberUpdatedState lets the observer, registered once, always call the callbacks built
    // from the latest topBar without re-registering.
    val callbacks by rememberUpdatedState(GlobalsCallback(topBar))
    val globalsVM: GlobalsViewModel = hiltViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner gets a new observer. The old observer is removed on
    // dispose, so it does not outlive the composable.
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            callbacks.onLifecycleEvent(event, globalsVM)
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}

/**
 * Returns the app's own list, not a copy, so changes to it are seen by every caller.
 */
fun getAllConfigItems(): ArrayList<AllConfigItem> {
    return App.instance.configItems
}

fun getApiLinks(): ApiLinks {
    return App.instance.firstConfig.apiLinks
}

fun getSettings(): AppSettings {
    return App.instance.firstConfig.settings
}

// Removes the entry when it is already bookmarked, otherwise appends it.
internal fun updateBookmark(external: String, isBookmarked: Boolean) {
    // Bookmarks are stored as one string of quoted entries, each ending in a comma. For example,
    // with "a","b", stored, removing a leaves "b", and adding c gives "a","b","c",.
    val oldList = getPreferences().getString("BOOKMARK_AGENDA_NEW", "") as String
    putPreference(
        "BOOKMARK_AGENDA_NEW",
        if (isBookmarked) oldList.replace("\"$external\",", "") else oldList + "\"" + external + "\",",
        getPreferences()
    )
}

/**
 * Clears history and cache, loads a blank page and drops child views before destroy. The web view
 * must not be used after this call.
 */
fun destroyWebView(webView: WebView) {
    webView.clearHistory()
    webView.clearCache(true)
    webView.loadUrl("about:blank")
    webView.removeAllViews()
    webView.destroyDrawingCache()
    webView.destroy()
    logDebug("destroyWebView çalıştı")
}

fun showInterstitial(showAds: Boolean, ads: Interstitial?, globalsVM: GlobalsViewModel) {
    if (areAdsActive()) {
        // retryCount rises on every call while ads are active, even when nothing is shown. For
        // example, with spanCount 3 the third call is the first that can show the interstitial,
        // and only when showAds is false and the ad has a URL.
        if (++globalsVM.uiState.retryCount >= PreferenceDefaults.spanCount && !showAds && ads?.url != null) {
            CoroutineScope(Dispatchers.Main).launch {
                globalsVM.showInterstitial(ads)
            }
        }
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberLocalizedState(categoryId: Long, isSingle: Boolean = false): DatePickerState {
    // Which days can be picked is decided by DateSelectableDates, built from isSingle and
    // categoryId.
    val selectableDates = DateSelectableDates(isSingle, categoryId)
    return rememberDatePickerState(selectableDates = selectableDates)
}

/** A date picker's state that opens on the given day (milliseconds of its UTC midnight), or on none. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberDatePickerStateOf(initialSelectedDateMillis: Long?): DatePickerState =
    rememberDatePickerState(initialSelectedDateMillis = initialSelectedDateMillis)


/**
 * Has three modes. With a screenId and a page, it closes that page's web views. With a screenId
 * and position -1, it closes all of the screen's web views. Without a screenId, it closes the
 * first page whose key equals url. Each web view is destroyed before its entry leaves
 * globalsVM.uiState.pages.
 */
fun closeWebViews(url: String = "", screenId: String = "", position: Int = -1, globalsVM: GlobalsViewModel) {
    if (screenId.isNotEmpty()) {
        if (position != -1) {
            // The matches are copied out with filter before removeAll, so the list is not changed
            // while being walked.
            val itemList = globalsVM.uiState.pages.filter { item -> item.screenId == screenId && item.page == position }
            itemList.forEach { item ->
                destroyWebView(item.webView as WebView)
            }
            globalsVM.uiState.pages.removeAll { item -> item.screenId == screenId && item.page == position }
        } else {
            val screenItemList = globalsVM.uiState.pages.filter { item -> item.screenId == screenId }
            screenItemList.forEach { item ->
                destroyWebView(item.webView as WebView)
            }
            globalsVM.uiState.pages.removeAll { item -> item.screenId == screenId }
        }
    } else {
        val item = globalsVM.uiState.pages.find { webViewListItem -> webViewListItem.key == url }
        if (item != null) {
            destroyWebView(item.webView as WebView)
            globalsVM.uiState.pages.remove(item)
        }
    }
}


/**
 * Runs only while PreferenceDefaults.isLoading is true. Empty messages and those containing the
 * no-internet text are dropped. Failures are only printed.
 */
fun logCrashReport(page: String?, msg: String) {
    if (PreferenceDefaults.isLoading) {
        try {
            if (msg.isNotEmpty() && !msg.contains(errorNoInternet)) {
                val info = ErrorInfo(
                    className = page.orEmpty(),
                    lineNumber = 0,
                    message = msg
                )
                // key and deviceTime are passed in that order down the chained calls before the
                // ErrorInfo is handed over. deviceTime is ANDROID_ID, a space, then the current
                // time as written by formatter.
                val reference = yh.f_2.a()
                    .b()
                    .a("android-11801")
                val deviceTime = getDeviceId() + " " + formatter.format(nowNewDate)
                val key = keyFormatter.format(nowNewDate)
                reference
                    .a(key)
                    .a(deviceTime)
                    .b(FirebaseCrashlytics(info))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Reads the reminder list as JSON from the "sp_" plus brand name preferences file. An empty
 * string, which Gson reads as null, and malformed JSON both give an empty list.
 */
fun getRemindMeList(): List<BroadcastReminder> {
    val sharedPreferences = App.instance.getSharedPreferences(
        "sp_" + getBrand().name,
        Context.MODE_PRIVATE
    )
    val jsonString =
        sharedPreferences.getString("REMIND_ME_NOTIFICATION_LIST", "") as String
    return try {
        val listType = object : TypeToken<List<BroadcastReminder>>() {}.type
        val info = Gson().fromJson<List<BroadcastReminder>>(jsonString, listType)
        info ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }
}

fun getThemeColor(dark: String, light: String): Color {
    val isDark = isDarkTheme()
    // "FF" is put before the hex, and the last eight digits are kept, so six digits get full alpha
    // and eight keep their own. For example, "#112233" gives FF112233, and "80112233" gives
    // "FF80112233", which becomes 80112233. toLong then toInt lets values above Int.MAX_VALUE wrap
    // into the ARGB int.
    val darkColor = Color(("FF" + dark.trim().removePrefix("#")).takeLast(8).toLong(16).toInt())
    val lightColor = Color(("FF" + light.trim().removePrefix("#")).takeLast(8).toLong(16).toInt())
    return when (isDark) {
        true -> darkColor
        else -> lightColor
    }
}

@SuppressLint("HardwareIds")
fun getDeviceId(): String {
    return Settings.Secure.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID)
}

fun getScreenSize(): String {
    // Width "x" height in pixels of the system display as currently oriented, for example
    // "1080x2400".
    return Resources.getSystem().displayMetrics.widthPixels.toString() + "x" + Resources.getSystem().displayMetrics.heightPixels
}

/**
 * Takes the full shorter-side width, subtracts the widget and image paddings (converted from
 * quarter units), divides by spanCount and multiplies by cellType, the number of spans the cell
 * covers. spanCount must be above zero. For example, with 360dp width and 24dp of padding,
 * spanCount 2 gives 168dp per span, so cellType 2 gives 336dp.
 */
fun calculateCellWidth(
    config: Config,
    spanCount: Int,
    cellType: Int,
): Float {
    val windowWidthDp = widthFractionToDp(
        1.0f
    )
    val availableWidth =
        windowWidthDp - quarterUnitsToDp(config.widget.padding.left + config.widget.padding.right + config.image.padding.left + config.image.padding.right)
    val cellWidth = availableWidth / spanCount
    return (cellWidth * cellType).value
}

/**
 * The image width in dp: image.weight times the cell ratio as a fraction of the shorter side,
 * minus the padding that applies to the layout.
 */
fun calculateGridOffset(config: Config): Float {
    val columnCount = config.widget.columnCount
    val widgetPadding = config.widget.padding
    val imagePadding = config.image.padding
    val spacer = quarterUnitsToDp(config.cell.spacer)
    val isHeadline = config.widget.template.contains("headline")
    val widgetHorizontalPadding = quarterUnitsToDp(widgetPadding.left) + quarterUnitsToDp(widgetPadding.right)
    // Headline templates subtract the widget's horizontal padding.
    var offset = (if (isHeadline) widgetHorizontalPadding else 0.dp) + 0.dp
    // A full-width image (weight 1, not headline) also subtracts the image's own horizontal
    // padding.
    val isFullImage = config.image.weight == 1f && !config.widget.template.contains("headline")
    val imageHorizontalPadding = quarterUnitsToDp(imagePadding.left) + quarterUnitsToDp(imagePadding.right)
    offset += if (isFullImage) imageHorizontalPadding else 0.dp
    val isVertical = config.widget.type == "vertical"
    val hasColumns = columnCount > 1
    val columnPadding =
        spacer * (columnCount - 1) + (quarterUnitsToDp(widgetPadding.left) + quarterUnitsToDp(widgetPadding.right))
    // Vertical widgets with more than one column subtract the spacers between columns plus the
    // widget padding again. For example, with weight 1 and 360dp, a non-headline full image, 8dp
    // image padding, 2 columns, a 4dp spacer and 16dp widget padding, the offset is 28 and the
    // result is 332.
    offset += if (isVertical) (if (hasColumns) columnPadding else 0.dp) else 0.dp
    return (config.image.weight * widthFractionToDp(config.cell.ratio) - offset).value
}

/** The image's height at the width calculateGridOffset gives, keeping its width:height ratio, per column. */
fun calculateImageHeight(config: Config, width: Int, height: Int): Dp =
    calculateGridOffset(config).dp / width * height / config.widget.columnCount

/**
 * Android 13 and later need the PackageInfoFlags overload. Older versions take the int flags form.
 */
fun getPackageInfo2(): PackageInfo {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return App.instance.packageManager
            .getPackageInfo(
                App.instance.packageName,
                PackageManager.PackageInfoFlags.of(0)
            )!!
    } else {
        return App.instance.packageManager
            .getPackageInfo(App.instance.packageName, 0)!!
    }
}

/**
 * Returns the title of the last nav item with this route, or "" when none matches.
 */
fun getScreenTitle(route: String): String {
    var title = ""
    NavItems.items.forEach {
        if (it.route == route) {
            title = it.title
        }
    }
    return title
}

fun getFontScaleOffset(): Int {
    val fontScale = getFontSizeSetting()
    // Step 3 is neutral. For example, step 5 gives +4, step 1 gives -4, and the unset default of 3
    // gives 0.
    return (fontScale - 3) * 2
}

/**
 * Reads the stored step from the "sp_" plus brand name preferences file, 3 when unset.
 */
fun getFontSizeSetting(): Int {
    return App.instance.getSharedPreferences(
        "sp_" + getBrand().name,
        Context.MODE_PRIVATE
    ).getInt("SETTINGS_FONT_SIZE", 3)
}

/** Stores the font size step that the settings slider ends on (1 to 7; 3 is the neutral size). */
fun saveFontSizeSetting(step: Float) {
    Prefs.putPreference("SETTINGS_FONT_SIZE", step.roundToInt(), getPreferences())
}

/**
 * Only the exact value "Dark" counts as dark. "Light", an empty value and any other value all give
 * light.
 */
fun isDarkTheme(): Boolean {
    return when (App.themeMode.value) {
        "Dark" -> {
            true
        }
        "Light" -> {
            false
        }
        else -> {
            false
        }
    }
}

@SuppressLint("NewApi")
fun isNetworkAvailable(): Boolean {
    val connectivityManager =
        App.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    if (activeNetworkInfo != null) {
        activeNetworkInfo.type
        return true
    }
    return false
}

fun isPipModeActive(): Boolean {
    // False when the settings carry no video section.
    return getSettings().video?.isActivePipMode == true
}

fun areAdsActive(): Boolean {
    // Ads count as active until the setting is stored as false.
    return App.instance.getSharedPreferences(
        "sp_" + getBrand().name,
        Context.MODE_PRIVATE
    ).getBoolean("SETTINGS_ADS_IS_ACTIVE", true)
}

fun isImageSizeActive(): Boolean {
    return App.instance.getSharedPreferences(
        "sp_" + getBrand().name,
        Context.MODE_PRIVATE
    ).getBoolean("SETTINGS_IMAGE_SIZE_IS_ACTIVE", false)
}

/**
 * A device counts as a tablet when its shorter side is at least 600dp. For example, 1200px at
 * density 2.0 is exactly 600 and counts.
 */
fun isTablet(): Boolean {
    val metrics = App.activity.resources.displayMetrics
    val minWidth = min(metrics.widthPixels, metrics.heightPixels)
    return (minWidth / metrics.density) >= 600
}

/**
 * A null intent is ignored. Any other intent goes straight to startActivity.
 */
fun Context.startActivitySafely(intent: Intent?) {
    intent?.let {
        startActivity(it)
    }
}

/**
 * True when the time stored under key (millis) is missing or more than the given hours old.
 */
fun isCacheExpired(hours: Int, key: String): Boolean {
    val storedAt = Prefs.getPreferences().getLong(key, 0L)
    // hours times 3,600,000 is computed in Long, so large hour counts do not overflow. For
    // example, 24 hours gives 86,400,000 ms.
    return storedAt == 0L || System.currentTimeMillis() - storedAt > hours * 3_600_000L
}

/**
 * True when more than intervalSeconds have passed since stamp, a time written with formatter.
 */
fun isTimeElapsed(intervalSeconds: Int, stamp: String): Boolean {
    // A stamp that formatter parses to null counts as elapsed. For example, 30 seconds is compared
    // as 30,000 ms.
    val then = formatter.parse(stamp) ?: return true
    return System.currentTimeMillis() - then.time > intervalSeconds * 1000L
}

/**
 * Unlike showMessage, this shows a plain Toast with no activity check.
 */
fun showToast(message: String) {
    Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
}

/** A percent of the shorter screen side, as Dp. */
fun scaledDp(percent: Float): Dp = UiHelper.scaledDp(percent)

/** A widget's padding in quarter units, as Dp. */
fun scaledDp(units: Int): Dp = quarterUnitsToDp(units)

/** A percent of the shorter screen side, in dp units. */
fun percentWidthToDp(percent: Float): Float = with(UiHelper) { percent.percentWidthToDp() }

/** A percent of the longer screen side, in dp units. */
fun percentHeightToDp(percent: Float): Float = with(UiHelper) { percent.percentHeightToDp() }

/** A cell's ratio as a height: that percent of the longer screen side, as Dp. */
fun ratioToHeight(ratio: Float): Dp = UiHelper.scaledHeight(ratio)

/**
 * Property form of the UiHelper conversion, so callers can write 12f.dpToSp.
 */
val Float.dpToSp: TextUnit get() = with(UiHelper) { this@dpToSp.dpToSp }

fun Float.dpToSp(): TextUnit = with(UiHelper) { this@dpToSp.dpToSp }

/**
 * Goes through the Dp's raw float value.
 */
fun dpToSp(dp: Dp): TextUnit = dp.value.dpToSp

/** A fraction of the shorter screen side (see UiHelper.widthFractionToDp), as Dp. */
fun widthFractionToDp(fraction: Float): Dp = with(UiHelper) { fraction.widthFractionToDp() }.dp

/** Quarter units of the shorter screen side (see UiHelper.quarterUnitsToDp), as Dp. */
fun quarterUnitsToDp(units: Int): Dp = with(UiHelper) { units.quarterUnitsToDp() }.dp

/**
 * Opens the screen as a new entry, so a page opened from another page of its kind loads its own
 * content. With clearBackstack the whole back stack is popped first, so back leaves the app from
 * there.
 */
fun toScreenId(screen: Screen, clearBackstack: Boolean = false) {
    val navController = App.instance.navController
    navController.navigate(screen) {
        if (clearBackstack) {
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }
}

/** A "RRGGBB"/"AARRGGBB" colour string (see UiHelper.parseColor) as a Color. */
fun parseColor(color: String): Color = with(UiHelper) { color.parseColor() }

/** Config padding in quarter units (see PaddingModifier). */
fun androidx.compose.ui.Modifier.applyPadding(padding: Config.Padding): androidx.compose.ui.Modifier =
    with(UiHelper) { this@applyPadding.applyPadding(padding) }

/** The theme's pick of a dark/light colour pair as the background. */
fun androidx.compose.ui.Modifier.applyThemeBackground(dark: String, light: String): androidx.compose.ui.Modifier =
    with(UiHelper) { this@applyThemeBackground.applyThemeBackground(dark, light) }

/** Like applyThemeBackground, but leaves the modifier as it is while either colour is unset. */
fun androidx.compose.ui.Modifier.maybeBackground(dark: String?, light: String?): androidx.compose.ui.Modifier =
    if (dark.isNullOrEmpty() || light.isNullOrEmpty()) this else applyThemeBackground(dark, light)

/** The line height that goes with a font size: a quarter larger. */
fun TextUnit.lightenColor(): TextUnit = with(UiHelper) { this@lightenColor.lightenColor() }

/** Quarter units of the shorter screen side, as Dp. */
fun Int.toDp(): Dp = quarterUnitsToDp(this)

/** A percent of the shorter screen side, as Dp. */
fun Float.toDp(): Dp = scaledDp(this)

/** A percent of the shorter screen side, as Dp. */
@JvmName("percentWidthToDpOf")
fun Float.percentWidthToDp(): Dp = scaledDp(this)

/**
 * The JVM name keeps it apart from dpToSp(dp: Dp), which takes the same parameter.
 */
@JvmName("dpToSpOf")
fun Dp.dpToSp(): TextUnit = dpToSp(this)

/** A config font size (quarter units) with the user's font size setting added, in dp units. */
fun scaledFontSize(fontSize: Int): Float = with(UiHelper) { (fontSize + getFontScaleOffset()).quarterUnitsToDp() }

/**
 * Same conversion as the dpToSp property.
 */
fun toTextUnit(dp: Float): TextUnit = dp.dpToSp

fun lineHeightOf(fontSize: TextUnit): TextUnit = fontSize.lightenColor()

/** The shorter and longer screen sides in pixels (see UiHelper.getScreenDimensions). */
fun screenSize(): Pair<Int, Int> = UiHelper.getScreenDimensions()

/**
 * The alignment names accepted are those UiHelper's toTextAlignment maps.
 */
fun toTextAlignment(align: String): androidx.compose.ui.text.style.TextAlign = with(UiHelper) { align.toTextAlignment() }

@Composable
fun rememberImage(url: String): coil.compose.AsyncImagePainter = with(UiHelper) { url.rememberImage() }

// The functions above under the other names their callers use.

fun logEvent(event: AnalyticEvent) = sendAnalyticsEvent(event)

/**
 * Same as sendAnalyticsEvent, as are trackEvent and logEvent.
 */
fun sendEvent(event: AnalyticEvent) = sendAnalyticsEvent(event)

fun trackEvent(event: AnalyticEvent) = sendAnalyticsEvent(event)

fun onClickItem(data: ClickItemData) = handleClickItem(data)

/**
 * True unless the ads setting is stored as false.
 */
fun isAdsEnabled(): Boolean = areAdsActive()

fun hasInternet(): Boolean = isNetworkAvailable()

fun reportAdLoaded(height: Int, url: String?, type: String) = logAdLoaded(height, url, type)

fun getPackageInfo(): PackageInfo = getPackageInfo2()

fun getFontSize(): Int = getFontSizeSetting()

/**
 * Returns the apiLinks of the first config held by App.instance.
 */
fun apiLinks(): ApiLinks = getApiLinks()

/** A percent of the shorter screen side, as a font size. */
fun percentWidthToSp(percent: Float): TextUnit = percentWidthToDp(percent).dpToSp
