/*
 * Shows one image over a black background that fills the screen, with the image loaded
 * asynchronously through Coil from imgPath.
 */
package app.ui.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter

/** One image shown whole on a black screen, loaded from its URL. */
@Composable
fun FullImageScreen(imgPath: String?) {
    // Wherever Fit leaves empty bars around the image, such as above and below a wide image on a
    // tall screen, the black background shows.
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Fit scales the whole image to lie inside the screen and keeps its aspect ratio, so it is
        // never cropped.
        Image(
            painter = rememberAsyncImagePainter(imgPath),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
