/*
 * Renders one exchange list item for the given index: a column with the exchange name, then a row
 * with the value text, a spacer and an arrow icon tinted in the value's colour. The direction
 * string picks both that colour and the icon. All text and icon sizes scale from
 * config.cell.ratio. A null entry at the index emits nothing, but the two outer replace groups are
 * still opened and closed. The row node is nested in the column node, so it must be ended first.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.util.UiHelper
import common.TextSize
import components.AppText
import res.Drawables
import spacing.Spacers
import app.ui.theme.AppColors
import theme.Fonts
import theme.ThemeLocals

/** Exchange list item: the name on top, the value and a direction arrow in a row below. */
class ExchangeItemContent(
    val exchanges: o1.b_2<InfoBar.Exchange?>,
    val config: Config
) : (m0.p_2, Int, androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(
        itemScope: m0.p_2,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // dirty starts from the caller's bits. For each argument whose bits the caller left at
        // zero, the composer is asked whether it changed, which adds 4 or 2 for itemScope and 32
        // or 16 for index.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(itemScope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body is skipped only when dirty masked by 147 equals 146, meaning bits 2, 16 and 128
        // are set and bit 1 is clear; bit 128 can come only from changed. Example: changed 0 with
        // neither argument changed gives dirty 18, and 18 and 147 is 18, so the body runs.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            val exchange = exchanges.get(index)
            composer.startReplaceGroup(-665407464)
            composer.startReplaceGroup(-21464571)
            // When the entry is null, no node is emitted and control goes straight to the two
            // endReplaceGroup calls.
            if (exchange != null) {
                val modifier = androidx.compose.ui.Modifier
                val columnMeasurePolicy = j0.n_2.a(Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = androidx.compose.ui.c_2.d(composer, modifier)
                val nodeConstructor = w2.g_2.a_2.b_5
                // This throws NullPointerException when composer.applier is null, so no layout is
                // built.
                if (composer.applier == null) {
                    androidx.compose.runtime.y_2.c()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = w2.g_2.a_2.f
                a1.e1_2.E(composer, columnMeasurePolicy, setMeasurePolicy)
                val setLocalMap = w2.g_2.a_2.e_4
                a1.e1_2.E(composer, localMap, setLocalMap)
                val setKeyHash = w2.g_2.a_2.g
                // The hash is written only when composer.inserting is true or the value from
                // composer.rememberedValue() differs, so an unchanged hash is not written again.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                val setModifier = w2.g_2.a_2.d_4
                a1.e1_2.E(composer, materializedModifier, setModifier)
                val localColors = ThemeLocals.localColors
                // The name's two text sizes are ratio/20 and ratio/16, passed through
                // widthPercentToDp and then dpToSp; with ratio 80 they are 4 and 5 before
                // conversion.
                AppText.render(exchange.name ?: "", TextSize(
                    UiHelper.dpToSp(UiHelper.widthPercentToDp(config.cell.ratio / 20.0f)),
                    UiHelper.dpToSp(UiHelper.widthPercentToDp(config.cell.ratio / 16.0f))
                ), null, (composer.consume(localColors) as AppColors).textPrimary, Fonts.fontFamily("medium"), 0L, 0L, 2, false, 1, null, composer, 0)
                // The row node is started inside the still-open column node, so it becomes a child
                // of the column.
                val rowMeasurePolicy = j0.j1_2.a(j0.b_2.a, androidx.compose.ui.Alignment.CenterVertically, composer, 48)
                val rowKeyHash = composer.compoundKeyHash.hashCode()
                val rowLocalMap = composer.currentCompositionLocalMap
                val rowModifier = androidx.compose.ui.c_2.d(composer, modifier)
                if (composer.applier == null) {
                    androidx.compose.runtime.y_2.c()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                a1.e1_2.E(composer, rowMeasurePolicy, setMeasurePolicy)
                a1.e1_2.E(composer, rowLocalMap, setLocalMap)
                // The row keeps its own compound key hash, which is re-applied only on insert or
                // change, as for the column.
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    composer.updateRememberedValue(rowKeyHash)
                    composer.apply(rowKeyHash, setKeyHash)
                }
                a1.e1_2.E(composer, rowModifier, setModifier)
                // Colour and arrow icon for the rate's direction
                val directionStyle: Pair<d2.v_2, Int> = when (exchange.direction) {
                    "up" -> {
                        composer.startReplaceGroup(-448414353)
                        val upStyle = Pair(
                            d2.v_2((composer.consume(localColors) as AppColors).exchangeUp),
                            Drawables.exchange_up
                        )
                        composer.endReplaceGroup()
                        upStyle
                    }
                    "down" -> {
                        composer.startReplaceGroup(-448406541)
                        val downStyle = Pair(
                            d2.v_2((composer.consume(localColors) as AppColors).exchangeDown),
                            Drawables.exchange_down
                        )
                        composer.endReplaceGroup()
                        downStyle
                    }
                    "stable" -> {
                        composer.startReplaceGroup(-448410537)
                        val stableStyle = Pair(
                            d2.v_2((composer.consume(localColors) as AppColors).exchangeStable),
                            Drawables.exchange_stable
                        )
                        composer.endReplaceGroup()
                        stableStyle
                    }
                    else -> {
                        // The fallback branch opens and closes an empty group before building its
                        // pair, and it uses no theme colour.
                        composer.startReplaceGroup(-1015581066)
                        composer.endReplaceGroup()
                        val defaultStyle = Pair(
                            d2.v_2(d2.v_2.k),
                            Drawables.exchange_stable
                        )
                        defaultStyle
                    }
                }
                val directionColor = directionStyle.first.a
                val directionIcon = directionStyle.second
                // The value text uses ratio/20 and ratio/12; with ratio 60 that is 3 and 5 before
                // widthPercentToDp and dpToSp.
                AppText.render(exchange.value ?: "", TextSize(
                    UiHelper.dpToSp(UiHelper.widthPercentToDp(config.cell.ratio / 20.0f)),
                    UiHelper.dpToSp(UiHelper.widthPercentToDp(config.cell.ratio / 12.0f))
                ), null, directionColor, Fonts.fontFamily("bold"), 0L, 0L, 2, false, 1, null, composer, 0)
                Spacers.horizontal(0.5f, modifier, composer)
                // The icon's side is ratio/20 converted from width percent, the same as the first
                // size of both texts, and it is tinted with directionColor.
                d0.r0_2.a(c3.b_2.a(directionIcon, 0, composer), "direction", modifier.size(UiHelper.widthPercentToDp(config.cell.ratio / 20.0f)), null, null, 0.0f, d2.o_2(directionColor, 5), composer, 48, 56)
                // The first endNode closes the row and the second closes the column, in reverse
                // order of their starts.
                composer.endNode()
                composer.endNode()
            }
            // These two calls close the replace groups opened before the null check, so they run
            // whether or not the entry exists.
            composer.endReplaceGroup()
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
