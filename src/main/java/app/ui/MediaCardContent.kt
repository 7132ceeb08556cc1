/*
 * Wraps a call to CustomText in a composable lambda, forwarding the arguments in order.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.request.BaseViewModel
import com.brivotor.core.domain.model.AlbumMedia
import com.brivotor.core.domain.model.Stats
import app.ui.skeleton.CustomText

/**
 * Null showWebView or richTextActive flags become false, and a missing pageData or null text
 * becomes an empty string.
 */
internal fun MediaCardContent(
    media: AlbumMedia,
    title: String,
    timestamp: Long,
    position: Int,
    category: String,
    label: String,
    stats: Stats,
    pageIndex: Int,
    listState: PagerState,
    pageData: BaseViewModel<Any>?
): @Composable () -> Unit = {
    CustomText(
        media.showWebView == true,
        title,
        timestamp,
        position,
        category,
        label,
        media.richTextActive == true,
        stats,
        media.page_location,
        pageIndex,
        listState,
        pageData?.text ?: ""
    )
}
