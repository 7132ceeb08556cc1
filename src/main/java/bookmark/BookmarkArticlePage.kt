@file:JvmName("BookmarkArticlePages")

package bookmark

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import app.ui.skeleton.ShimmerType

/**
 * The bookmarked articles: the server's list behind apiPath, posted with the given parameters (the
 * stored bookmark ids).
 */
@Composable
fun BookmarkArticlePage(apiPath: String, pageTitle: String, params: Map<String, String>) {
    NewsMenu(apiPath, pageTitle, params, ShimmerType.BOOKMARK_ARTICLE)
}
