/*
 * Builds a pager with a dot indicator under it, on a background colored from the cell config. It
 * creates its own pager state. When looping is on, that state starts in the middle of a long
 * virtual page range, so the user can swipe in either direction. Depending on the model flags, it
 * also runs PagerEffectContent over the pager. When count is zero, it hands the local pager, the
 * external pagerState, the items, the first page and the view model to LaunchStateUpdate after
 * each composition.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.applyThemeBackground
import app.menu.GlobalsViewModel
import app.ui.skeleton.ThemedSurface
import kotlinx.coroutines.Job

@Composable
fun CustomIndicator(
    pagerModel: PagerModel,
    config: Config,
    width: Float = 0f,
    count: Int = 0,
    items: List<Any?>? = null,
    pagerState: PagerState? = null,
    firstPage: Int = 0,
    beyondViewportPageCount: Int = 0,
    content: @Composable (Int) -> Unit
) {
    val viewModel: GlobalsViewModel =
        hiltViewModel()
    // Holds a coroutine Job, not an index; the name is kept as it is used.
    val selectedIndex = remember { mutableStateOf<Job?>(null) }
    val scrollDirection = remember { mutableStateOf<Int?>(null) }
    val effectScope = rememberCoroutineScope()
    val sideEffectScope = rememberCoroutineScope()
    // Zero when there are no pages; the division below is skipped then.
    val totalItems = pagerModel.pageCount * 100 // sonsuz scroll için büyük sayı
    // Example: pageCount 5 gives totalItems 500. Then 500 / 5 / 2 = 50, and 50 × 5 = 250. The
    // start page is a multiple of the page count, so it maps to the first dot.
    val middleIndex = if (pagerModel.pageCount == 0) 0 else (totalItems / pagerModel.pageCount / 2) * pagerModel.pageCount
    val initialIndex =
        if (pagerModel.infiniteLoop) middleIndex else 0
    // The page count lambda switches between the virtual range and the real count, so turning off
    // infiniteLoop limits swiping to the real pages.
    val pagerStateLocal = rememberPagerState(
        initialIndex,
        pageCount = {
            if (pagerModel.infiniteLoop) totalItems else pagerModel.pageCount
        }
    )

    // The effect content is composed only when the pager sits over an image. It receives the
    // initial index and the Job holder.
    if (pagerModel.isOverImage) {
        ThemedSurface {
            PagerEffectContent(
                pagerStateLocal,
                pagerState,
                firstPage,
                pagerModel,
                effectScope,
                initialIndex,
                selectedIndex
            )
        }
    }
    if (count == 0) {
        // SideEffect runs after every successful composition, so the state update is started again
        // on each recomposition while count is zero.
        SideEffect {
            LaunchStateUpdate(
                scrollDirection,
                sideEffectScope,
                pagerModel,
                pagerStateLocal,
                pagerState,
                items,
                firstPage,
                viewModel
            ).invoke()
        }
    }

    Column(
        modifier = Modifier
            .applyThemeBackground(
                config.cell.bgColorDark,
                config.cell.bgColorLight
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ThemedSurface {
            PagerScaffold(pagerStateLocal, pagerModel, config, beyondViewportPageCount, content)
        }

        // The dots are hidden while the model is in transition; the pager itself stays visible.
        if (!pagerModel.isTransition) {
            PagerIndicator(
                pagerModel,
                pagerStateLocal,
                config,
                pagerModel
            )
        }
        // The bottom gap takes its height from the width parameter, so the default of 0 adds no
        // space.
        Spacer(
            modifier = Modifier.height(
                width.dp
            )
        )
    }
}
