/*
 * Composable modifier factory that parses a width-by-height string and converts both sizes through
 * UiHelper.intToDp. It applies them to the incoming modifier inside a replaceable group.
 */
package app.menu

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brivotor.core.util.UiHelper

internal class SizeParsingModifier(private val spec: String) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-1781991942)
        // spec has the form "<width>x<height>"; both fall back to 30 when it has fewer than two parts
        val split = spec.split("x")
        // For example "40x20" gives width 40 and height 20, while "40" gives 30 for both; a
        // non-numeric part throws NumberFormatException.
        val width = if (split.isNotEmpty() && split.size > 1) split[0].toInt() else 30
        val height = if (split.isNotEmpty() && split.size > 1) split[1].toInt() else 30
        val widthDp = UiHelper.intToDp(width)
        val heightDp = UiHelper.intToDp(height)
        val result = modifier.width(widthDp).height(heightDp)
        composer.endReplaceableGroup()
        return result
    }
}
