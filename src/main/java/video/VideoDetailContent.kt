package video

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.ui.compose.DetailPage
import app.ui.skeleton.ShimmerType
import com.brivotor.core.util.getApiLinks

/** A video of the detail slider: the video detail page of its id. */
@Composable
fun VideoDetailContent(
    videoId: String,
    pagerState: PagerState,
    index: Int,
    hasBanner: Boolean,
    screenId: String,
) {
    DetailPage(getApiLinks().detailVideo, videoId, ShimmerType.VIDEO_DETAIL, pagerState, index, hasBanner, screenId)
}
