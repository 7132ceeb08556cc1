package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

class SuggestionChipsContent(
    val data: Any,
    val kind: Int,
    val context: Any?,
    val extra: Any?,
) : Function1<Any, Any?> {
    /**
     * The kind value picks what p1 and the stored fields are cast to. A mismatched pairing throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            // One LazyRow entry is emitted per tab, and the tab count is taken when invoke runs.
            0 -> run {
                val lazyRowScope = p1 as LazyListScope
                val tabs = data as ArrayList<*>
                lazyRowScope.items(
                    tabs.size,
                    null,
                    ListItemAccessor(tabs, 0),
                    compiled<@Composable LazyItemScope.(Int) -> Unit>(s1.d_2(2039820996, TabLambda(tabs as ArrayList<com.brivotor.core.domain.cellmodel.TabData>, context as PagerState, extra as LazyListState), true))
                )
                Unit
            }
            // Lacks NavBarLifecycleObserver, which stands nowhere.
            1 -> null
            // Lacks ListItemCountTitleContent, which stands nowhere.
            else -> Unit
        }
    }

    // A composable lambda's object holds every arity; Kotlin's checked cast to a function type sees only the first.
    @Suppress("UNCHECKED_CAST")
    private fun <T> compiled(lambda: Any): T = lambda as T
}
