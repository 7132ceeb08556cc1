/*
 * Chooses which detail composable to draw for one pager page, based on the link string it is
 * given. The link is checked against the scheme prefixes in a fixed order. The first prefix that
 * matches is stripped, and the rest of the link becomes the id. That id is passed on with the
 * pager state, page index, banner flag and screen id, all unchanged. A link that matches no prefix
 * draws nothing.
 */
package app.velronix

import album.AlbumDetailContent
import androidx.compose.runtime.Composable
import article.ArticleSourceDetailContent
import androidx.compose.foundation.pager.PagerState
import app.config2.LinkScheme
import news.NewsDetailContent
import video.VideoDetailContent

class DetailContentRenderer(
    private val contentType: String,
    private val pagerState: PagerState,
    private val index: Int,
    private val hasBanner: Boolean,
    private val screenId: String
) {
    @Composable
    operator fun invoke() {
        // The branches are tested in order, so if one prefix begins with another, the earlier
        // branch wins.
        if (contentType.startsWith(LinkScheme.NEWS.prefix)) {
            // removePrefix drops only the leading prefix, so anything after it, including further
            // slashes, stays in the id.
            val articleId = contentType.removePrefix(LinkScheme.NEWS.prefix)
            NewsDetailContent(
                articleId,
                pagerState,
                index,
                hasBanner,
                screenId
            )
        } else if (contentType.startsWith(LinkScheme.VIDEO.prefix)) {
            val videoId = contentType.removePrefix(LinkScheme.VIDEO.prefix)
            VideoDetailContent(
                videoId,
                pagerState,
                index,
                hasBanner,
                screenId
            )
        } else if (contentType.startsWith(LinkScheme.ALBUM.prefix)) {
            val albumId = contentType.removePrefix(LinkScheme.ALBUM.prefix)
            AlbumDetailContent(
                albumId,
                pagerState,
                index,
                hasBanner,
                screenId
            )
        } else if (contentType.startsWith(LinkScheme.FOTO_HABER.prefix)) {
            // Photo news are shown with the album screen
            val photoId = contentType.removePrefix(LinkScheme.FOTO_HABER.prefix)
            // The album composable cannot tell a photo id from an album id, so the prefix matched
            // here is the only thing that separates them.
            AlbumDetailContent(
                photoId,
                pagerState,
                index,
                hasBanner,
                screenId
            )
        } else if (contentType.startsWith(LinkScheme.ARTICLE_SOURCE.prefix)) {
            val sourceId = contentType.removePrefix(LinkScheme.ARTICLE_SOURCE.prefix)
            ArticleSourceDetailContent(
                sourceId,
                pagerState,
                index,
                hasBanner,
                screenId
            )
        }
    }
}
