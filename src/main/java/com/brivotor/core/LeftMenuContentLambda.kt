/*
 * Draws the bottom part of the left menu inside a full-size Box. It always draws a band sized by
 * percentHeightToDp(7f) in drawerBottomBackground. A second band sized by percentWidthToDp(21f) in
 * bottomNavItemText is added only when some menu item has both a social entry and a config.
 */
package com.brivotor.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.brivotor.core.util.percentHeightToDp
import com.brivotor.core.util.percentWidthToDp
import app.ui.theme.LocalThemeColors

internal class LeftMenuContentLambda(
    private val activity: MainActivity,
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            // The Column is pinned to the bottom-start corner, so both bands sit at the bottom
            // edge with the social band lowest.
            Column(modifier = Modifier.align(Alignment.BottomStart)) {
                // firstOrNull returns the first item whose leftMenuSocial and config are both
                // non-null. If nothing matches it returns null, and the second band is skipped.
                val item = activity.globals.menuItems.firstOrNull { it.leftMenuSocial != null && it.config != null }
                // fillMaxWidth makes the band span the whole drawer width. Only its height is
                // derived from a percentage.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(percentHeightToDp(7f).dp)
                        .background(LocalThemeColors.current.drawerBottomBackground, RectangleShape)
                )
                // Sosyal menü tanımlıysa altta ek bir alan bırakılır
                item?.let {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(percentWidthToDp(21f).dp)
                            .background(LocalThemeColors.current.bottomNavItemText, RectangleShape)
                    )
                }
            }
        }
    }
}
