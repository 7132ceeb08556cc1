/*
 * Draws a full-size background image with a smaller image centred on top. The smaller image's size
 * fraction shrinks as the toAnimation offset grows. The small image's drawable is read only to
 * compare its width and height; if it is null, the small image is skipped.
 */
package app.ui.skeleton

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import com.brivotor.core.App
import com.brivotor.core.util.UiHelper

@Composable
fun PlaceholderImage(
    resourceId: Int,
    smallImageId: Int,
    toAnimation: MutableIntState
) {
    // ContentScale.None draws the background at its own size, centred, and crops it if it is
    // larger than the box.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            Image(
                painter = painterResource(resourceId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = androidx.compose.ui.layout.ContentScale.None,
            )
            val drawable: Drawable? = ContextCompat.getDrawable(App.instance, smallImageId)
            if (drawable != null) {
                // A square image counts as portrait. Example with screen height 2000: offset 600
                // gives 1400/2000 = 0.7, which is clamped to 0.55 for portrait and kept at 0.7 for
                // landscape. Offset 0 gives 1.0, clamped to 0.55 or 0.85. Any offset of 1000 or
                // more reaches the 0.5 floor.
                val isPortraitImage = drawable.intrinsicWidth <= drawable.intrinsicHeight

                // The small image shrinks as the offset grows, within limits that depend on its orientation
                Image(
                    painter = painterResource(smallImageId),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(
                        ((UiHelper.screenHeight() - toAnimation.intValue).toFloat() / UiHelper.screenHeight())
                            .coerceIn(
                                0.5f,
                                if (isPortraitImage) 0.55f else 0.85f
                            )
                    ),
                    contentScale = androidx.compose.ui.layout.ContentScale.Fit,
                )
            }
        })
}
