package article

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.ui.compose.DetailPage
import app.ui.skeleton.ShimmerType
import com.brivotor.core.util.getApiLinks

/** A columnist's article of the detail slider: the columnist detail page of its id. */
@Composable
fun ArticleSourceDetailContent(
    sourceId: String,
    pagerState: PagerState,
    index: Int,
    hasBanner: Boolean,
    screenId: String,
) {
    DetailPage(getApiLinks().detailColumnist, sourceId, ShimmerType.COLUMNIST_DETAIL, pagerState, index, hasBanner, screenId)
}
