// renderImageSize for Java callers, which can't call its JVM name: the sizes come as Dp or plain dp values.
@file:JvmName("ImageSizeCalls")

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.ui.cell.renderImageSize
import com.brivotor.core.domain.model.Config
import t3.dpOf

@Composable
fun imageSize(image: Config.Image, width: Any?, height: Any?, imageSize: MutableState<IntSize?>) {
    renderImageSize(image, dpOf(width), dpOf(height), imageSize)
}
