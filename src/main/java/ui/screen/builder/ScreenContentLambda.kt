/*
 * Captures everything renderTemplateContent needs, so the call can be handed around as a plain
 * composable lambda with no parameters.
 */
package ui.screen.builder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import app.request.BaseViewModel
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Stats

class ScreenContentLambda(
    private val data: Data,
    private val lockPage: PagerState,
    private val pagerState: PagerState,
    private val listPosition: Int,
    private val listSize: Int,
    private val viewModel: BaseViewModel<Any>,
    private val showMessageState: MutableState<String>,
    private val countStats: Stats,
    private val theme: LazyListState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All nine captured values are forwarded unchanged and in constructor order. Adding a
        // parameter to renderTemplateContent means adding a field here too.
        renderTemplateContent(
            data,
            lockPage,
            pagerState,
            listPosition,
            listSize,
            viewModel,
            showMessageState,
            countStats,
            theme
        )
    }
}
