/*
 * Renders a category name from a DetailImageModel as one styled text element, with every style
 * value taken from the category section of Config. Compose calls invoke with a composer and change
 * flags. Unless the call may be skipped, it works out the size, line height, colors, weight and
 * line limit. It passes them, with the text and a background-plus-padding modifier, to i1.qb_2.b.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.DetailImageModel
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getFontScaleOffset
import com.brivotor.core.util.getThemeColor
import app.ui.theme.fontWeightFromName as getFontWeightFromName

class CategoryTitleContent(val config: Config, val model: DetailImageModel) :
    (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, flags: Int) {
        // When the low two flag bits equal 2 and composer.skipping holds, only composer.skipToGroupEnd() runs and no
        // text is built.
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fontSize = config.category.fontSize
            // The font scale offset is added before scaling, so offset 2 and fontSize 14 give
            // quarterUnitsToDp(16).
            val fTextSize = UiHelper.dpToSp(UiHelper.quarterUnitsToDp(getFontScaleOffset() + fontSize))
            // A null category name becomes an empty string, so the text call still runs.
            val text = model.categoryName ?: ""
            val color = getThemeColor(config.category.fontColorDark, config.category.fontColorLight)
            // Line height is derived from the already scaled size, so it also follows the font
            // scale offset.
            val lineHeight = UiHelper.lineHeightFor(fTextSize)
            val textWeight = getFontWeightFromName(config.category.fontType)
            val maxLines = config.category.maxLines
            // Apply themed background and padding
            val background = UiHelper.themedBackground(
                androidx.compose.ui.Modifier,
                config.category.bgColorDark,
                config.category.bgColorLight
            )
            // The padding is chained after the background, so under Compose's modifier order the
            // background also fills the padded area.
            i1.qb_2.b(
                text,
                background.padding(UiHelper.scaledDp(1f)),
                color,
                fTextSize,
                null,
                textWeight,
                0L,
                null,
                lineHeight,
                2,
                false,
                maxLines,
                0,
                null,
                null,
                composer,
                0,
                48,
                119728
            )
        }
    }
}
