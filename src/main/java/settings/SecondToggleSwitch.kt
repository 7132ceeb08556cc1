/*
 * Shows a Switch that stores whatever value the Switch reports into the shared Boolean state.
 */
package settings

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.brivotor.core.util.UiHelper

class SecondToggleSwitch(
    private val checked: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Unlike a plain toggle, this writes the callback's value, so state and Switch stay in
        // step.
        Switch(
            checked = checked.value,
            onCheckedChange = { newValue: Boolean ->
                checked.value = newValue
            },
            modifier = Modifier.height(UiHelper.percentWidthToDp(6.0f))
        )
    }
}
