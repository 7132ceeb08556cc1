package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

import app.ui.theme.LocalAppColors

import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.UiHelper

import app.ui.modifier.noRippleClickable

import kotlinx.coroutines.CoroutineScope

/**
 * Hand-written composable body for one drawer row: a Row node holding a leading Spacer and an
 * Image, whose click calls onMenuItemClick.
 */
class MenuItemRow (
    private val menuItem: MenuItem,
    private val clickHandler: CoroutineScope,
    private val navigator: DrawerNavigator
) : (LazyItemScope, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        layoutParams: LazyItemScope,
        composer: Composer,
        flag: Int
    ) {
            // The whole group is skipped, keeping the previous row, only when the flag bits match
            // and the composer allows skipping.
            if ((flag and 17) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val horizontalAlignment = Alignment.CenterVertically
                val columnModifier = Modifier
                val fillWidthColumn = columnModifier.background(
                    composer.consume(LocalAppColors).menuBackground,
                    RectangleShape
                )
                composer.startReplaceGroup(2062974569)
                // Non-short-circuit or runs all three changed calls, since each one reads and
                // writes its own slot; || would shift the later slots.
                val changed = composer.changed(menuItem) or
                        composer.changed(clickHandler) or
                        composer.changedInstance(navigator)
                var rememberedClick = composer.rememberedValue()
                // The click lambda is rebuilt only when an input changed or the slot is still
                // empty, so noRippleClickable otherwise gets the same instance.
                if (changed || rememberedClick === Composer.Empty) {
                    rememberedClick = { clickHandler.onMenuItemClick(navigator, menuItem) }
                    composer.updateRememberedValue(rememberedClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = rememberedClick as () -> Unit
                composer.endReplaceGroup()
                val columnModifier1 = fillWidthColumn.noRippleClickable(onClick)
                val columnMeasurePolicy =
                    rowMeasurePolicy(Arrangement.Start, horizontalAlignment, composer, 48)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val ambiguousProvider = composer.currentCompositionLocalMap
                val composedModifier = composer.materializeModifier(columnModifier1)
                val ambiguousProviderMarker = ComposeUiNode.Constructor
                // Row düğümü elle oluşturulup ölçüm, yerel değerler ve modifier ile güncelleniyor
                if (composer.applier !is Applier<*>) invalidApplier()
                // Opens the Row node; endNode must come after Spacer and Image so they become its
                // children.
                composer.startReusableNode()
                // A node is created on first composition and reused afterwards.
                if (composer.inserting) {
                    composer.createNode(ambiguousProviderMarker)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(ambiguousProvider, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is pushed to the node only on insert or when it differs from the
                // stored value.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(composedModifier, ComposeUiNode.SetModifier)
                val imagePadding = UiHelper.percentWidthToDp(16.25f)
                val textPadding = UiHelper.percentWidthToDp(8.75f)
                // The leading gap is percentWidthToDp(16.25f) when image is non-empty, otherwise
                // percentWidthToDp(8.75f).
                Spacer(
                    columnModifier.width(
                        if (menuItem.image.length > 0) imagePadding else textPadding
                    ),
                    composer,
                    0
                )
                Image(
                    UiHelper.rememberImageWithTransform(
                        menuItem.singleImageUrl,
                        composer
                    ),
                    "",
                    columnModifier.size(
                        UiHelper.percentWidthToDp(
                            37.5f
                        ),
                        UiHelper.percentWidthToDp(
                            70.4f
                        )
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    120
                )
                composer.endNode()
            }
    }
}
