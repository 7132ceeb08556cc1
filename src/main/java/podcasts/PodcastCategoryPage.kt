@file:JvmName("PodcastCategoryPages")

package podcasts

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import app.ui.skeleton.ShimmerType
import com.brivotor.core.util.getApiLinks

/** One podcast category: the server's list behind the podcast-category link for that category's id. */
@Composable
fun PodcastCategoryPage(cid: String, pageTitle: String) {
    NewsMenu(
        queryUrl = getApiLinks().categoryPodcast + "?id=" + cid,
        pageTitle = pageTitle,
        shimmerType = ShimmerType.PODCAST_CATEGORY
    )
}
