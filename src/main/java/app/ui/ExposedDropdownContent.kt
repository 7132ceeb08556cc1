/*
 * Builds the anchor and menu of an exposed drop-down: a full-width row with the fixture week text
 * from the view model and a down-arrow icon, then a menu whose visibility follows the shared
 * expanded state. The row node is emitted by hand through the composer, so its steps must run in
 * order. It starts a reusable node, creates or reuses it, sets the measure policy, locals, key
 * hash and modifier, emits the children, then ends the node. The same expanded state backs the
 * remembered dismiss callback and the FixtureMenuContent passed as the menu's content.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.ui.graphics.RectangleShape
import com.brivotor.core.util.UiHelper
import app.home.viewmodel.LiveScoreViewModel as FixtureItem
import com.brivotor.core.R
import spacing.Spacers
import app.ui.theme.AppColors
import app.ui.theme.LocalAppColors
import app.ui.theme.fontWeightFromName as getFontWeightFromName
import com.brivotor.core.util.widthFractionToDp

class ExposedDropdownContent(
    val expanded: androidx.compose.runtime.MutableState<Boolean>,
    val item: FixtureItem,
) : (ExposedDropdownMenuBoxScope, androidx.compose.runtime.Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ExposedDropdownMenuBoxScope, composer: androidx.compose.runtime.Composer, flags: Int) {
        var dirty = flags
        // The scope's change bits are computed only when the caller left them unset; for example,
        // flags 16 with an unchanged scope gives dirty 18, which can then skip.
        if ((flags and 6) == 0) {
            val scopeChanged = if ((flags and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)
            dirty = flags or (if (scopeChanged) 4 else 2)
        }
        // With the masked bits equal to 18 and composer.skipping true, only composer.skipToGroupEnd() runs and
        // nothing is emitted.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val arrangement = Arrangement.SpaceBetween
            val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            val modifier = androidx.compose.ui.Modifier
            // menuAnchor is a member of ExposedDropdownMenuBoxScope, so it can only be applied
            // inside with(scope).
            val anchored = with(scope) { modifier.fillMaxWidth(1.0f).menuAnchor() }
            val verticalPadding = UiHelper.scaledDp(2.0f)
            val rowModifier = anchored.padding(
                horizontal = UiHelper.scaledDp(3.0f),
                vertical = verticalPadding
            )

            // Row with the selected label and the drop-down arrow
            val measurePolicy = j0.j1_2.a(arrangement, verticalAlignment, composer, 54)
            // The hash is read before the node starts so that it can be applied to the node
            // further down.
            val compositeKeyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.d(composer, rowModifier)
            val constructor = w2.g_2.a_2.b_5
            // A null composer.applier calls androidx.compose.runtime.y_2.c() and then throws
            // NullPointerException.
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
                throw NullPointerException()
            }
            // Paired with composer.endNode() after the icon; the text, spacer and icon emitted
            // between the two calls become this row's children.
            composer.startReusableNode()
            // composer.inserting decides between composer.j with the constructor and composer.f.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, measurePolicy, w2.g_2.a_2.f)
            a1.e1_2.E(composer, localMap, w2.g_2.a_2.e_4)
            val setCompositeKeyHash = w2.g_2.a_2.g
            // The hash is written only when composer.inserting holds or the stored value differs from
            // it.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            a1.e1_2.E(composer, materialized, w2.g_2.a_2.d_4)
            val currentItem = item
            // A null fixture week shows as an empty label.
            val text = currentItem.fixtureWeek() ?: ""
            val colors = LocalAppColors
            i1.qb_2.b(
                text,
                null,
                (composer.consume(colors) as AppColors).textColor,
                UiHelper.dpToSp(UiHelper.scaledDp(3.5f)),
                null,
                getFontWeightFromName("regular"),
                0L,
                null,
                0L,
                3,
                false,
                1,
                0,
                null,
                null,
                composer,
                0,
                3120,
                120754
            )
            Spacers.horizontal(1.25f, modifier, composer)
            val painter = c3.b_2.a(R.drawable.live_score_down, 0, composer)
            // The icon tint reads the same textColor as the label, so both change together with
            // LocalAppColors.
            val tint = (composer.consume(colors) as AppColors).textColor
            val colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(tint)
            d0.r0_2.a(
                painter,
                "",
                modifier.size(UiHelper.scaledDp(3.2f)),
                null,
                null,
                0.0f,
                colorFilter,
                composer,
                48,
                56
            )
            composer.endNode()

            // Drop-down menu
            val expandedState = expanded
            // Reading value here during composition subscribes this scope to the state, so
            // changing expanded recomposes it.
            val isExpanded = expandedState.value
            // The replace group with a fixed key keeps the remembered callback in its own slot and
            // must close with endReplaceGroup before the menu call.
            composer.startReplaceGroup(-1401814837)
            val stateChanged = composer.changed(expandedState)
            var remembered = composer.rememberedValue()
            // The callback is rebuilt only when a different state object arrives or nothing is
            // remembered yet; otherwise the same lambda instance is reused across recompositions.
            if (stateChanged || remembered == androidx.compose.runtime.Composer.Empty) {
                remembered = ToggleOrCopyAction(expandedState, 0)
                composer.updateRememberedValue(remembered)
            }
            val onDismissRequest = remembered as () -> Unit
            composer.endReplaceGroup()
            // The menu takes 0.4 of the width from widthFractionToDp and uses the menuBackground
            // color. The last flags shift the scope bits of dirty left by three into the 0x70
            // field: dirty 18 gives 144, masked to 16, so the value passed is 22.
            i1.a5_2Calls.a(
                scope,
                isExpanded,
                onDismissRequest,
                modifier.width(widthFractionToDp(0.4f)).background(
                    (composer.consume(colors) as AppColors).menuBackground,
                    RectangleShape
                ),
                null,
                false,
                null,
                0L,
                0.0f,
                0.0f,
                s1.e_2.b(-1839119564, FixtureMenuContent(expandedState, currentItem), composer),
                composer,
                0,
                6 or ((dirty shl 3) and 0x70)
            )
        }
    }
}
