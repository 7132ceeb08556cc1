package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import app.request.BaseViewModel
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.MenuSearch
import com.brivotor.core.ui.templates.MenuSearchCell as SearchMenuCell

/**
 * Lazy item content that renders a [SearchMenuCell] for each search option.
 */
internal fun SearchItemContent(
    menuSearches: List<MenuSearch>,
    selectedIndex: MutableIntState,
    config: Config,
    searchState: PagerState,
    searchController: LazyListState,
    pageScope: BaseViewModel<*>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val search = menuSearches[index]
    SearchMenuCell(
        index,
        selectedIndex,
        search,
        config,
        searchState,
        searchController,
        pageScope,
        Modifier
    )
}
