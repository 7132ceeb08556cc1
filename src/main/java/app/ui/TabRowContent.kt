/*
 * Draws one full-width clickable box for each entry of tabs, each holding a centered title and a
 * thin line at its bottom edge. The entry whose index equals selectedIndex.intValue gets
 * selectedTextColor, a bold font and AppColors.selectedTabLine. The other entries get
 * unselectedTextColor, medium weight and AppColors.tabLine. Clicks go through a TabClickAction
 * that is remembered per tab and built from selectedIndex, the tab's index, selectedState and
 * selectedStates.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme.AppFonts
import app.ui.theme.ComposableCache
import app.ui.theme.ThemeColors

import com.brivotor.core.util.UiHelper

import cp.AppColors

/**
 * Every entry of tabs is cast to String before use, so any element that is not a String makes that
 * cast fail during composition.
 */
class TabRowContent(
    val tabs: ArrayList<*>,
    val selectedIndex: androidx.compose.runtime.s1_2,
    val selectedStates: List<MutableState<Boolean>>,
    val selectedState: MutableState<Boolean>
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Boxes are emitted in list order, one per tab; an empty tabs list emits nothing.
            tabs.forEachIndexed { index, tab ->
                val title = tab as String
                // For example, with three tabs and selectedIndex.intValue at 1, only the second
                // tab is drawn as selected.
                val isSelected = selectedIndex.intValue == index
                val baseModifier = androidx.compose.ui.Modifier
                val fillWidth = baseModifier.fillMaxWidth(1.0f)
                // Each tab is 12.5 scaled dp tall and fills the available width.
                val tabModifier = fillWidth.height(UiHelper.scaledDp(12.5f))
                composer.startReplaceGroup(-855340305)
                // The infix or evaluates both checks on every pass, which keeps each check's
                // remembered slot in step. Only a new index or a different selectedStates instance
                // rebuilds the click action; replacing selectedIndex or selectedState alone keeps
                // the earlier TabClickAction.
                val changed = composer.changed(index) or composer.changedInstance(selectedStates)
                var onClick = composer.rememberedValue()
                if (changed || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = TabClickAction(selectedIndex, index, selectedState, selectedStates)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val clickAction = onClick as () -> Unit
                composer.endReplaceGroup()
                val clickableModifier = gj.b_2.B(tabModifier, clickAction)
                val boxPolicy = j0.f_2.d(androidx.compose.ui.Alignment.TopStart, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = androidx.compose.ui.c_2.d(composer, clickableModifier)
                val constructor = w2.g_2.a_2.b_5
                if (composer.applier == null) {
                    androidx.compose.runtime.y_2.c()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                a1.e1_2.E(composer, boxPolicy, w2.g_2.a_2.f)
                a1.e1_2.E(composer, localMap, w2.g_2.a_2.e_4)
                val setKeyHash = w2.g_2.a_2.g
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    a0.p0_2.h(keyHash, composer, keyHash, setKeyHash)
                }
                a1.e1_2.E(composer, materialized, w2.g_2.a_2.d_4)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val colorsLocal = ComposableCache.cachedComposable
                val selectedColor = (composer.consume(colorsLocal) as ThemeColors).selectedTextColor
                val unselectedColor = (composer.consume(colorsLocal) as ThemeColors).unselectedTextColor
                val textColor = if (isSelected) selectedColor else unselectedColor
                val fontSize = UiHelper.toSp(UiHelper.scaledDp(3.0f))
                val boldFont = AppFonts.fontWeightFromName("bold")
                val mediumFont = AppFonts.fontWeightFromName("medium")
                val font = if (isSelected) boldFont else mediumFont
                i1.qb_2.b(title, boxScope.a(baseModifier, androidx.compose.ui.Alignment.Center), textColor, fontSize, null, font, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130992)
                // The bottom line is 0.25 scaled dp tall and full width, and it is placed with
                // Alignment.BottomCenter, so it sits along the box's lower edge beneath the
                // centered title.
                val lineModifier = baseModifier.height(UiHelper.scaledDp(0.25f)).fillMaxWidth(1.0f)
                val lineColor = if (isSelected) AppColors.selectedTabLine else AppColors.tabLine
                val rectangle = RectangleShape
                j0.f_2.a(
                    boxScope.a(lineModifier.background(lineColor, rectangle), androidx.compose.ui.Alignment.BottomCenter),
                    composer,
                    0
                )
                // This closes the box started by the composer.startReusableNode() call earlier in the loop body,
                // once per tab.
                composer.endNode()
            }
        }
        return Unit
    }
}
