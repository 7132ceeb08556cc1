/*
 * Composable body for a card section: it emits one layout node using Arrangement.Top and
 * Alignment.Start over a themed, padded background, optionally draws the widget header inside it,
 * and for the "horizontal" widget type adds a call that renders the cards through a remembered
 * CardRowItems lambda. Top padding goes either on the node or on that inner call, chosen by
 * hasInnerPadding(config) and showHeader, so padding.top is never applied twice.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.unit.dp
import cards.CardSectionSingletons
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import app.ui.card.WidgetHeaderCalls.drawWidgetHeader as WidgetHeader
import app.ui.common.hasTopPadding as hasInnerPadding

class CardSectionContent(
    val modifier: androidx.compose.ui.Modifier,
    val config: Config,
    val padding: Config.Padding,
    val showHeader: Boolean,
    val spacing: Int,
    val cards: List<CardData>,
    val items: ArrayList<String>,
) : (Composer, Int) -> Unit {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        val composer = `$composer`
        // Skips the body and keeps its earlier output only when the low two bits of $changed equal
        // 2 and the composer allows skipping.
        if ((`$changed` and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val listState = l0.m0_2.a(0, 3, composer)
            composer.startReplaceGroup(-1879234657)
            var screenSize = composer.rememberedValue()
            // Composer.Empty marks the first composition of this group, so the display metrics are
            // read once and reused; for a 1080 by 2400 pixel display the stored value is 2400.
            if (screenSize == Composer.Empty) {
                val widthPixels = Resources.getSystem().displayMetrics.widthPixels
                val heightPixels = Resources.getSystem().displayMetrics.heightPixels
                // Remembers the longer side of the screen in pixels
                screenSize = mutableIntStateOf(if (widthPixels < heightPixels) heightPixels else widthPixels)
                composer.updateRememberedValue(screenSize)
            }
            composer.endReplaceGroup()

            val backgroundModifier = UiHelper.themedBackground(
                modifier,
                config.widget.bgColorDark,
                config.widget.bgColorLight
            )
            val innerPadding = hasInnerPadding(config)
            val zero = 0.dp
            // Example: padding.top 8 with hasInnerPadding false gives the node intToDp(8) and the
            // list below at most the header gap; with it true the node gets zero here.
            val topPadding = if (!innerPadding) UiHelper.intToDp(padding.top) else zero
            val columnModifier = backgroundModifier.padding(
                top = topPadding,
                bottom = UiHelper.intToDp(padding.bottom)
            )

            // Column node with default vertical arrangement and horizontal alignment
            val measurePolicy = j0.n_2.a(Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.d(composer, columnModifier)
            val factory = w2.g_2.a_2.b_5
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.y_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, measurePolicy, w2.g_2.a_2.f)
            a1.e1_2.E(composer, localMap, w2.g_2.a_2.e_4)
            val setCompositeKeyHash = w2.g_2.a_2.g
            // The key hash is written to the node only when the node is new or the hash differs
            // from the remembered one, so unchanged recompositions skip the update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            a1.e1_2.E(composer, materialized, w2.g_2.a_2.d_4)

            composer.startReplaceGroup(-864904552)
            if (showHeader) {
                WidgetHeader(config, composer, 0)
            }
            composer.endReplaceGroup()

            val type = config.widget.type
            composer.startReplaceGroup(-864898209)
            // Only the exact, case-sensitive string "horizontal" adds the card list; other types
            // leave the node holding at most the header.
            if (type == "horizontal") {
                val startPadding = UiHelper.intToDp(padding.left)
                val endPadding = UiHelper.intToDp(padding.right)
                val innerBottom = hasInnerPadding(config)
                // List bottom padding is config.cell.spacer only with inner padding; the node
                // keeps padding.bottom either way.
                val bottomPadding = if (!innerBottom) zero else UiHelper.intToDp(config.cell.spacer)
                val innerTop = hasInnerPadding(config)
                // Gap below the header: the given spacing, or 3 when none is set
                val headerGap = if (spacing > 0) UiHelper.intToDp(spacing) else UiHelper.floatToDp(3.0f)
                // Example: spacing 0 and showHeader true give floatToDp(3.0f) whatever
                // hasInnerPadding returns; with no header the list gets padding.top under inner
                // padding, else zero.
                val contentTop = if (innerTop) {
                    if (!showHeader) UiHelper.intToDp(padding.top) else headerGap
                } else {
                    if (!showHeader) zero else headerGap
                }
                val contentPadding = PaddingValues(startPadding, contentTop, endPadding, bottomPadding)
                val arrangement = Arrangement.spacedBy(UiHelper.intToDp(config.cell.spacer))
                composer.startReplaceGroup(-864813914)
                // Rebuilt only when cards, config or items is a different instance or
                // CardSectionSingletons.cardContent changed; mutating items in place keeps the old
                // lambda, which holds that same list.
                val invalid = composer.changedInstance(cards) or composer.changedInstance(config) or
                    composer.changedInstance(items) or composer.changed(CardSectionSingletons.cardContent)
                var content = composer.rememberedValue()
                if (invalid || content == Composer.Empty) {
                    content = CardRowItems(cards, config, items)
                    composer.updateRememberedValue(content)
                }
                composer.endReplaceGroup()
                l0.e_2.b(
                    null, listState, contentPadding, arrangement, null, null, false, null,
                    content as Function1<*, *>, composer, 0, 489
                )
            }
            composer.endReplaceGroup()
            // Closes the node from startReusableNode; groups and nodes close in reverse opening
            // order, so this comes after the type group ends.
            composer.endNode()
        }
    }
}
