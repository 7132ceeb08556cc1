@file:JvmName("AuthorArchivePages")

package screens

import androidx.compose.runtime.Composable
import app.home.NewsMenu
import app.ui.skeleton.ShimmerType
import com.brivotor.core.util.getApiLinks

/** One author's archive: the server's list behind the author-archive link for that author's id. */
@Composable
fun AuthorArchivePage(authorId: String, authorName: String) {
    NewsMenu(
        queryUrl = getApiLinks().authorArchive + "?id=" + authorId,
        pageTitle = authorName,
        shimmerType = ShimmerType.AUTHOR_ARCHIVE
    )
}
