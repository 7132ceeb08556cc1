package app.request

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

/** The section above a list screen's widgets, given the list's state and its view model; it draws nothing. */
@Composable
fun <T> ContentTopSection(contentHolder: LazyListState, viewModel: BaseViewModel<T>) {
}
