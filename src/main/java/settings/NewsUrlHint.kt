/*
 * Shows a red hint above the caller's content while the entered news URL is blank.
 */
package settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.di.StringIds
import app.ui.theme.AppFonts
import com.brivotor.core.util.UiHelper
import androidx.compose.ui.graphics.Color

class NewsUrlHint(private val urlState: MutableState<String>) {

    /**
     * The content slot always renders, with or without the hint.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // Hint shown while the entered URL is blank
        if (urlState.value.trim().isEmpty()) {
            // Because the URL is trimmed first, a value of only spaces still shows this hint.
            Text(
                text = stringResource(StringIds.enter_news_url),
                color = Color.Red,
                fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(3.0f)),
                fontFamily = AppFonts.fontWeightFromName("regular")
            )
        }
        content()
    }
}
