package app.menu

import android.content.Context
import app.config2.getBrand
import com.brivotor.core.App
import com.brivotor.core.domain.model.DimensionsGA4
import com.brivotor.core.domain.model.EventGA4
import com.brivotor.core.domain.model.Stats
import globals.AnalyticEvent
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * An event of the server's stats (Firebase and Gemius settings): the Firebase event's key, or a
 * screen_view with the screen view's dimensions. It gets a tracker only while the user allows
 * stats (KVKK_STATS_IS_ACTIVE, allowed when unset) and the page has stats; with neither a key nor
 * a screen view its name is empty and nothing is sent.
 */
open class StatsEvent() : AnalyticEvent() {

    constructor(stats: Stats?) : this() {
        val allowed = App.instance.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
            .getBoolean("KVKK_STATS_IS_ACTIVE", true)
        if (allowed && stats != null) {
            val screenView = stats.firebase.screenView
            val name = stats.firebase.event?.key ?: if (screenView != null) "screen_view" else ""
            val newTracker = AnalyticsTracker(name, stats.firebase, stats.gemius)
            newTracker.initialized = screenView != null
            screenView?.dimensions?.let {
                newTracker.addCustomDimensions(
                    Json.decodeFromJsonElement(
                        JsonObject.serializer(),
                        Json.encodeToJsonElement(DimensionsGA4.serializer(), it)
                    )
                )
            }
            tracker = newTracker
        }
    }

    /** A player's event of the stats (such as videoPlay): the stats' event with the given event's dimensions. */
    constructor(stats: Stats?, event: EventGA4?) : this(stats) {
        event?.dimensions?.let {
            tracker?.addCustomDimensions(
                Json.decodeFromJsonElement(JsonObject.serializer(), Json.encodeToJsonElement(DimensionsGA4.serializer(), it))
            )
        }
    }
}
