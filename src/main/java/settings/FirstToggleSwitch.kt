/*
 * Shows a Switch bound to a shared Boolean state, sized from screen width.
 */
package settings

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.brivotor.core.util.UiHelper

class FirstToggleSwitch(
    private val checked: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Each change flips the current value and ignores the Boolean the Switch passes in.
        Switch(
            checked = checked.value,
            onCheckedChange = { checked.value = !checked.value },
            modifier = Modifier.height(UiHelper.percentWidthToDp(6.0f))
        )
    }
}
