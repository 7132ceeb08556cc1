/*
 * Creates a StatsEvent and attaches an AnalyticsTracker to it only after a throttle check and a
 * consent check both pass. Every constructor ends up in the five-argument one. The three-argument
 * form passes null stats and ga, so the five-argument body builds nothing, and its own body
 * repeats the checks using default Firebase and Gemius objects. enabled is set to true before any
 * check, so a skipped event stays enabled but has no tracker.
 */
package app.menu

import android.content.Context

import com.brivotor.core.App
import com.brivotor.core.domain.model.DimensionsGA4
import com.brivotor.core.domain.model.EventGA4
import com.brivotor.core.domain.model.Firebase
import com.brivotor.core.domain.model.Gemius
import com.brivotor.core.domain.model.Stats

import app.config2.getBrand

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Builds an AnalyticsTracker only when KVKK stats consent and PreferenceDefaults.isVisible both allow
 * it; otherwise tracker stays unassigned while enabled is still true.
 */
internal class KvkkStatsTracker : StatsEvent {

    /**
     * With isMusic fixed to true, events created this way never hit the 500 ms throttle.
     */
    constructor(packageName: String, stats: Stats?, ga: EventGA4?)
            : this(packageName, null, stats, ga, true)

    constructor(packageName: String, trackingParams: Map<String, String>?, stats: Stats?, ga: EventGA4?, isMusic: Boolean)
            : super() {
        enabled = true
        // run lets return@run leave the setup early while the constructor still finishes; each
        // early exit leaves tracker unassigned.
        run {
            // isMusic false iken son olaydan bu yana 500 ms geçmediyse gönderme
            if (!isMusic && System.currentTimeMillis() - App.instance.statsState.lastEventTime < 500L) {
                return@run
            }

            // Consent is read from the preferences file named "sp_" followed by the brand name. A
            // missing key counts as consent because the default is true.
            val hasKvkkConsent = (App.instance.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)).getBoolean("KVKK_STATS_IS_ACTIVE", true)

            if (!hasKvkkConsent || !PreferenceDefaults.isVisible) {
                return@run // KVKK onayƒ± yoksa hi√ß i≈ülem yapma
            }
                // Both stats and ga are required; if either is null, no tracker is built, which
                // the three-argument constructor depends on when it passes nulls.
                if (stats != null && ga != null) {
                    val newTracker = AnalyticsTracker(packageName ,stats.firebase, stats.gemius)
                    ga.dimensions?.let {
                        // The dimensions are encoded to JSON and decoded back as a JsonObject, and
                        // trackingParams are added only inside this block, so they are dropped
                        // when ga.dimensions is null.
                        newTracker.addCustomDimensions(
                            Json.decodeFromJsonElement(
                                JsonObject.serializer(),
                                Json.encodeToJsonElement(DimensionsGA4.serializer(), it)
                            )
                        )
                        newTracker.addMapParams(trackingParams)
                    }
                    tracker = newTracker
                }
        }
    }

    /**
     * Because the delegation passes null stats and ga, the primary body assigns no tracker, so
     * this body alone decides whether one exists.
     */
    constructor(packageName: String, trackingParams: Map<String, String>?, isMusic: Boolean)
            : this(packageName, trackingParams, null, null, isMusic) {
        enabled = true
        run {
            // isMusic false iken son olaydan bu yana 500 ms geçmediyse gönderme
            if (!isMusic && System.currentTimeMillis() - App.instance.statsState.lastEventTime < 500L) {
                return@run
            }

            val hasKvkkConsent = App.instance.getSharedPreferences(
                "sp_" + getBrand().name,
                Context.MODE_PRIVATE
            ).getBoolean("KVKK_STATS_IS_ACTIVE", true)

            if (hasKvkkConsent && PreferenceDefaults.isVisible) {
                // Fresh default Firebase and Gemius objects are used because no Stats object is
                // available here.
                val newTracker = AnalyticsTracker(packageName, Firebase(), Gemius())
                newTracker.addMapParams(trackingParams)
                tracker = newTracker
            }
        }
    }

    /**
     * isMusic is fixed to true here as well, so throttling never applies to this form.
     */
    constructor(packageName: String, trackingParams: Map<String, String>? = null)
            : this(packageName, trackingParams, true)
}
