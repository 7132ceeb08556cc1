/*
 * Composable body whose only input is padding: unless the low two bits of $changed equal 2 and the
 * composer allows skipping, it calls a2.g_2.l once with Modifier.height set to padding.bottom
 * through UiHelper.intToDp.
 */
package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper

class BottomSpacerContent(
    val padding: Config.Padding,
) : (Composer, Int) -> Unit {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        val composer = `$composer`
        if ((`$changed` and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier
            a2.g_2.l(composer, modifier.height(UiHelper.intToDp(padding.bottom)))
        }
    }
}
