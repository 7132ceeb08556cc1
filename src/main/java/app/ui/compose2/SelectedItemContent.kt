/*
 * Draws the highlighted dot of the indicator as a box twice as wide as a normal dot. The box is
 * clipped with a circle shape and filled with the theme's selected color. Its height depends on
 * the indicator shape type. When showIndex is set, the box shows the one-based page number in its
 * centre.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.AppFonts
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.UiHelper.percentWidthToDp
import app.config2.ShapeType

class SelectedItemContent(
    private val dotSize: Float,
    private val indicator: Config.Indicator
) {
    @Composable
    fun invoke(animatedContentScope: AnimatedContentScope, index: Int) {
        // Example: dotSize 8 gives a box 16 dp wide. A circle type makes it 16 dp tall; any other
        // type makes it 8 dp tall.
        val boxSize = dotSize* 2
        val modifierWidth = Modifier.width(boxSize.dp)
        // Circle indicators are square; other shapes become a pill of half the height
        val targetSize = if (indicator.type == ShapeType.CIRCLE.type)  boxSize else dotSize
        // CircleShape rounds the shorter side fully, which gives the ends of the non-circle box
        // their rounded shape.
        val clippedModifier = modifierWidth.height(targetSize.dp).clip(CircleShape)
        // An empty dark selected color falls back to the light one, so the dark theme still gets a
        // fill.
        val selectedColor = clippedModifier.applyThemeBackground(indicator.selectedColorDark.ifEmpty { indicator.selectedColor }, indicator.selectedColor)
        Box(modifier = selectedColor, contentAlignment = Alignment.Center) {
            if (indicator.showIndex) {
                // The index is zero-based, so the first page is labelled 1. Turning off
                // includeFontPadding removes extra space above and below the digit inside the
                // small box.
                Text(
                    text = (index + 1).toString(),
                    color = getThemeColor(indicator.selectedFontColorDark, indicator.selectedFontColorLight),
                    fontSize = dpToSp(percentWidthToDp(2.5f)),
                    fontFamily = AppFonts.fontWeightFromName("regular"),
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
        }
    }
}
