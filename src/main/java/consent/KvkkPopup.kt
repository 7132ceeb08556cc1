/*
 * Shows the notice while its remembered flag is true; kvkkPopup gets the flag, and once it is
 * false onDismiss fires.
 */
package consent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.util.getSettings
import com.brivotor.core.util.handleClickItem

/** The KVKK notice as the settings page opens it; closing it calls [onDismiss]. */
@Composable
fun KvkkPopup(onDismiss: () -> Unit) {
    val popupState = remember { mutableStateOf(true) }
    if (popupState.value) {
        // Tapped links go to handleClickItem.
        kvkkPopup(getSettings().gdprkvkk, popupState) { external ->
            handleClickItem(ClickItemData(external = external))
        }
    } else {
        // Keyed on Unit, so onDismiss runs once, not on each recomposition.
        LaunchedEffect(Unit) { onDismiss() }
    }
}
