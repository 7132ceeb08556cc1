/*
 * Wraps the dots indicator in a class whose composable invoke passes the pager state, the
 * indicator config and the pager model straight to DotsIndicator.
 */
package app.ui.compose2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.Config

class IndicatorContent (
    private val listState: PagerState,
    private val indicator: Config.Indicator,
    private val pagerState: PagerModel
) {
    @Composable
    fun invoke() {
        DotsIndicator(
            listState,
            indicator,
            pagerState
        )
    }
}
