package common

import globals.AnalyticEvent

/**
 * A named analytics event with its parameters (for example "header_menu" with the chosen category).
 * It goes out through sendAnalyticsEvent only when a tracker is set on it.
 */
class AnalyticsEvent(
    val name: String,
    val params: Map<String, Any?>,
    skipGemius: Boolean = false
) : AnalyticEvent() {
    init {
        this.skipGemius = skipGemius
    }
}
