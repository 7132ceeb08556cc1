/*
 * Draws the retry button's label, using the try_again string in white and a medium font. invoke is
 * a RowScope extension operator, so it is meant to be called inside with(RetryButtonContent).
 */
package app.ui.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.di.StringIds
import app.ui.theme.AppFonts
import com.brivotor.core.util.UiHelper

object RetryButtonContent {
    @Composable
    operator fun RowScope.invoke() {
            // White text is drawn on the grey container that ErrorView gives the button.
            Text(
                text = stringResource(StringIds.try_again),
                color = Color.White,
                fontFamily = AppFonts.fontFamilyFromName("medium"),
                fontSize = UiHelper.spSize(UiHelper.percentW(5f)),
                lineHeight = 5f.sp
                )
        }
}
