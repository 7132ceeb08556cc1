/*
 * Composable that draws the top bar's menu entries as a horizontal row. It finds the first active
 * item of type menu among the right-side items and keeps that item's active entries. When any
 * remain, it emits a padded, full-width row node by hand and one TopBarItem for each entry. Every
 * group start is matched by an end on each path, whether the list is null, empty or filled.
 * Nothing is drawn when navBarConfig is null.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.ui.theme.ThemeColors
import app.topbar.TopBarItem
import com.brivotor.core.domain.model.NavBarConfig
import com.brivotor.core.domain.model.TopBarItems
import com.brivotor.core.util.UiHelper

internal class TopBarMenuLambda(
    private val navBarConfig: NavBarConfig?,
    private val callbacks: GlobalsViewModel,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A null config returns before any group opens, so nothing is emitted and no group is left
        // open.
        val navBarConfigData = navBarConfig ?: return

        // Active entries of the first active "menu" item on the right of the top bar
        val menuItemsItems = navBarConfigData.topBarRightItems
            .find { it.isActive && it.type == "menu" }
            ?.menuItems
            ?.filter { it.isActive }

        composer.startReplaceableGroup(189384630)
        if (menuItemsItems != null) {
            composer.startReplaceableGroup(1715617361)
            if (menuItemsItems.isNotEmpty()) {
                // Entries are spaced 6 scaled dp apart and packed toward the end of the row.
                val rowContent = Arrangement.spacedBy(UiHelper.scaledDp(6.0F), Alignment.End)
                val verticalAlignment = Alignment.CenterVertically
                // The background is applied before the padding, so it also fills the padded area.
                val backgroundModifier = Modifier.fillMaxWidth(1.0F)
                    .background(composer.consume(ThemeColors).menuBackground, RectangleShape)
                val verticalPadding = UiHelper.scaledDp(3.0F)
                val paddedModifier = backgroundModifier.padding(
                    horizontal = UiHelper.scaledDp(4.0F),
                    vertical = verticalPadding,
                )
                val measurePolicy = rowMeasurePolicy(rowContent, verticalAlignment, composer, 48)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materializeModifier(paddedModifier)
                val nodeFactory = ComposeUiNode.Constructor

                // Row node, emitted by hand
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // A new node is created only on first insertion; on recomposition the existing
                // node is reused and properties are pushed through the Updater.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                // The key hash is stored and applied only when inserting or when it differs from
                // the remembered value, which avoids redundant node updates.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                composer.startReplaceableGroup(-816442016)

                // Each filtered entry becomes one TopBarItem, in list order, and all entries share
                // the view model's current menuState.
                for (includeHidden in menuItemsItems) {
                    TopBarItem(
                        callbacks, includeHidden, navBarConfigData, callbacks.uiState.menuState, true, null, composer,
                        (TopBarItems.`$stable` shl 3) or 0x6008 or (NavBarConfig.`$stable` shl 6), 32
                    )
                }
                composer.endReplaceableGroup()
                // endNode closes the row node started above and must come after the inner group's
                // end to keep the nesting balanced.
                composer.endNode()
            }
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
    }
}
