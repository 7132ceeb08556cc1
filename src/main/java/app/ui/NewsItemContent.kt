/*
 * Builds one news item as a full-width column on the theme background by emitting nodes directly
 * through the Composer passed as the first invoke argument. From top to bottom the column holds an
 * optional date header with a badge and a divider, then either the title or a top gap, a
 * size-checked image, the description, a gap before the next item and an ad slot. The constructor
 * fields carry all content and config, and they are forwarded into TitleContent, NewsImageContent
 * and DescriptionContent. Every startReusableNode must be matched by an endNode, and every
 * startReplaceGroup by an endReplaceGroup, in nesting order, or the composer's groups fall out of
 * step.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import androidx.compose.ui.unit.sp
import app.ui.theme.AppFonts
import app.ui.theme.ComposableCache
import app.ui.theme.ThemeColors

import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.DescriptionList
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getThemeColor

import app.menu.GlobalsViewModel
import com.brivotor.core.util.PaddingModifier
import com.brivotor.core.util.toTextAlignment

/**
 * Holds every value one news cell needs. It is used as a two-argument function that receives a
 * Composer and an Int of flags and returns Unit in both branches.
 */
class Factory_NewsItemContent(
    val theme: GlobalsViewModel,
    val showDate: Boolean,
    val dateText: String,
    val badgeText: String,
    val title: String,
    val config: Config,
    val imageUrl: String,
    val imageDescription: DescriptionList.Description,
    val description: String,
    val isLastItem: Boolean,
    val descriptionList: DescriptionList,
    val subText: Config.SubText,
    val imageCaption: String,
    val showStats: Boolean,
    val viewCount: Long,
    val maxLines: Int,
    val author: String,
    val categoryName: String,
    val showDetails: Boolean,
    val stats: Stats,
    val position: Int,
    val scrollState: PagerState,
    val items: wn.c_2<Any>
) : (Any?, Any?) -> Any? {

    /**
     * Emits the whole cell in one pass. The outer column opened here stays open until the endNode
     * just before the return, so every section below becomes its child.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // When the low two bits of the flags equal 2 and composer.skipping is true, composer.skipToGroupEnd() runs
        // and nothing below is emitted.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // baseModifier is the empty Modifier and is reused as the starting point for every
            // child modifier, so no section inherits the outer column's width or background.
            val baseModifier = androidx.compose.ui.Modifier
            val fillWidth = baseModifier.fillMaxWidth(1.0f)
            val background = theme.colors.background
            val rectangle = RectangleShape
            val columnModifier = fillWidth.background(background, rectangle)
            val arrangement = Arrangement.Top
            val horizontalAlignment = androidx.compose.ui.Alignment.Start
            val columnPolicy = j0.n_2.a(arrangement, horizontalAlignment, composer, 0)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.d(composer, columnModifier)
            val constructor = w2.g_2.a_2.b_5
            // A null from composer.applier throws a NullPointerException before any node starts. Every
            // nested box, column and row below repeats this same start sequence.
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
                throw NullPointerException()
            }
            // A new node is created only while the composer is inserting; on recomposition useNode
            // reuses the existing node, and the setters below update it in place.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // The setters taken from w2.g_2.a_2 are reused by every nested node in this method,
            // always applied in the order measure policy, local map, key hash, modifier.
            val setMeasurePolicy = w2.g_2.a_2.f
            a1.e1_2.E(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = w2.g_2.a_2.e_4
            a1.e1_2.E(composer, localMap, setLocalMap)
            val setKeyHash = w2.g_2.a_2.g
            // The key hash is written only when composer.inserting is true or the stored value differs
            // from keyHash, so unchanged passes skip the write.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            val setModifier = w2.g_2.a_2.d_4
            a1.e1_2.E(composer, materialized, setModifier)
            // This group wraps the optional date header, so the composer keeps the same slot
            // positions whether or not the header is emitted.
            composer.startReplaceGroup(-182444859)
            // sizeUnknown is changed only in the image section, where it becomes true when a width
            // or height is missing.
            var sizeUnknown = false
            // The header appears only when showDate is true and both dateText and badgeText are
            // non-empty. For example, showDate true with an empty badgeText skips the whole
            // header, divider included.
            if (showDate && dateText.length > 0 && badgeText.length > 0) {
                val boxModifier = baseModifier.fillMaxWidth(1.0f)
                val boxPolicy = j0.f_2.d(androidx.compose.ui.Alignment.TopStart, false)
                val boxKeyHash = composer.compoundKeyHash.hashCode()
                val boxLocalMap = composer.currentCompositionLocalMap
                val boxMaterialized = androidx.compose.ui.c_2.d(composer, boxModifier)
                if (composer.applier == null) {
                    androidx.compose.runtime.y_2.c()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                a1.e1_2.E(composer, boxPolicy, setMeasurePolicy)
                a1.e1_2.E(composer, boxLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    composer.updateRememberedValue(boxKeyHash)
                    composer.apply(boxKeyHash, setKeyHash)
                }
                a1.e1_2.E(composer, boxMaterialized, setModifier)
                // A second column with an empty modifier sits inside the box; it stacks the row
                // and the divider that is emitted after the row closes.
                val innerColumnPolicy = j0.n_2.a(arrangement, horizontalAlignment, composer, 0)
                val innerColumnKeyHash = composer.compoundKeyHash.hashCode()
                val innerColumnLocalMap = composer.currentCompositionLocalMap
                val innerColumnMaterialized = androidx.compose.ui.c_2.d(composer, baseModifier)
                if (composer.applier == null) {
                    androidx.compose.runtime.y_2.c()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                a1.e1_2.E(composer, innerColumnPolicy, setMeasurePolicy)
                a1.e1_2.E(composer, innerColumnLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != innerColumnKeyHash) {
                    composer.updateRememberedValue(innerColumnKeyHash)
                    composer.apply(innerColumnKeyHash, setKeyHash)
                }
                a1.e1_2.E(composer, innerColumnMaterialized, setModifier)
                // The badge box and the date text that follow are both children of this node, in
                // that order.
                val rowPolicy = j0.j1_2.a(j0.b_2.a, androidx.compose.ui.Alignment.Top, composer, 0)
                val rowKeyHash = composer.compoundKeyHash.hashCode()
                val rowLocalMap = composer.currentCompositionLocalMap
                val rowMaterialized = androidx.compose.ui.c_2.d(composer, baseModifier)
                if (composer.applier == null) {
                    androidx.compose.runtime.y_2.c()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                a1.e1_2.E(composer, rowPolicy, setMeasurePolicy)
                a1.e1_2.E(composer, rowLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    composer.updateRememberedValue(rowKeyHash)
                    composer.apply(rowKeyHash, setKeyHash)
                }
                a1.e1_2.E(composer, rowMaterialized, setModifier)
                // The badge is 22 by 11 scaled dp and is filled with the theme dividerColor.
                val badgeSize = baseModifier.width(UiHelper.scaledDp(22.0f))
                val badgeShape = a2.g_2.w(
                    badgeSize.height(UiHelper.scaledDp(11.0f)),
                    q0.i_2.c(0.0f, UiHelper.scaledDp(3.0f), 0.0f, 13)
                )
                // colorsLocal is read through composer.consume to get ThemeColors, which ties this
                // content to whatever colors the surrounding composition provides.
                val colorsLocal = ComposableCache.cachedComposable
                val badgeModifier = badgeShape.background(
                    (composer.consume(colorsLocal) as ThemeColors).dividerColor,
                    rectangle
                )
                val badgePolicy = j0.f_2.d(androidx.compose.ui.Alignment.Center, false)
                val badgeKeyHash = composer.compoundKeyHash.hashCode()
                val badgeLocalMap = composer.currentCompositionLocalMap
                val badgeMaterialized = androidx.compose.ui.c_2.d(composer, badgeModifier)
                if (composer.applier == null) {
                    androidx.compose.runtime.y_2.c()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                a1.e1_2.E(composer, badgePolicy, setMeasurePolicy)
                a1.e1_2.E(composer, badgeLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != badgeKeyHash) {
                    composer.updateRememberedValue(badgeKeyHash)
                    composer.apply(badgeKeyHash, setKeyHash)
                }
                a1.e1_2.E(composer, badgeMaterialized, setModifier)
                val white = d2.v_2.f
                // Badge text is bold and sized at 5 scaled dp converted to sp, while its line
                // height is a fixed 7 sp that does not go through UiHelper.
                val badgeFontSize = UiHelper.toSp(UiHelper.scaledDp(5.0f))
                val badgeLineHeight = 7.0f.sp
                val boldFont = AppFonts.fontWeightFromName("bold")
                val centerAlign = s3.h_2(3)
                i1.qb_2.b(badgeText, null, white, badgeFontSize, null, boldFont, 0L, centerAlign, badgeLineHeight, 0, false, 0, 0, null, null, composer, 384, 0, 129458)
                // Closes the badge box, so the date text that follows becomes the row's next
                // child.
                composer.endNode()
                val dateColor = getThemeColor(config.date.fontColorDark, config.date.fontColorLight)
                // The font size and the line height both start from config.date.fontSize converted
                // to dp and then to sp; lineHeightFor derives the line height from that same sp
                // value.
                val dateFontSize = UiHelper.toSp(UiHelper.toDp(config.date.fontSize))
                val dateLineHeight = UiHelper.lineHeightFor(UiHelper.toSp(UiHelper.toDp(config.date.fontSize)))
                val dateFont = AppFonts.fontWeightFromName(config.date.fontType)
                val dateAlign = toTextAlignment(config.date.align)
                val dateModifier = baseModifier.fillMaxWidth(1.0f)
                if (!(1.0f > 0.0)) {
                    k0.a_2.a("invalid weight; must be greater than zero")
                }
                // The date text has weight 1 with fill true, so it spans whatever row width the 22
                // dp badge leaves, and config.date.padding is applied on top of that modifier.
                i1.qb_2.b(
                    dateText,
                    UiHelper.applyPadding(
                        dateModifier.F(LayoutWeightElement(1.0f, true)).F(VerticalAlignElement()),
                        config.date.padding
                    ),
                    dateColor, dateFontSize, null, dateFont, 0L,
                    s3.h_2(dateAlign), dateLineHeight, 0, false, 0, 0, null, null, composer, 0, 0, 129456
                )
                // Together with the composer.endNode() call at the badge, these four calls match the
                // four composer.startReusableNode() calls opened in this branch, innermost first. The divider
                // therefore sits inside the inner column, under the row.
                composer.endNode()
                // The divider below the row reads dividerColor again from the same local and spans
                // the full width.
                val dividerColor = (composer.consume(colorsLocal) as ThemeColors).dividerColor
                i1.t4_2.a(baseModifier.fillMaxWidth(1.0f), 1, dividerColor, composer, 54, 0)
                // These two calls close the inner column and then the header box, in that order.
                composer.endNode()
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Each branch passes its own constant to composer.p, and the composer.endReplaceGroup() at the end
            // of each branch closes it.
            if (title.length > 0) {
                composer.startReplaceGroup(-1357332018)
                app.ui.skeleton.TemplateContainer.show(null, 0L, s1.e_2.b(-1088868709, TitleContent(theme, config, title), composer), composer, 384, 3)
                composer.endReplaceGroup()
            } else {
                // For example, showDate true with an empty title emits a2.g_2.l with a height of
                // config.title.padding.top converted by UiHelper.toDp. With showDate false nothing
                // is emitted, but a group with its own key is still opened.
                if (showDate && title.length == 0) {
                    composer.startReplaceGroup(-182279142)
                    a2.g_2.l(
                        composer,
                        baseModifier.height(UiHelper.toDp(config.title.padding.top))
                    )
                } else {
                    composer.startReplaceGroup(-1355627483)
                }
                composer.endReplaceGroup()
            }
            // This group spans the whole image section, including the case where imageUrl is empty
            // and nothing is emitted inside it.
            composer.startReplaceGroup(-182268698)
            if (imageUrl.length > 0) {
                // A missing width or height in imageDescription marks the size as unknown, and
                // both dimensions then start from fixed values instead of the description.
                if (imageDescription.imageWidth == null || imageDescription.imageHeight == null) {
                    sizeUnknown = true
                }
                composer.startReplaceGroup(-182269074)
                // The width and height states are each remembered in their own group and created
                // only while the slot still holds Composer.Empty. They are therefore set once, on
                // first composition, and later changes to imageDescription do not reset them.
                var widthState = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (widthState === empty) {
                    // When sizeUnknown is true, the width starts at 2 and the height at 1, a 2:1
                    // ratio; otherwise the description's own width and height are used.
                    widthState = androidx.compose.runtime.x1_2.b(if (sizeUnknown) 2 else imageDescription.imageWidth ?: 2)
                    composer.updateRememberedValue(widthState)
                }
                val imageWidth = widthState as androidx.compose.runtime.MutableIntState
                composer.endReplaceGroup()
                composer.startReplaceGroup(-182264529)
                var heightState = composer.rememberedValue()
                if (heightState === empty) {
                    heightState = androidx.compose.runtime.x1_2.b(if (sizeUnknown) 1 else imageDescription.imageHeight ?: 1)
                    composer.updateRememberedValue(heightState)
                }
                val imageHeight = heightState as androidx.compose.runtime.MutableIntState
                composer.endReplaceGroup()
                // Images with an extreme aspect ratio are not shown
                if (imageWidth.intValue / imageHeight.intValue < 100 && imageHeight.intValue / imageWidth.intValue < 100) {
                    composer.startReplaceGroup(-182252402)
                    if (sizeUnknown) {
                        // Load the image once to learn its real size
                        val localContext = AndroidCompositionLocals_androidKt.b_5
                        val context = composer.consume(localContext) as Context
                        val imageLoader = n9.d_2.a_2(context).a()
                        val requestContext = composer.consume(localContext) as Context
                        val request = y9.h_2.a_2(requestContext)
                        request.c = imageUrl
                        request.l = false
                        request.d = ImageSizeListener(imageWidth, imageHeight)
                        request.b()
                        imageLoader.d(request.a())
                    }
                    // The lookup group closes before the image is emitted, so NewsImageContent is
                    // shown whether or not a lookup ran, using the current imageWidth and
                    // imageHeight states.
                    composer.endReplaceGroup()
                    app.ui.skeleton.TemplateContainer.show(
                        null, 0L,
                        s1.e_2.b(-457373257, NewsImageContent(theme, config, imageWidth, imageHeight, isLastItem, imageUrl, subText, imageCaption), composer),
                        composer, 384, 3
                    )
                }
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-182042425)
            // An empty description skips this section entirely, so showStats, viewCount, maxLines,
            // author, categoryName, showDetails, stats and items go unused for that item.
            if (description.length > 0) {
                // The description gets the theme background first, then config.description.padding
                // applied through PaddingModifier.
                val descriptionBackground = baseModifier.background(theme.colors.background, rectangle)
                val padding = config.description.padding
                val descriptionModifier = androidx.compose.ui.c_2.a(descriptionBackground, x2.e2_2.a_6, PaddingModifier(padding))
                app.ui.skeleton.TemplateContainer.show(
                    descriptionModifier, 0L,
                    s1.e_2.b(
                        133418397,
                        DescriptionContent(showStats, description, viewCount, maxLines, author, categoryName, showDetails, stats, imageDescription, position, scrollState, items),
                        composer
                    ),
                    composer, 384, 2
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-181995643)
            // Every item except the last ends with a gap of config.cell.spacer height on the theme
            // background; a list of three items therefore gets two gaps.
            if (!isLastItem) {
                a2.g_2.l(
                    composer,
                    baseModifier.height(UiHelper.toDp(config.cell.spacer)).background(
                        theme.colors.background,
                        rectangle
                    )
                )
            }
            composer.endReplaceGroup()
            // The ad is emitted after the gap, so it appears below the spacing that separates this
            // item from the next.
            val adUnit = descriptionList.adUnit
            composer.startReplaceGroup(-181978152)
            if (adUnit != null) {
                val padding = config.image.padding
                // On every pass, the ad unit's config on the shared descriptionList is replaced
                // with a widget of type "ads" that carries config.image.padding, so any config set
                // on it earlier is overwritten.
                val widget = Config.Widget(padding = padding, type = "ads")
                adUnit.config = Config(widget = widget)
                ui.ads.AdUnitView.show(adUnit, scrollState, true, position, 0, null, null, composer, 384, 112)
            }
            composer.endReplaceGroup()
            // Closes the outer column started before the date header. It must stay last so that
            // every section above remains inside the column.
            composer.endNode()
        }
        return Unit
    }
}
