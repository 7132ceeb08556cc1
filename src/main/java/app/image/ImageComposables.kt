/*
 * Converts an Android drawable to a Compose bitmap and draws it.
 */
package app.image

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

object ImageComposables {
    /** Draws an Android drawable at its intrinsic size. */
    @Composable
    fun drawableImage(drawable: Drawable) {
        // Remembered per drawable instance, so the bitmap conversion reruns only when another
        // drawable arrives, not on each recomposition.
        val bitmap = remember(drawable) { drawable.toBitmap().asImageBitmap() }
        Image(bitmap = bitmap, contentDescription = null)
    }
}
