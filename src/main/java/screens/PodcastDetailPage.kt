@file:JvmName("PodcastDetailPages")

package screens

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import app.ui.skeleton.ShimmerType
import com.brivotor.core.util.getApiLinks

/** One podcast's episodes: the server's list behind the podcast-detail link for that podcast's id. */
@Composable
fun PodcastDetailPage(id: String, pageTitle: String) {
    NewsMenu(
        queryUrl = getApiLinks().detailPodcast + "?id=" + id,
        pageTitle = pageTitle,
        shimmerType = ShimmerType.PODCAST_DETAIL
    )
}
