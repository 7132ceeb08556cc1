/*
 * Draws a bookmark badge for a cell whose card data has a non-empty external value. Tapping the
 * image flips a remembered expanded flag. While the flag is true, DetailSheetContent opens inside
 * a Material theme whose primary color is black. The same MutableState goes to the dialog, which
 * sets it back to false, so the badge and the dialog share one open/closed flag.
 */
package app.ui.skeleton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.UiHelper
import app.ui.modifier.noRippleClickable as onClick
import app.ui.skeleton.ThemedSurface as CellContainer
import com.brivotor.core.R
import app.ui.theme.CustomTypography
import app.ui.theme.LocalCustomTypography
import app.ui.theme.LocalThemeColors
import app.request.BaseViewModel

@Composable
fun <T> ExternalBadge(
    cellData: CellData,
    viewModel: BaseViewModel<T>,
) {
    // Falls back to a default CustomTypography when the composition local provides none.
    val typography =
        LocalCustomTypography.current ?: CustomTypography()
    val palette =
        LocalThemeColors.current

    val external = cellData.cardData.external
    // A null external counts as length 0, so the badge is drawn only when external has at least
    // one character.
    if ((external?.length ?: 0) > 0){
        // Because the flag is remembered inside this if, it is dropped if the condition turns
        // false, and it starts closed again when the condition returns.
        val expanded = remember { mutableStateOf(false) }
        CellContainer {
            Image(
                painter = painterResource(R.drawable.svg_bookmark_agenda_selected),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = UiHelper.dpToPx(3f))
                    .size(width = UiHelper.dpToPx(9f), height = UiHelper.dpToPx(15f))
                    .onClick { expanded.value = !expanded.value }
            )

            if (expanded.value) {
                MaterialTheme(
                    colorScheme = MaterialTheme.colorScheme.copy(primary = Color.Black)
                ) {
                    // The external value is passed in the dialog's title parameter, and the dialog
                    // forwards it to the confirm button.
                    DetailSheetContent(
                        expanded,
                        typography,
                        palette,
                        (external ?: ""),
                        viewModel
                    )
                }
            }
        }
    }
}
