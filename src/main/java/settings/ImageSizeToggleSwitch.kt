/*
 * Shows a Switch whose changes go through SettingsToggleHandler in mode 0, so the new value is
 * also saved to preferences.
 */
package settings

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.brivotor.core.util.UiHelper

class ImageSizeToggleSwitch(
    private val checked: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The handler is remembered, so one instance serves every recomposition of this switch.
        Switch(
            checked = checked.value,
            onCheckedChange = remember { SettingsToggleHandler(checked, 0) },
            modifier = Modifier.height(UiHelper.percentWidthToDp(6.0f))
        )
    }
}
