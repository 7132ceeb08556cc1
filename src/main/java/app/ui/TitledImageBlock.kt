/*
 * Fills its space with an image loaded from the title string. When the image-size display is
 * active, it adds size details computed from the config's image settings, the grid offset and
 * imageSize. The image's reported state goes into a remembered holder that renderImageSize reads.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.calculateGridOffset
import com.brivotor.core.util.isImageSizeActive
import app.ui.skeleton.CellImage
import images.renderImageSize

class TitledImageBlock(private val title: String, private val config: Config, private val imageSize: Float) {

    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            // remember keeps the holder across recompositions. It stays null until CellImage first
            // reports a state.
            val cellDtoHolder = remember { mutableStateOf<CellDto?>(null) }
            CellImage(
                image = title,
                onState = { cellDtoHolder.value = it },
                modifier = Modifier.fillMaxSize()
            )
            if (isImageSizeActive()) {
                val gridOffset = calculateGridOffset(config)
                renderImageSize(
                    config.image,
                    gridOffset,
                    imageSize,
                    cellDtoHolder
                )
            }
        }
    }
}
