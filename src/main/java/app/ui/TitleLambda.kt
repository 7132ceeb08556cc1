/*
 * Composes a title as one full-width layout node with the theme background from viewModel. The
 * node holds a single text call whose color, size, line height, font family, alignment and padding
 * all come from config.title. The node goes through the composer in a fixed order: start, create
 * or reuse, set measure policy, locals, key hash and modifier, emit the text, end. The whole body
 * is skipped when changed is 2 in its low two bits and the composer is skipping.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.RectangleShape
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.scaledFontSize
import com.brivotor.core.util.lineHeightOf
import com.brivotor.core.util.toTextAlignment
import com.brivotor.core.util.toTextUnit
import com.brivotor.core.util.UiHelper
import app.ui.theme.fontFamilyOf
import theme.configColor
import viewmodel.ThemeViewModel

internal class TitleLambda(private val viewModel: ThemeViewModel, private val config: Config, private val text: String) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val base = androidx.compose.ui.Modifier
            val background = base.fillMaxWidth(1.0F).background(this.viewModel.colors.background, RectangleShape)
            val measurePolicy = j0.n_2.a(Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            // Long.hashCode folds the 64-bit key into an Int so it can be compared with the
            // remembered value below.
            val keyHash: Int = java.lang.Long.hashCode(composer.compoundKeyHash)
            val localMap = composer.currentCompositionLocalMap
            val modifier = androidx.compose.ui.c_2.d(composer, background)
            val constructor = w2.g_2.a_2.b_5
            // When composer.applier is null, y_2.c() runs and the title is not emitted.
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
            } else {
                composer.startReusableNode()
                // While composer.inserting is true the node is created with constructor; otherwise f()
                // is called instead.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }

                a1.e1_2.E(composer, measurePolicy, w2.g_2.a_2.f)
                a1.e1_2.E(composer, localMap, w2.g_2.a_2.e_4)
                val setKeyHash = w2.g_2.a_2.g
                // The hash is set on a fresh node or when the remembered one differs; an unchanged
                // hash is not written again.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    a0.p0_2.h(keyHash, composer, keyHash, setKeyHash)
                }

                a1.e1_2.E(composer, modifier, w2.g_2.a_2.d_4)
                val config = this.config
                // The color is resolved through configColor from the title's fontColorDark entry.
                val color = configColor(config, config.title.fontColorDark)
                // Font size and line height both start from the same scaledFontSize value, so
                // changing config.title.fontSize moves both together.
                val fontSize = toTextUnit(scaledFontSize(config.title.fontSize))
                val lineHeight = lineHeightOf(toTextUnit(scaledFontSize(config.title.fontSize)))
                val fontFamily = fontFamilyOf(config.title.fontType)
                val align = toTextAlignment(config.title.align)
                // The title padding goes on the text's own modifier and not on the node's, so the
                // background on the outer node also covers the padded area.
                val titleModifier = UiHelper.applyPadding(base.fillMaxWidth(1.0F), config.title.padding)
                val textAlign = s3.h_2(align)
                i1.qb_2.b(
                    this.text,
                    titleModifier,
                    color,
                    fontSize,
                    null,
                    fontFamily,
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
                    0,
                    0,
                    129456
                )
                // This closes the startReusableNode above, after the text has been emitted as its
                // only child.
                composer.endNode()
            }
        }
    }
}
