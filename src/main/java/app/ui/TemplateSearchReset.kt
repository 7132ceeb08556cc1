/*
 * Closes whichever search panel is open, either advanced or sort, and rebuilds the list's cacheKey
 * through buildSearchUrl. It then clears paging, marks the list as refreshing and starts a new
 * fetch on the IO dispatcher. If neither panel is open, reset does nothing.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.menu.Result
import app.request.BaseViewModel
import app.search.SearchViewModel2

class TemplateSearchReset(
    private val scope: CoroutineScope,
    private val state: SearchViewModel2,
    private val option: BaseViewModel<Any>?
) {
    /**
     * With a null option, invoke does nothing.
     */
    class SearchResetCallback(private val option: BaseViewModel<Any>?) {
        fun invoke() {
            val viewModel = this.option
            if (viewModel != null) {
                viewModel.getData()
            }
        }
    }

    fun reset() {
        // When both panels are open, only the advanced branch runs, so sort stays expanded.
        if (state.isAdvanced.value || state.isSortExpanded.value) {
            if (state.isAdvanced.value) {
                val option = this.option
                // The flag is cleared before buildSearchUrl is called, so the URL is built with
                // the panel already closed.
                state.isAdvanced.value = false
                if (option != null) {
                    var cacheKey = option.cacheKey
                    // A missing cacheKey is passed to buildSearchUrl as an empty string.
                    if (cacheKey == null) {
                        cacheKey = ""
                    }
                    option.cacheKey = state.buildSearchUrl(cacheKey)
                }
                state.isDateExpanded.value = false
                state.updateActiveFilterCount()
            } else if (state.isSortExpanded.value) {
                val option2 = this.option
                state.isSortExpanded.value = false
                if (option2 != null) {
                    var cacheKey2 = option2.cacheKey
                    if (cacheKey2 == null) {
                        cacheKey2 = ""
                    }
                    option2.cacheKey = state.buildSearchUrl(cacheKey2)
                }
                state.isTypeExpanded.value = false
                state.updateActiveFilterCount()
            }
            val option3 = this.option
            if (option3 != null) {
                // Clearing nextUrl and setting Idle before the fetch makes the reload start from
                // the first page.
                option3.nextUrl = null
                option3.isRefreshing = true
                option3.uiState.value = Result.Idle
            }
            // The state is updated synchronously, and only getData runs on the IO dispatcher.
            scope.launch(Dispatchers.IO) {
                SearchResetCallback(this@TemplateSearchReset.option).invoke()
            }
        }
    }
}
