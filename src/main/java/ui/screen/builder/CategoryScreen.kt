/*
 * Shows a page built from PageViewModel data. The view model's state picks what is shown. Idle
 * starts loadPage(url), Loading shows a loading view, and Error shows a message whose retry
 * reloads through CategoryControllerSuspendLambda. Separately, once pageState holds page data, its
 * active items are listed in a LazyColumn through DataListContent.
 */
package ui.screen.builder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.menu.GlobalsViewModel
import app.menu.Result as Resource
import app.ui.error.showError
import kotlinx.coroutines.launch
import app.ui.components.LoadingView

@androidx.compose.runtime.Composable
fun CategoryContent(url: String) {

    val scope = rememberCoroutineScope()

    val viewModel = hiltViewModel<PageViewModel>()
    val globalsViewModel = viewModel<GlobalsViewModel>()

    Surface {
        when (val value = viewModel.state.collectAsState().value) {
            is Resource.Idle -> {
                // Only the first load uses url; the retry reloads viewModel.currentPath instead.
                viewModel.loadPage(url)
            }

            is Resource.Loading -> {
                LoadingView(null)
            }

            is Resource.Success<*> -> {}

            is Resource.Error -> {
                showError(value.message) {
                    scope.launch(block = CategoryControllerSuspendLambda(viewModel))
                }
            }
        }
        // This returns from the Surface lambda only, so no list is drawn until page data exists.
        val pageData = viewModel.pageState.value ?: return@Surface

        // A null isActive counts as active, so flags true, null, false keep two items.
        val visibleItems =
            pageData.data?.filterTo(ArrayList()) { it.isActive ?: true }

        Box(Modifier.fillMaxSize().background(globalsViewModel.colors.background)) {
            LazyColumn(
                Modifier.background(globalsViewModel.colors.background),
                content = remember(visibleItems, scope, pageData) {
                    DataListContent(visibleItems, scope, pageData)
                })
        }
    }
}
