/*
 * Renders the stream list as a composable body: invoke() derives padding, arrangement and a themed
 * full-width background from config, then passes a remembered row-content object to l0.e_2.b. The
 * coroutine scope is created once per call site and read back from the composer afterwards. The
 * state from l0.m0_2.a is requested on every composition. The row content is rebuilt only when a
 * checked input changes, and is otherwise reused from its slot.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Stream
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.ui.common.cellArrangement
import app.ui.common.hasTopPadding
import com.brivotor.core.util.UiHelper

/**
 * Implementing (Composer, Int) -> Unit lets the instance itself serve as the composable body, with
 * its constructor values as its inputs.
 */
class StreamListContent(
    val config: Config,
    val padding: Config.Padding,
    val streams: List<Stream>,
    val maxItems: Int,
    val itemSpacing: Dp,
    val durationMillis: Color,
    val timeoutMillis: TextUnit,
    val listState: FontFamily
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Skips only when the low two bits of flags equal 2 and the composer allows skipping;
        // flags 6 has low bits 2 and can skip, while flags 3 has low bits 3 and always recomposes.
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var rememberedScope = composer.rememberedValue()
            // Composer.Empty marks an unused slot, so the scope is created on the first
            // composition only.
            if (rememberedScope == Composer.Empty) {
                val scopeHolder = composeinternal.CoroutineScopes.create(composer.applyCoroutineContext, composer)
                composer.updateRememberedValue(scopeHolder)
                rememberedScope = scopeHolder
            }
            val coroutineScope = rememberedScope as kotlinx.coroutines.CoroutineScope
            val lazyListState = l0.m0_2.a(0, 3, composer)
            val arrangement = Arrangement.Start
            val verticalArrangement = cellArrangement(config)
            val left = UiHelper.toDp(padding.left)
            val top = UiHelper.toDp(padding.top)
            val right = UiHelper.toDp(padding.right)
            val spacerAsBottom = hasTopPadding(config)
            val spacer = UiHelper.toDp(config.cell.spacer)
            val bottom = UiHelper.toDp(padding.bottom)
            // Left, top and right always come from padding; when hasTopPadding(config) is true the
            // bottom uses the cell spacer instead, so padding.bottom 8 with spacer 4 yields
            // toDp(4).
            val bottomValue = if (!spacerAsBottom) bottom else spacer
            val paddingValues = PaddingValues(left, top, right, bottomValue)
            val modifier = UiHelper.themedBackground(
                androidx.compose.ui.Modifier.fillMaxWidth(1.0F),
                config.widget.bgColorDark,
                config.widget.bgColorLight
            )
            // This group must be closed by composer.endReplaceGroup() before the list is emitted.
            composer.startReplaceGroup(-1517902278)
            // The non-short-circuiting or makes every changed call run on each composition in a
            // fixed order, which keeps the composer's slot reads aligned.
            val changed = composer.changedInstance(streams) or composer.changed(maxItems) or composer.changedInstance(config) or
                composer.changed(itemSpacing) or composer.changed(durationMillis) or composer.changed(timeoutMillis)
            val anyChanged = changed or composer.changed(listState) or composer.changedInstance(coroutineScope) or composer.changed(lazyListState)
            var rememberedContent = composer.rememberedValue()
            // A rebuild happens on first composition or when any of the nine checked inputs
            // changed; padding is not among them.
            if (anyChanged || rememberedContent == Composer.Empty) {
                val rowContent = StreamRowContent(
                    streams,
                    maxItems,
                    coroutineScope,
                    config,
                    itemSpacing,
                    durationMillis,
                    listState,
                    timeoutMillis,
                    lazyListState
                )
                composer.updateRememberedValue(rowContent)
                rememberedContent = rowContent
            }
            // The cast holds because this slot only ever receives the StreamRowContent stored just
            // above.
            val itemContent = rememberedContent as Function1<Any?, Any?>
            composer.endReplaceGroup()
            // Receives the modifier, state, padding and arrangement computed above; its other
            // arguments are fixed null, false or integer values.
            l0.e_2.b(modifier, lazyListState, paddingValues, verticalArrangement, null, null, false, null, itemContent, composer, 0, 488)
        }
    }
}
