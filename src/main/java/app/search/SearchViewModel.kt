package app.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * The search screen's bar: the text typed in it, and the search that opens the results for that text.
 */
class SearchViewModel : ViewModel() {
    val searchText: MutableState<String> = mutableStateOf("")

    /** The bar's text, which the clear action empties. */
    val queryState: MutableState<String> get() = searchText

    /** An empty bar searches nothing. */
    fun search() {
        if (searchText.value.isEmpty()) return
        SearchViewModel2.submitSearch(searchText.value)
    }
}
