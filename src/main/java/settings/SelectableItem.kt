/*
 * Renders one option row of a single-choice list, where the shared selected state holds the chosen
 * label as a string. Tapping anywhere on the row writes this row's label into selected. Each row
 * compares its own label with that state, so only the matching row shows its radio button checked.
 * If two rows share a label, both show as checked.
 */
package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppFonts
import com.brivotor.core.util.UiHelper

class SelectableItem(
    private val label: String,
    private val index: Int,
    private val options: List<String>,
    private val selected: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // Remembered so the same interaction source survives recomposition. With indication set to
        // null, the tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { selected.value = label }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // onClick is null, so the radio button takes no input itself and the row's clickable
            // handles the tap.
            RadioButton(
                selected = selected.value == label,
                onClick = null,
                modifier = Modifier.padding(end = UiHelper.percentWidthToDp(1.0f))
            )
            Text(
                text = label,
                color = Color.Unspecified,
                fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(3.7f)),
                fontFamily = AppFonts.fontWeightFromName("regular")
            )
        }
        // With three options, indices 0, 1 and 2 are all below a size of 3, so each of those rows
        // gets the 4 dp gap.
        if (index < options.size) {
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}
