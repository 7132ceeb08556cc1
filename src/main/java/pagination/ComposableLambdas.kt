package pagination

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.LocalThemeColors
import com.brivotor.core.util.UiHelper

/** Composables that the top bar shows in its centre. */
object ComposableLambdas {
    /** One dot per page of the pager; the current page's dot in the selected colour. */
    @Composable
    fun dots(pagerState: PagerState) {
        Row(horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(1.5f))) {
            repeat(pagerState.pageCount) { page ->
                val color = if (page == pagerState.currentPage) LocalThemeColors.current.selectedColor
                else LocalThemeColors.current.unselectedColor
                Box(Modifier.size(UiHelper.scaledDp(2f)).background(color, CircleShape))
            }
        }
    }
}
