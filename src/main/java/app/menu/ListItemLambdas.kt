/*
 * Supplies ready-made lazy-list item bodies for separators and vertical gaps. Each public lambda
 * passes its LazyItemScope receiver to a private composable that draws the element. All sizes go
 * through UiHelper.scaledDp.
 */
package app.menu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.LocalAppColors
import com.brivotor.core.util.UiHelper

internal object ListItemLambdas {
    /**
     * Stored as vals in an object, so every use of one of these shares a single lambda instance.
     */
    val dividerItem: @Composable LazyItemScope.() -> Unit = { DividerItemContent(this) }
    val spacerSmall: @Composable LazyItemScope.() -> Unit = { SpacerSmallContent(this) }
    val spacerLarge: @Composable LazyItemScope.() -> Unit = { SpacerLargeContent(this) }
    @Composable private fun DividerItemContent(item: LazyItemScope) {
        // A 0.25 scaled-dp line followed by a 2 scaled-dp gap, so a divider item takes more height
        // than the line alone.
        Divider(
            thickness = UiHelper.scaledDp(0.25f),
            color = LocalAppColors.current.dividerColor
        )
        Spacer(
            modifier = Modifier.height(UiHelper.scaledDp(2.0f))
        )
    }

    @Composable private fun SpacerSmallContent(item: LazyItemScope) {
        Spacer(
            modifier = Modifier.height(UiHelper.scaledDp(2.0f))
        )
    }

    /**
     * Four times the small spacer's height, 8 against 2 scaled dp.
     */
    @Composable private fun SpacerLargeContent(item: LazyItemScope) {
        Spacer(
            modifier = Modifier.height(UiHelper.scaledDp(8.0f))
        )
    }
}
