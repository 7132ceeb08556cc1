/*
 * Shows a web page with an expand/collapse toggle beneath it. The toggle flips expandedState,
 * while heightState, which is only read here, decides whether the toggle appears.
 */
package app.ui

import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import app.ui.icons.CollapseIcon
import app.ui.icons.ExpandIcon
import app.ui.modifier.noRippleClickable
import com.brivotor.core.util.UiHelper

@Composable
fun WebViewHost(
    index: Int,
    url: String,
    title: String,
    color: Long,
    textZoom: Int,
    threshold: Int,
    heightState: MutableIntState,
    expandedState: MutableState<Boolean>
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // The factory runs only when the view is created, so the tag and URL are set
                    // once and a later url value does not reload the page. update re-applies
                    // textZoom on every recomposition.
                    tag = index
                    loadUrl(url)
                }
            },
            update = { view ->
                view.settings.textZoom = textZoom
            }
        )
        // The toggle icon is only shown when the content is taller than the threshold
        if (heightState.intValue > threshold) {
            // The comparison is strict, so a height equal to the threshold shows no icon.
            // Otherwise the icon shows collapse while expanded and expand while collapsed.
            val icon = if (expandedState.value) CollapseIcon else ExpandIcon
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(UiHelper.scaledSize(10f).dp)
                    .noRippleClickable {
                        // Tapping flips the flag without a ripple. Nothing here changes
                        // heightState.
                        expandedState.value = !expandedState.value
                    },
                tint = Color.White
            )
        }
    }
}
