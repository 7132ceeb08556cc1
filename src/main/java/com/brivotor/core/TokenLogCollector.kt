/*
 * Stores each emitted token in the menu preferences under "token" and logs it at debug level.
 */
package com.brivotor.core

import com.brivotor.core.util.logDebug
import kotlinx.coroutines.flow.FlowCollector
import app.menu.Prefs.preferences as PREF
import app.menu.Prefs.putPreference

internal object TokenLogCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        putPreference("token", value, PREF)
        logDebug("token = $value")
    }
}
