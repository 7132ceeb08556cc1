/*
 * Fills a lazy row with one indicator item per page. Each index gets an IndicatorItemContent that
 * shares the same selection state, sizes and config. When the page count is zero, no items are
 * emitted.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.domain.model.Config

class LazyRowContent(
    private val pagerModel: PagerModel, private val state: MutableIntState,
    private val dotSize: Float, private val spacing: Float, private val indicator: Config.Indicator, private val strokeWidth: Float
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(
            count = pagerModel.pageCount,
            itemContent = { index ->
                IndicatorItemContent(
                    dotSize, state, spacing, indicator, strokeWidth, pagerModel
                ).invoke(this, index)
            }
        )
    }
}
