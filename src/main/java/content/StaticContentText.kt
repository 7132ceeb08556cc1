// The static widget's text for Java callers, which can't call DescriptionContentComposable's JVM name: the colour comes as ARGB.
@file:JvmName("StaticContentText")

package content

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.DescriptionContentComposable

@Composable
fun staticContentText(
    showWebView: Boolean,
    description: String?,
    color: Long,
    fontSize: Int,
    fontType: String,
    title: String,
    richTextActive: Boolean
) {
    DescriptionContentComposable(
        showWebView, description, Color(color), fontSize, fontType, title, richTextActive, 0,
        rememberPagerState { 0 }, null
    )
}
