/*
 * Renders one album media entry into a Compose tree by driving the Composer directly. When the
 * image URL is non-empty it nests an image column holding a clickable box with the cell image, an
 * optional index and share badge in the bottom-end corner, and an optional image-size overlay. It
 * then adds a title surface and a description surface when those strings are non-empty, and a
 * spacer unless the item is the last one in the album model. Every UI node is opened with
 * startReusableNode, created or reused, configured with measure policy, composition locals, key
 * hash and modifier, and closed with endNode in reverse order of opening. An ad banner follows as
 * a sibling of the outer column whenever the media carries an ad unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.MultiPurposeHandler
import app.compose.ComposableLambdas
import app.di.DrawableResources
import app.draw.SpacerComposables
import app.menu.GlobalsViewModel
import app.modifier.ClickModifiers
import app.navigation.ScreenNavigator
import app.node.NodeKeyUpdater
import app.request.BaseViewModel
import app.res.PainterResources
import app.settings.SettingsLabel
import app.ui.cell.CellContent
import app.ui.skeleton.CellImage
import app.ui.skeleton.SurfaceComposables
import app.ui.theme.ComposableCache
import app.ui.theme.CustomTypography
import app.ui.theme.ThemeColors
import app.ui.theme.TypographyCache
import com.brivotor.core.domain.model.AlbumMedia
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.DetailAlbumMediasModel
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.calculateCellWidth
import com.brivotor.core.util.calculateGridOffset
import com.brivotor.core.util.getFontScaleOffset
import com.brivotor.core.util.isDarkTheme
import com.brivotor.core.util.isImageSizeActive
import ui.ads.AdViewFactory
import com.brivotor.core.util.PaddingModifier

/**
 * Holds every input for one rendered album media item and is invoked as a composable lambda whose
 * first argument is the Composer and whose second is the change-flag integer.
 */
class AlbumMediaItem(
    val themeProvider: GlobalsViewModel,
    val albumMedia: AlbumMedia,
    val imageUrl: String,
    val config: Config,
    val title: String,
    val description: String,
    val index: Int,
    val albumMediasModel: DetailAlbumMediasModel,
    val shareTitle: String,
    val shareUrl: String,
    val color: Long,
    val maxLines: Int,
    val category: String,
    val source: String,
    val stats: Stats,
    val position: Int,
    val navigator: ScreenNavigator,
    val onAction: BaseViewModel<Any>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // When the low two bits of the flags equal 2 and the composer reports it may skip, the
        // whole group is skipped and the previously emitted UI is kept as it is.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val companion = Modifier.Companion
            val fullWidth = companion.fillMaxWidth(1.0f)
            val themeProvider = this.themeProvider
            // The outer column, the image column, the clickable box and the description surface
            // all paint their background with this same theme color and a rectangle shape.
            val backgroundColor = themeProvider.colors.lastUpdate
            val rectangleShape = RectangleShape
            val columnBackground = fullWidth.background(backgroundColor, rectangleShape)
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start
            // The column stacks its children from the top and aligns them to the start edge, and
            // both nested columns reuse this same arrangement.
            val columnPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
            // This hash identifies the node's position in the composition, and the check at 119
            // compares it with the remembered value so the hash is applied only when it is new.
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = composer.materializeModifier(columnBackground)
            val constructor = ComposeUiNode.Constructor
            // Stops through invalidApplier before any node is emitted, because no applier is
            // attached to receive the node.
            if (composer.applier == null) {
                invalidApplier()
            }
            // On first composition a fresh layout node is created, and on recomposition the node
            // already in this slot is reused; each such opening must be matched by an endNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Properties are applied in a fixed order: measure policy, resolved locals, key hash
            // and then modifier. Updater.set writes a value only when the node is new or the value
            // has changed.
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                NodeKeyUpdater.update(columnHash, composer, columnHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)

            // The replace group brackets the optional image subtree so its appearing or
            // disappearing is tracked as one unit, and the group is closed at 321 whichever branch
            // runs.
            composer.startReplaceGroup(-51868267)
            val imageUrl = this.imageUrl
            val length = imageUrl.length
            val config = this.config
            val colors = themeProvider.colors
            val albumMedia = this.albumMedia
            // An empty URL skips the image column, the box, the badge and the size overlay
            // together, leaving only the title, description and spacer.
            if (length > 0) {
                // The image column adds the padding taken from the image config around a
                // full-width background.
                val imageColumnBackground = UiHelper.applyPadding(
                    companion.fillMaxWidth(1.0f).background(colors.lastUpdate, rectangleShape),
                    config.image.padding
                )
                val imageColumnPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                val imageColumnHash = composer.compositeKeyHashCode.hashCode()
                val imageColumnLocals = composer.currentCompositionLocalMap
                val imageColumnModifier = composer.materializeModifier(imageColumnBackground)
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(imageColumnPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(imageColumnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != imageColumnHash) {
                    NodeKeyUpdater.update(imageColumnHash, composer, imageColumnHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(imageColumnModifier, setModifier)

                val boxBackground = companion.fillMaxWidth(1.0f).background(colors.lastUpdate, rectangleShape)
                composer.startReplaceGroup(1125024456)
                // The click handler is remembered and rebuilt only when imageUrl changes, and
                // Composer.Empty marks a slot that has never stored a value.
                val imageUrlChanged = composer.changed(imageUrl)
                var imageClickValue = composer.rememberedValue()
                val empty = Composer.Empty
                if (imageUrlChanged || imageClickValue === empty) {
                    imageClickValue = MultiPurposeHandler(imageUrl, 2)
                    composer.updateRememberedValue(imageClickValue)
                }
                val onImageClick = imageClickValue as Function0<*>
                composer.endReplaceGroup()
                // The click modifier wraps the box background, so a tap anywhere in the box,
                // including the badge area outside the badge itself, reaches onImageClick.
                val boxClickable = ClickModifiers.withClick(boxBackground, onImageClick)
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val boxHash = composer.compositeKeyHashCode.hashCode()
                val boxLocals = composer.currentCompositionLocalMap
                val boxModifier = composer.materializeModifier(boxClickable)
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    NodeKeyUpdater.update(boxHash, composer, boxHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)

                val boxScope = BoxScopeInstance
                val width = albumMedia.width
                // Missing dimensions fall back to a width of 1 and a height of 2, so a media with
                // neither passes calculateCellWidth(config, 1, 2). The result is used as the
                // height of both the image and its placeholder.
                val widthValue = width ?: 1
                val height = albumMedia.height
                val imageHeight = calculateCellWidth(config, widthValue, height ?: 2)
                composer.startReplaceGroup(-1329294768)
                // Remembered once with no keys and starting as null, this state survives URL
                // changes. The same state object goes to the image state callback and to the size
                // overlay, so both work on one value.
                var imageSizeValue = composer.rememberedValue()
                if (imageSizeValue === empty) {
                    imageSizeValue = mutableStateOf(null)
                    composer.updateRememberedValue(imageSizeValue)
                }
                val imageSizeState = imageSizeValue as MutableState<*>
                composer.endReplaceGroup()
                val placeholderModifier = companion.fillMaxWidth(1.0f).height(imageHeight)
                val showImageIndex = config.image.showImageIndex
                // Leaves room below the image for the index badge when it is shown
                val indexedBottomPadding = UiHelper.percentWidthToDp(6.2f)
                // Without the badge the image keeps a larger gap below it, 7.5 percent of the
                // screen width against 6.2 percent.
                val plainBottomPadding = UiHelper.percentWidthToDp(7.5f)
                val imageModifier = companion
                    .padding(bottom = if (showImageIndex) indexedBottomPadding else plainBottomPadding)
                    .fillMaxWidth(1.0f)
                    .height(imageHeight)
                composer.startReplaceGroup(-1329287609)
                var imageStateValue = composer.rememberedValue()
                if (imageStateValue === empty) {
                    imageStateValue = ToggleStateLambda(imageSizeState, 0)
                    composer.updateRememberedValue(imageStateValue)
                }
                val onImageState = imageStateValue as Function1<*, *>
                composer.endReplaceGroup()
                // The image loads from imageUrl, reports its state through onImageState, and uses
                // the placeholder modifier with the same height as the image.
                CellImage.Content(null, false, imageUrl, 0, 0, null, onImageState, imageModifier, placeholderModifier, composer, 1572864, 59)

                composer.startReplaceGroup(-1329251908)
                // The badge is shown only when the image config enables showImageIndex, the same
                // flag that chose the bottom padding above.
                if (config.image.showImageIndex) {
                    val rowArrangement = Arrangement.Center
                    val rowAlignment = Alignment.CenterVertically
                    val badgeMinWidth = companion.widthIn(min = UiHelper.percentWidthToDp(10.0f))
                    // The box scope is needed for align, which pins the badge to the bottom-end
                    // corner of the image box. The badge is at least 10 percent wide and 12
                    // percent high, with end and bottom insets of 4 and 1 percent.
                    val badgeAligned = with(boxScope) {
                        badgeMinWidth
                            .height(UiHelper.percentWidthToDp(12.0f))
                            .padding(end = UiHelper.percentWidthToDp(4.0f), bottom = UiHelper.percentWidthToDp(1.0f))
                            .align(Alignment.BottomEnd)
                    }
                    // The shadow uses an elevation of 0.5 percent and rounded corners of 4 percent
                    // of the width. The badge background color comes from the theme colors
                    // provided through the composition locals.
                    val badgeShadow = badgeAligned.shadow(
                        UiHelper.percentWidthToDp(0.5f),
                        RoundedCornerShape(UiHelper.percentWidthToDp(4.0f))
                    )
                    val localThemeColors = ComposableCache.LocalThemeColors
                    val badgeBackground = badgeShadow.background(
                        (composer.consume(localThemeColors) as ThemeColors).badgeBackground,
                        rectangleShape
                    )
                    composer.startReplaceGroup(-1329220298)
                    val shareTitle = this.shareTitle
                    val shareTitleChanged = composer.changed(shareTitle)
                    val shareUrl = this.shareUrl
                    // The non-short-circuit or makes both changed calls run on every composition,
                    // which keeps their slot reads aligned. Either argument changing rebuilds the
                    // share action.
                    val shareChanged = shareTitleChanged or composer.changed(shareUrl)
                    var shareClickValue = composer.rememberedValue()
                    if (shareChanged || shareClickValue === empty) {
                        shareClickValue = ActionLambda(0, shareTitle, shareUrl)
                        composer.updateRememberedValue(shareClickValue)
                    }
                    val onShareClick = shareClickValue as Function0<*>
                    composer.endReplaceGroup()
                    val badgeClickable = ClickModifiers.withClick(badgeBackground, onShareClick)
                    // The badge row centers its text and icon both horizontally and vertically.
                    val rowPolicy = rowMeasurePolicy(rowArrangement, rowAlignment, composer, 54)
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materializeModifier(badgeClickable)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        NodeKeyUpdater.update(rowHash, composer, rowHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)

                    // Badge text: "sortOrder/count", or whichever of the two is present
                    val hasSortOrder = albumMedia.sortOrder != null
                    val hasCount = albumMedia.albumMediaCount != null
                    // Worked cases: sortOrder 3 with count 10 gives "3/10", sortOrder 3 with no
                    // count gives "3", count 10 with no sortOrder gives "10", and neither gives an
                    // empty string.
                    val sortOrderWithSlash: Any = "${albumMedia.sortOrder}/"
                    val sortOrder = albumMedia.sortOrder
                    val sortOrderText = (if (!hasCount) sortOrder else sortOrderWithSlash).toString()
                    val indexText = if (!hasSortOrder) "" else sortOrderText
                    val hasCountForText = albumMedia.albumMediaCount != null
                    val albumMediaCount = albumMedia.albumMediaCount
                    val countText: Any? = if (hasCountForText) albumMediaCount else ""
                    val badgeText = "" + indexText + countText
                    val textColor = (composer.consume(localThemeColors) as ThemeColors).badgeText
                    val localTypography = TypographyCache.LocalTypography
                    val captionStyle = (composer.consume(localTypography) as CustomTypography).caption
                    // This style resolves to the same caption style as captionStyle and is read
                    // only for its base font size.
                    val sliderStyle = (composer.consume(localTypography) as CustomTypography).caption
                    // Font size adjusted by the user's font size setting
                    val fontSize = (sliderStyle.fontSize.value + getFontScaleOffset()).sp
                    // The text gets a start inset of 2.5 percent only when there is index data to
                    // show, so an empty label adds no gap before the icon.
                    val noIndexData = albumMedia.sortOrder == null && albumMedia.albumMediaCount == null
                    val noPadding = 0.dp
                    val indexPadding = UiHelper.percentWidthToDp(2.5f)
                    SettingsLabel.Text(
                        badgeText,
                        companion.padding(start = if (!noIndexData) indexPadding else noPadding),
                        textColor, fontSize, null, null, 0L, TextAlign.Start, 0L, 0, false, 0, 0, null,
                        captionStyle, composer, 0, 0, 65008
                    )
                    // The share icon uses its dark drawable under a dark theme and the light
                    // drawable otherwise.
                    val darkTheme = isDarkTheme()
                    val darkIcon = DrawableResources.share_gallery_dark
                    val lightIcon = DrawableResources.share_gallery
                    val sharePainter = PainterResources.painter(if (!darkTheme) lightIcon else darkIcon, 0, composer)
                    val contentScale = ContentScale.Fit
                    val iconAlignment = Alignment.Center
                    // The icon is a square 12 percent of the screen width, scaled with Fit and
                    // centered, with an empty content description.
                    Image(
                        sharePainter, "", companion.size(UiHelper.percentWidthToDp(12.0f)),
                        iconAlignment, contentScale, 0.0f, null, composer, 27696, 96
                    )
                    // Closes the badge row opened at 260, before the enclosing replace group ends.
                    composer.endNode()
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(-1329133793)
                // The size overlay receives the same image height and shared size state as the
                // image, plus a grid offset derived from the config.
                if (isImageSizeActive()) {
                    CellContent.renderImageSize(config.image, calculateGridOffset(config), imageHeight, imageSizeState, composer, 24582)
                }
                composer.endReplaceGroup()
                // Closes the clickable box first and then the image column, reversing the order in
                // which they were opened.
                composer.endNode()
                composer.endNode()
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-51657543)
            val title = this.title
            // The title surface appears only for a non-empty title, and its padding comes from the
            // title config through a composed PaddingModifier.
            if (title.length > 0) {
                val titleBase = companion.fillMaxWidth(1.0f)
                val titlePadding = config.title.padding
                val titlePaddingModifier = PaddingModifier(titlePadding)
                // The title content is wrapped in a remembered composable lambda with its own key,
                // and the surface draws it inside the padded full-width modifier.
                SurfaceComposables.ThemedSurface(
                    titleBase.composed(NoInspectorInfo, titlePaddingModifier), 0L,
                    ComposableLambdas.remember(-1394389679, TitleTextContent(config, title), composer),
                    composer, 384, 2
                )
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-51616820)
            val description = this.description
            // The description surface applies the theme background and the description config
            // padding but, unlike the title, sets no full-width modifier of its own.
            if (description.length > 0) {
                val descriptionBase = companion.background(colors.lastUpdate, rectangleShape)
                val descriptionPadding = config.description.padding
                val descriptionPaddingModifier = PaddingModifier(descriptionPadding)
                val descriptionModifier = descriptionBase.composed(NoInspectorInfo, descriptionPaddingModifier)
                val stats = this.stats
                val position = this.position
                val color = this.color
                val maxLines = this.maxLines
                val category = this.category
                val source = this.source
                val navigator = this.navigator
                val onAction = this.onAction
                // The description card content receives the media, text, color, line limit,
                // category, source, stats, position, navigator and action handler, so its clicks
                // and navigation are handled there.
                SurfaceComposables.ThemedSurface(
                    descriptionModifier, 0L,
                    ComposableLambdas.remember(
                        1819039792,
                        MediaCardContent(albumMedia, description, color, maxLines, category, source, stats, position, navigator, onAction),
                        composer
                    ),
                    composer, 384, 2
                )
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-51567994)
            // A spacer separates this item from the next unless it is the last one. With 5 medias
            // lastIndex is 4 and index 4 gets no spacer, while an empty list gives -1, so every
            // index gets one.
            val lastIndex = albumMediasModel.albumMedias.size - 1
            if (index != lastIndex) {
                // The spacer height converts the cell config's spacer value with quarterUnitsToDp.
                SpacerComposables.spacer(
                    composer,
                    companion.height(UiHelper.quarterUnitsToDp(config.cell.spacer))
                )
            }
            composer.endReplaceGroup()
            // Closes the outer column. Everything emitted after this point is a sibling of the
            // column, not a child of it.
            composer.endNode()

            val adUnit = this.albumMedia.adUnit
            // On every composition where the media has an ad unit, its config is replaced with a
            // widget typed "ads" that carries the image padding. The banner is then rendered with
            // the navigator and this item's position.
            if (adUnit != null) {
                val padding = config.image.padding
                val widget = Config.Widget(padding = padding, type = "ads")
                adUnit.config = Config(widget = widget)
                AdViewFactory.AdUnitBanner(adUnit, this.navigator, true, this.position, 0, null, null, composer, 384, 112)
            }
        }
        // Always returns Unit, whether the group was skipped or composed.
        return Unit
    }
}
