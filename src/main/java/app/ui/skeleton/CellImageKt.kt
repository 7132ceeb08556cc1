/*
 * Sizes and draws a cell's image from its configuration, then loads it asynchronously behind a
 * placeholder. CellImage takes a width from the cell's width fraction, minus paddings and column
 * spacing, and a height from the configured aspect ratio. It then adds border, clip and background
 * to that box. LoadImage loads the URL through Coil at screen size and shows PlaceholderImage
 * while loading or after an error. The decoded pixel size flows back through onSuccess into a
 * remembered state that the optional size overlay reads.
 */
package app.ui.skeleton

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.brivotor.core.R
import com.brivotor.core.domain.cellmodel.CellData
import app.ui.cell.renderIcon
import app.ui.cell.renderImageSize
import app.ui.cell.renderVideoDuration
import com.brivotor.core.util.widthFractionToDp as cellWidth
import com.brivotor.core.util.applyPadding as configPadding
import com.brivotor.core.util.isDarkTheme
import com.brivotor.core.util.isImageSizeActive
import com.brivotor.core.util.logDebug
import com.brivotor.core.util.maybeBackground
import com.brivotor.core.util.screenSize
import com.brivotor.core.util.getThemeColor as themedColor
import androidx.compose.foundation.layout.Box as SkeletonBox
import com.brivotor.core.util.toDp

@Composable
fun CellImage(
    data: CellData? = null,
    showVideoDuration: Boolean = true,
    imageUrl: String? = null,
    @DrawableRes placeholderResId: Int =
        if (isDarkTheme()) R.drawable.placeholder_bg_dark else R.drawable.placeholder_bg,
    @DrawableRes placeholderResIdDark: Int =
        if (isDarkTheme()) R.drawable.placeholder_dark else R.drawable.placeholder,
    contentScale: ContentScale = ContentScale.Crop,
    onSuccess: (IntSize) -> Unit = {},
    modifier: Modifier? = null,
    placeholderModifier: Modifier? = null
) {
    // Without cell data, the bare URL is loaded with the caller's modifiers, and a null URL
    // becomes an empty string.
    if (data == null) {
        LoadImage(
            imageUrl.orEmpty(),
            contentScale,
            onSuccess,
            modifier,
            placeholderModifier,
            placeholderResId = placeholderResId,
            placeholderResIdDark = placeholderResIdDark
        )
        return
    }

    val c = data.config
    // An inactive image renders nothing at all, not even a placeholder.
    if (!c.image.isActive) return

    // The size is read as "WxH", for example "16x9", and the two numbers give the aspect ratio.
    val size = c.image.size.split("x")
    val columnCount = c.widget.columnCount
    val widgetPadding = c.widget.padding
    val imagePadding = c.image.padding
    val spacer = c.cell.spacer.toDp()
    val isHeadline = c.widget.template.contains("headline")

    // Satır yüksekliğini hesapla
    val widgetHorizontal = widgetPadding.left.toDp() + widgetPadding.right.toDp()
    val withWidgetPadding = (if (isHeadline) widgetHorizontal else 0.dp) + 0.dp
    // Image padding counts toward the subtracted space only for a full-weight image outside
    // headline templates.
    val fillsImage = c.image.weight == 1f && !c.widget.template.contains("headline")
    val imageHorizontal = imagePadding.left.toDp() + imagePadding.right.toDp()
    val withImagePadding = withWidgetPadding + (if (fillsImage) imageHorizontal else 0.dp)
    val isVertical = c.widget.type == "vertical"
    // With several columns, the spacers between columns and the widget's horizontal padding are
    // subtracted as well.
    val columnsSpace =
        if (columnCount > 1) spacer * (columnCount - 1) + (widgetPadding.left.toDp() + widgetPadding.right.toDp())
        else 0.dp
    val horizontalSpace = withImagePadding + (if (isVertical) columnsSpace else 0.dp)
    val wImg = c.image.weight * cellWidth(c.cell.ratio) - horizontalSpace
    // Example: wImg 320dp, size "16x9" and one column give 320 / 16 * 9 = 180dp, while two columns
    // halve that to 90dp.
    val hImg = wImg / size[0].toInt() * size[1].toInt() / columnCount

    // Padding comes before width and height, so it sits outside the wImg by hImg box.
    val imageModifier = Modifier
        .configPadding(imagePadding)
        .width(wImg)
        .height(hImg)
        .maybeBackground(c.cell.bgColorDark, c.cell.bgColorLight)
        .clip(RoundedCornerShape(c.image.radius.toDp()))

    val boxModifier = if (c.image.borderIsActive) {
        // The configured border width is scaled by a quarter before conversion, so 8 becomes 2,
        // and it shares the clip's corner radius.
        imageModifier.border(
            (c.image.borderWidth * 0.25f).toDp(),
            color = themedColor(c.image.borderColorDark, c.image.borderColor),
            shape = RoundedCornerShape(c.image.radius.toDp())
        )
    } else {
        imageModifier
    }

    Box(modifier = boxModifier) {
        var imageBgModifier: Modifier = Modifier.fillMaxSize()
        // The image's own background is applied only when both the dark and the light colour are
        // set.
        if (c.image.bgColorDark != null && c.image.bgColorLight != null) {
            imageBgModifier = imageBgModifier.maybeBackground(c.image.bgColorDark, c.image.bgColorLight)
        }
        // Holds the decoded pixel size, which renderImageSize reads, and stays null until a load
        // succeeds.
        val imageSize = remember { mutableStateOf<IntSize?>(null) }
        // No modifier is passed here, so LoadImage uses imageBgModifier for both the image and the
        // placeholder.
        LoadImage(
            data.cardData.image.orEmpty(),
            contentScale,
            onSuccess = {
                imageSize.value = it
                onSuccess(it)
            },
            placeholderModifier = imageBgModifier,
            placeholderResId = placeholderResId,
            placeholderResIdDark = placeholderResIdDark
        )

        // These overlays come after the image inside the Box, so they draw on top of it.
        renderIcon(data)
        if (showVideoDuration) renderVideoDuration(data)
        if (isImageSizeActive()) {
            renderImageSize(data.config.image, wImg, hImg, imageSize)
        }
    }
}

@Composable
internal fun LoadImage(
    imageUrl: String,
    contentScale: ContentScale = ContentScale.Crop,
    onSuccess: (IntSize) -> Unit,
    modifier: Modifier? = null,
    placeholderModifier: Modifier?,
    @DrawableRes placeholderResId: Int,
    @DrawableRes placeholderResIdDark: Int
) {
    // Holds the placeholder area's width, survives recreation through rememberSaveable, and is
    // passed to PlaceholderImage.
    val measuredWidth = rememberSaveable { mutableIntStateOf(0) }
    val (screenWidth, screenHeight) = screenSize()

    val imagePainter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .size(screenWidth, screenHeight)
            .allowHardware(false)
            .crossfade(100)
            .build()
    )

    // An explicit modifier wins, then the placeholder modifier, then a full-size default.
    val imageModifier = modifier ?: placeholderModifier ?: Modifier.fillMaxSize()

    // Measures the space available to the placeholder
    Box(modifier = Modifier.fillMaxSize().onSizeChanged { measuredWidth.intValue = it.width })

    SkeletonBox {
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = imageModifier,
            contentScale = contentScale
        )
        // This branches during composition, so onSuccess runs on every recomposition while the
        // state is Success, not once per load.
        when (imagePainter.state) {
            is AsyncImagePainter.State.Success -> {
                val statePainter = imagePainter.state.painter
                if (statePainter != null) {
                    val intrinsic = statePainter.intrinsicSize
                    // Painters without a fixed size report non-finite intrinsic sizes, and these
                    // are skipped, as are zero dimensions.
                    if (intrinsic.width.isFinite() && intrinsic.height.isFinite()) {
                        val width = intrinsic.width.toInt()
                        val height = intrinsic.height.toInt()
                        if (width > 0 && height > 0) {
                            // The size is estimated at 4 bytes per pixel, so 4000x3500 gives
                            // 56,000,000 bytes, which passes the 50 MB threshold and is logged as
                            // 53MB.
                            val approxBytes = width.toLong() * height.toLong() * 4L
                            if (approxBytes >= 52_428_800L) {
                                // Only the first 200 characters of the URL go into the log.
                                val snippet = imageUrl.take(200)
                                logDebug(
                                    "ImageBox LoadImage",
                                    "Large image decoded ($snippet): ${width}x${height} " +
                                            "≈ ${approxBytes / (1024 * 1024)}MB"
                                )
                            }
                            onSuccess(IntSize(width, height))
                        }
                    }
                }
            }

            is AsyncImagePainter.State.Error,
            is AsyncImagePainter.State.Loading -> {
                // Loading and error states both draw the placeholder over the Image, sized by
                // placeholderModifier when one is given.
                SkeletonBox(placeholderModifier ?: Modifier.fillMaxSize()) {
                    PlaceholderImage(
                        placeholderResId,
                        placeholderResIdDark,
                        measuredWidth
                    )
                }
            }

            else -> Unit
        }
    }
}
