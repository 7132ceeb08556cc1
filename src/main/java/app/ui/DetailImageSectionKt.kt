/*
 * Draws a detail image card inside a surface built from the data's config, and draws nothing when
 * the data has no detail image or no config. The box height comes from the "WIDTHxHEIGHT" size in
 * the config. The loaded image reports its size into a remembered state, and that state feeds an
 * optional size readout. A play icon is laid over the image when a video is present. Category and
 * title are stacked at the bottom-left, each only when its config flag is on, and a tap on the box
 * opens the image through DetailImageOpener.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import com.brivotor.core.R
import app.ui.common.resolveColor as parseConfigColor
import app.ui.actions.DetailImageOpener
import app.ui.cell.renderImageSize
import app.ui.modifier.noRippleClickable
import app.ui.components.ContentBox as CategoryBadge
import app.ui.skeleton.CellImage
import app.ui.ConfigBox as SurfaceWidget
import app.ui.theme.fontFamilyOf
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.getFontScaleOffset
import com.brivotor.core.util.calculateImageHeight
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.widthFractionToDp
import com.brivotor.core.util.isImageSizeActive
import com.brivotor.core.util.lineHeightOf
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.applyPadding

@Composable
public fun renderDetailImage(data: Data) {
    val detailImage = data.detailImage ?: return
    val config = data.config ?: return

    SurfaceWidget(config) {
        // The configured size is "WIDTHxHEIGHT"; without both parts a fixed height is used
        val sizeParts = config.image.size.split("x")
        // Example: "16x9" splits to ["16","9"], so the height is calculateImageHeight(config, 16,
        // 9), while "auto" gives one part and falls back to scaledDp(12.5f). A part that is not a
        // number, as in "axb", makes toInt throw NumberFormatException.
        val hasSize = sizeParts.isNotEmpty() && sizeParts.size > 1
        val imageHeight = if (!hasSize) scaledDp(12.5f) else calculateImageHeight(config, sizeParts[0].toInt(), sizeParts[1].toInt())
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(imageHeight)
                .noRippleClickable(remember(detailImage) { DetailImageOpener(detailImage, 1) })
        ) {
            // Starts as null and is only filled by the image's success callback, so anything that
            // reads it sees null until the image has loaded.
            val imageState = remember { mutableStateOf<Any?>(null) }
            detailImage.image?.let { image ->
                CellImage(imageUrl = image, onSuccess = remember { StateSetter(imageState, 0) })
            }
            if (isImageSizeActive()) {
                // The size readout gets the same state, cast to IntSize?, along with the full
                // width and the computed height.
                renderImageSize(config.image, widthFractionToDp(1f), imageHeight, imageState as MutableState<IntSize?>)
            }
            // The play icon is declared after the image inside the Box, so it is drawn on top of
            // it, centred at scaledDp(12.5f).
            detailImage.haberVideo?.let { video ->
                Image(
                    painter = painterResource(R.drawable.play),
                    contentDescription = null,
                    modifier = Modifier.size(scaledDp(12.5f)).align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
            }
            if (config.title.isActive || config.category.isActive) {
                Column(modifier = Modifier.align(Alignment.BottomStart)) {
                    if (config.category.isActive) {
                        CategoryBadge(modifier = Modifier.applyPadding(config.category.padding)) {
                            // The category content is called directly with the current composer
                            // and 0, and not through a composable call.
                            CategoryTitleContent(config, detailImage)(currentComposer, 0)
                        }
                    }
                    if (config.title.isActive) {
                        // When gradient is off the brush runs from transparent to transparent, so
                        // the title has no visible backdrop; when it is on it fades to black at
                        // 0.75 alpha.
                        val gradientColor = if (!config.title.gradient) Color.Transparent else Color.Black
                        // The font-scale offset is added before scaling; for example, an offset of
                        // 1 with fontSize 4 gives scaledDp(5f), which is then turned into sp.
                        val fontSize = dpToSp(scaledDp(getFontScaleOffset() + config.title.fontSize))
                        // A null title shows as empty text, and the colour always comes from
                        // fontColorDark, whatever the theme.
                        Text(
                            text = detailImage.title ?: "",
                            modifier = Modifier
                                .background(Brush.verticalGradient(listOf(Color.Transparent, gradientColor)), alpha = 0.75f)
                                .applyPadding(config.title.padding),
                            color = parseConfigColor(config, config.title.fontColorDark),
                            fontSize = fontSize,
                            fontFamily = fontFamilyOf(config.title.fontType),
                            lineHeight = lineHeightOf(fontSize),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = config.title.maxLines
                        )
                    }
                }
            }
        }
    }
}
