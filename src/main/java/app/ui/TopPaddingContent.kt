/*
 * Adds empty vertical space as tall as padding.top, converted by UiHelper.quarterUnitsToDp, with
 * no background of its own.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper

@Composable
fun TopPaddingContent(padding: Config.Padding) {
    Spacer(
        modifier = Modifier
            .height(
                UiHelper.quarterUnitsToDp(padding.top),
            )
    )
}
