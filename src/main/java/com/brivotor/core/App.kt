package com.brivotor.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import app.di.NavItems
import com.brivotor.core.domain.model.AllConfigItem
import com.brivotor.core.domain.model.FirstConfigModel
import dagger.hilt.android.HiltAndroidApp

/**
 * The application. Holds the app-wide instance, the current activity, the theme name, the
 * navigation state and the config payloads that Splash fetches.
 */
@HiltAndroidApp
class App : Hilt_App() {

    /** The current route (recorded by each destination of the graph) and the last back press. */
    val appConfig = NavigationState()

    /** The first config that Splash fetches. */
    var firstConfig = FirstConfigModel()

    /** The all-config payload that Splash fetches: one config per link. */
    var configItems = ArrayList<AllConfigItem>()

    /** When the last analytics event went out: an event that follows within 500 ms is held back. */
    val statsState = StatsState()

    /** The time of the user's last action (a push opened from its dialog) and of the stories last seen to their end, kept in the preferences. */
    val session = Session()
    val sessionStats: Session get() = session

    /** The graph's controller, set when the graph is composed. */
    lateinit var navController: NavHostController

    val state: NavigationState get() = appConfig
    val sharedState: NavigationState get() = appConfig
    val navigationState: NavigationState get() = appConfig
    val navigator: NavigationState get() = appConfig
    val navigation: NavigationState get() = appConfig

    override fun onCreate() {
        instance = this
        super.onCreate()
        // The theme chosen in Settings holds from the last run; ThemeInitializer picks one only when none is stored.
        themeMode.value = app.menu.Prefs.getPreferences().getString("APP_THEME", "") as String
        // The channel of the podcast player's media notification (PodcastNotificationManager).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getSystemService(NotificationManager::class.java)
            ?.createNotificationChannel(NotificationChannel("CHANNEL_1", "Podcast", NotificationManager.IMPORTANCE_LOW))
    }

    /** Starts [intent] outside any activity; an intent that no app handles is dropped. */
    fun startActivitySafely(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }

    /** The current route, the back stack of the graph and the time of the last back press. */
    inner class NavigationState {
        private val route = mutableStateOf("")

        var currentRoute: String
            get() = route.value
            @JvmName("assignCurrentRoute") set(value) {
                route.value = value
                // The bottom bar shows on the screens that have it, by the rule MainActivity applies after picture-in-picture.
                (runCatching { activity }.getOrNull() as? MainActivity)?.globals?.showBottomBar?.value = NavItems.items.any { it.route == value }
            }

        var lastBackPressTime = 0L

        fun currentRoute(): String = currentRoute

        fun currentScreen(): String = currentRoute

        fun setCurrentRoute(route: String) {
            currentRoute = route
        }

        /** Opens the bottom bar's screen of this route: the graph's destinations are the Screen classes. */
        fun navigate(route: String) {
            navController.navigate(NavItems.items.first { it.route == route })
        }

        fun popBackStack() {
            navController.popBackStack()
        }
    }

    class StatsState {
        var lastEventTime = 0L
    }

    class Session {
        var lastActionTime = 0L
        var lastStoriesSeenAt = 0L

        /** Writes the session's times to the app's "session" preferences. */
        fun save() {
            instance.getSharedPreferences("session", android.content.Context.MODE_PRIVATE).edit().putLong("lastActionTime", lastActionTime)
                .putLong("lastStoriesSeenAt", lastStoriesSeenAt).apply()
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: App

        /** The running MainActivity, set in its onCreate. */
        @JvmStatic
        lateinit var activity: AppCompatActivity

        /** The theme name: "Dark", "Light", or empty until the theme is chosen. */
        @JvmField
        val themeMode: MutableState<String> = mutableStateOf("")
    }
}
