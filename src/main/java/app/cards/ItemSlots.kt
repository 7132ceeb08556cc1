/*
 * Holds two reusable lazy-list item slots as composable lambdas with a LazyItemScope receiver, so
 * they can be passed wherever list item content is expected. dividerSlot draws a thin rectangle
 * sized through UiHelper.percentWidthToDp, and spacerSlot emits a SpacerHelper spacer of 1.0.
 */
package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.widgets.SpacerHelper
import com.brivotor.core.util.UiHelper

object ItemSlots {
    /**
     * Alpha comes before background in the chain, so the fill is drawn at 40 percent opacity.
     */
    val dividerSlot: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier
                .width(UiHelper.percentWidthToDp(0.25F))
                .height(UiHelper.percentWidthToDp(6.0F))
                .alpha(0.4F)
                .background(Color.f, RectangleShape)
        )
    }
    val spacerSlot: @Composable LazyItemScope.() -> Unit = {
        SpacerHelper.spacer(1.0F, Modifier)
    }
}
