/*
 * Emits a layout node by hand, using TopStart alignment, and places a bold fixed "00:00:00" text
 * inside it. The node's onSizeChanged callback is a remembered TimerSizeLambda tied to the view
 * model. The steps must stay in this order: read the key hash, locals and materialized modifier;
 * start the reusable node; create or reuse it; set its properties; emit the child text; end the
 * node.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.IntSize
import com.brivotor.core.util.UiHelper
import fonts.FontsNote
import app.home.viewmodel.InfoBarViewModel
import theme.TextSizes

/**
 * "00:00:00" timer text inside a box whose size changes are reported.
 */
class TimerTextContent(
    private val viewModel: InfoBarViewModel
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips only when bit 1 is set, bit 0 is clear and the composer allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            composer.startReplaceableGroup(1226652165)
            val invalid = composer.changedInstance(viewModel)
            var onSizeChanged = composer.rememberedValue()
            // The size callback is remembered and rebuilt only when a different view model
            // instance arrives, so the modifier keeps the same lambda across recompositions.
            if (invalid || onSizeChanged === Composer.Empty) {
                onSizeChanged = TimerSizeLambda(viewModel, 0)
                composer.updateRememberedValue(onSizeChanged)
            }
            composer.endReplaceableGroup()
            val sizedModifier = modifier.onSizeChanged(onSizeChanged as (IntSize) -> Unit)
            val measurePolicy = j0.f_2.d(androidx.compose.ui.Alignment.TopStart, false)
            val compositeKeyHash = composer.currentCompositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = materializeModifier(composer, sizedModifier)
            val factory = ComposeUiNode.Constructor
            // invalidApplier stops composition when the composer has no applier, before any node
            // is started.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created on first insertion, and later compositions reuse the existing
            // one.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocalMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion or when it differs from the remembered value,
            // not on every pass.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                a0.p0_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val color = d2.v_2.j
            val fontWeight = FontsNote.fontWeightFromName("bold")
            i1.qb_2.b(
                "00:00:00",
                null,
                color,
                UiHelper.toSp(UiHelper.scaledSize(4.0f)),
                null,
                fontWeight,
                0L,
                null,
                TextSizes.spOf(4.0f),
                2,
                false,
                1,
                0,
                null,
                null,
                composer,
                390,
                3120,
                119730
            )
            // Closes the node opened by startReusableNode, so the text emitted above becomes its
            // child.
            composer.endNode()
        }
    }

}
