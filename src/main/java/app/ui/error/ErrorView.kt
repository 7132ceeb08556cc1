/*
 * Draws a full-width error panel with a centred column inside it. The column holds a bold message
 * and, when a retry callback is given, a grey retry button. The button's label comes from
 * RetryButtonHolder.
 */
package app.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.config2.ErrorMessages
import app.menu.GlobalsViewModel
import app.ui.theme.AppFonts
import app.ui.theme.LocalThemeColors
import com.brivotor.core.util.UiHelper

/**
 * Shows an error message and, when a retry action is given, a retry button.
 */
@Composable
fun showError(message: String, onRetry: (() -> Unit)?) {
    // The panel's background colour comes from the GlobalsViewModel that Hilt provides.
    val globals: GlobalsViewModel = hiltViewModel()
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(globals.themeColors.background, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only a message that contains the no-internet text is shown as it is. Any other
            // message, for example "Timeout", is replaced by errorRefresh, so its own wording
            // never appears.
            val text = if(message.contains(ErrorMessages.errorNoInternet)){
                    message
                } else {
                    ErrorMessages.errorRefresh
                }
            // The text color comes from LocalThemeColors, while the background comes from
            // GlobalsViewModel.
            val theme = LocalThemeColors.current
            Text(text = text,
                modifier = Modifier.padding(UiHelper.percentW(3f)),
                color = theme.textColor,
                fontFamily = AppFonts.fontFamilyFromName("bold"),
                fontSize = UiHelper.spSize(UiHelper.percentW(5f)),
                lineHeight = 5f.sp)

            // When onRetry is null, only the message is drawn.
            if (onRetry != null) {
                // content is the single lambda stored in RetryButtonHolder, so every call passes
                // the same instance.
                Button(
                    onClick = { onRetry() },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Gray
                    ),
                    shape = RoundedCornerShape(UiHelper.percentW(2f)),
                    content = RetryButtonHolder.retryButtonContent
                )
            }

        }
    }
}
