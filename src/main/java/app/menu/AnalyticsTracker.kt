package app.menu

import android.os.Bundle
import com.brivotor.core.App
import com.brivotor.core.domain.model.Firebase
import com.brivotor.core.domain.model.Gemius
import com.gemius.sdk.audience.AudienceEvent
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The trackers of one analytics event named identifier: a Gemius audience event for the server's
 * Gemius script, sent when the Gemius settings are active, and an HMS analytics event (sent when the
 * Firebase settings are active) whose parameters are the custom dimensions and map parameters
 * added. initialized marks a page view.
 */
class AnalyticsTracker(val identifier: String, firebase: Firebase, gemius: Gemius) {
    val gemiusEnabled = gemius.android.isActive
    var initialized = false
    val audienceEvent = AudienceEvent(App.instance).apply { setScriptIdentifier(gemius.android.id) }
    val hmsTracker = HmsTracker(identifier, firebase.isActive)

    fun addCustomDimensions(dimensions: JsonObject) {
        dimensions.forEach { (key, value) ->
            hmsTracker.bundle.putString(key, (value as? JsonPrimitive)?.content ?: value.toString())
        }
    }

    fun addMapParams(params: Map<String, String>?) {
        params?.forEach { (key, value) -> hmsTracker.bundle.putString(key, value) }
    }

    inner class HmsTracker(val eventName: String, val enabled: Boolean) {
        val huaweiAnalytics: HiAnalyticsInstance = HiAnalytics.getInstance(App.instance)
        val bundle = Bundle()
        val pageView: Boolean get() = initialized
    }
}
