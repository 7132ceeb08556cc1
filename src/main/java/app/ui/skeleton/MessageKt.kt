/*
 * Shows a message in a modal dialog: centered bold text on a rounded, padded box in theme colors,
 * with sizes taken from UiHelper's scaled units. Visibility lives in remembered state that starts
 * true, and dismissing the dialog hides it.
 */
package app.ui.skeleton

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import app.ui.theme.AppFonts
import app.ui.theme.LocalThemeColors
import com.brivotor.core.util.UiHelper

@SuppressLint("ClickableViewAccessibility")
@Composable
fun ShowMessage(message: String) {
    // Nothing sets this back to true, so after dismissal the dialog stays hidden while this call
    // remains in composition, even if message changes.
    var isVisible by remember { mutableStateOf(true) }

    // Dismissal by back press or an outside tap triggers a recomposition that skips the dialog.
    if(isVisible)
        Dialog(
            onDismissRequest = {
                isVisible = false
            }
        ) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .background(
                        color = LocalThemeColors.current.messageBackgroundColor,
                        shape = RoundedCornerShape(UiHelper.scaledDp(2f))
                    )
                    .padding(UiHelper.scaledDp(4f))
            ) {
                // Font size converts the scaled dp to sp, so the text follows the same scale as
                // the padding and corners.
                Text(
                    text = message,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(UiHelper.scaledDp(3f)),
                    color = LocalThemeColors.current.messageTextColor,
                    fontSize = UiHelper.dpToSp(UiHelper.scaledDp(5f)),
                    fontFamily = AppFonts.fontFamily("bold"),
                    textAlign = TextAlign.Center
                )
            }
        }
}
