package news

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.ui.compose.DetailPage
import app.ui.skeleton.ShimmerType
import com.brivotor.core.util.getApiLinks

/** A news article of the detail slider: the detail page of its id. */
@Composable
fun NewsDetailContent(
    articleId: String,
    pagerState: PagerState,
    index: Int,
    hasBanner: Boolean,
    screenId: String,
) {
    DetailPage(getApiLinks().detailNews, articleId, ShimmerType.NEWS_DETAIL, pagerState, index, hasBanner, screenId)
}
