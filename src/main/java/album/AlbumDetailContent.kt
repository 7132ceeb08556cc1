package album

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.ui.compose.DetailPage
import app.ui.skeleton.ShimmerType
import com.brivotor.core.util.getApiLinks

/** A gallery or a photo news of the detail slider: the gallery detail page of its id. */
@Composable
fun AlbumDetailContent(
    albumId: String,
    pagerState: PagerState,
    index: Int,
    hasBanner: Boolean,
    screenId: String,
) {
    DetailPage(getApiLinks().detailGallery, albumId, ShimmerType.GALLERY_DETAIL, pagerState, index, hasBanner, screenId)
}
