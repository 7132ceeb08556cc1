/*
 * Draws a full-width text. Its color, size, line height, weight and alignment all come from
 * config.title and are recomputed on each composition that is not skipped.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import fonts.FontsNote
import theme.ColorHelper
import com.brivotor.core.util.toTextAlignment

/**
 * Full-width title text styled from the title settings of [config].
 */
class TitleTextContent(
    private val config: Config,
    private val text: String
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val cfg = config
            // Only the dark font color setting is read here.
            val color = ColorHelper.colorFromConfig(cfg, cfg.title.fontColorDark)
            val fontSize = UiHelper.toSp(UiHelper.quarterUnitsToDp(cfg.title.fontSize))
            // Line height is derived from the same sp size as fontSize, so the two change together
            // when the configured size changes.
            val lineHeight = UiHelper.lineHeightFor(
                UiHelper.toSp(UiHelper.quarterUnitsToDp(cfg.title.fontSize))
            )
            val fontWeight = FontsNote.fontWeightFromName(cfg.title.fontType)
            val align = toTextAlignment(cfg.title.align)
            // Filling the width gives the alignment room to act; text sized to its own content
            // would look the same under any alignment.
            val modifier = Modifier.fillMaxWidth(1.0f)
            // toTextAlignment already gives the TextAlign.
            val textAlign = align
            i1.qb_2.b(
                text,
                modifier,
                color,
                fontSize,
                null,
                fontWeight,
                0L,
                textAlign,
                lineHeight,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                48,
                0,
                129456
            )
        }
    }

}
