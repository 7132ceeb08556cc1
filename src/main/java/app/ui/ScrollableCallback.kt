/*
 * Sets the shared boolean ref to true only when the received value is exactly "true", and to false
 * for null or anything else, then logs the raw value.
 */
package app.ui

import android.webkit.ValueCallback
import kotlin.jvm.internal.Ref
import com.brivotor.core.util.logDebug

class ScrollableCallback(
    val scrollableRef: Ref.BooleanRef
) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        val result = value == "true"

        scrollableRef.element = result
        logDebug("action_down isScrollable $value")
    }
}
