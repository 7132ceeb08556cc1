/*
 * Acts as a callback with one Any argument whose meaning depends on mode. Callers must pass a
 * Boolean for mode 0 and a ContentDrawScope for any other mode.
 */
package settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.menu.Prefs

// Mode 0 stores the image-size switch; any other mode draws the content
// only while the state is true.
class SettingsToggleHandler(
    private val toggleState: MutableState<Boolean>,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(eventData: Any) {
        when (mode) {
            0 -> {
                // Any argument other than a Boolean throws ClassCastException here.
                val isActive = eventData as Boolean
                toggleState.value = isActive
                // Runs after the state update, storing the value under
                // SETTINGS_IMAGE_SIZE_IS_ACTIVE.
                Prefs.putPreference(
                    "SETTINGS_IMAGE_SIZE_IS_ACTIVE",
                    isActive,
                    Prefs.getPreferences()
                )
                return Unit
            }
            else -> {
                val scope = eventData as ContentDrawScope
                // When false, drawing is skipped but the layout space stays.
                if (toggleState.value) {
                    scope.drawContent()
                }
                return Unit
            }
        }
    }
}
