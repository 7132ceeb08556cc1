/*
 * Builds a menu widget as a column holding an optional header surface, a spacer, the tabs and a
 * full-width pager of menu pages. A coroutine scope, the list state, a pager height and the pager
 * state are remembered across recompositions and passed on to MenuPageContent. The pager's page
 * count comes from a lambda that is rebuilt whenever a different menus instance arrives. Column
 * padding, background and spacer height are taken from config, padding, spacing and
 * showTopPadding.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Menu
import com.brivotor.core.util.UiHelper
import helpers.ThemeHelpers
import images.ImagePainters
import surfaces.ThemedSurfaces

class MenuContentLambda(
    val menus: List<Menu>,
    val config: Config,
    val padding: Config.Padding,
    val showTopPadding: Boolean,
    val dataList: ArrayList<Data>,
    val spacing: Int,
    val data: Data,
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // When the low two changed bits equal 2 and the composer allows skipping, the whole body
        // is skipped and the previous output stays.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The scope is built once from the composer's apply coroutine context and then stored,
            // so every recomposition gets the same scope.
            var scopeHolder = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (scopeHolder === empty) {
                val coroutineContext = composer.applyCoroutineContext
                val rememberedScope = androidx.compose.runtime.e3_2(coroutineContext)
                composer.updateRememberedValue(rememberedScope)
                scopeHolder = rememberedScope
            }
            val coroutineScope = scopeHolder as kotlinx.coroutines.CoroutineScope
            val listState = l0.m0_2.a(0, 3, composer)
            composer.startReplaceGroup(1410384623)
            var heightHolder = composer.rememberedValue()
            if (heightHolder === empty) {
                // The pager height starts at 1 and is kept in int state, so a new value recomposes
                // this column. Below, it is converted from pixels to dp to size the pager.
                heightHolder = androidx.compose.runtime.x1_2.b(1)
                composer.updateRememberedValue(heightHolder)
            }
            val pagerHeight = heightHolder as androidx.compose.runtime.MutableIntState
            composer.endReplaceGroup()
            composer.startReplaceGroup(1410387483)
            val menuList = menus
            val menusChanged = composer.changedInstance(menuList)
            var pageCountHolder = composer.rememberedValue()
            // The page count holder is rebuilt both on first composition and whenever menus is a
            // different instance from last time.
            if (menusChanged || pageCountHolder === empty) {
                pageCountHolder = androidx.compose.foundation.lazy.layout.l1_2(menuList, 2)
                composer.updateRememberedValue(pageCountHolder)
            }
            @Suppress("UNCHECKED_CAST")
            val pageCount = pageCountHolder as () -> Int
            composer.endReplaceGroup()
            val pagerState = n0.q0_2.b(0, pageCount, composer, 0, 3)
            composer.startReplaceGroup(1410401170)
            val modifier = androidx.compose.ui.Modifier
            val tabsVisualMode = ThemeHelpers.isDark(config)
            val zero = 0f
            val zeroDp = t3.f_2(zero)
            val topPaddingDp = t3.f_2(UiHelper.dpFromInt(padding.top))
            // When ThemeHelpers.isDark(config) is true the top padding is zero; otherwise
            // padding.top is applied. The bottom always uses padding.bottom.
            val top = if (!tabsVisualMode) topPaddingDp else zeroDp
            val bottom = UiHelper.dpFromInt(padding.bottom)
            val paddedModifier = androidx.compose.foundation.layout.e_2.k(modifier, 0.0f, top.b, 0.0f, bottom, 5)
            composer.startReplaceGroup(1410402888)
            val bgImage = config.widget.bgImage
            // A non-empty bgImage is painted with Fit scaling. A null or empty value falls back to
            // the widget's dark and light colors.
            val backgroundModifier = if (bgImage != null && bgImage.length != 0)
                androidx.compose.ui.draw.b_2.a(
                    paddedModifier, ImagePainters.rememberImagePainter(config.widget.bgImage, composer, 0), null,
                    androidx.compose.ui.layout.ContentScale.Fit, 0.0f, null, 54
                )
            else
                UiHelper.themedBackground(paddedModifier, config.widget.bgColorDark, config.widget.bgColorLight)
            composer.endReplaceGroup()
            // This second end closes the group opened before the padding was worked out; the
            // nested background group was closed just above.
            composer.endReplaceGroup()

            // Column node setup
            val columnPolicy = j0.n_2.a(Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val columnModifier = androidx.compose.ui.c_2.d(composer, backgroundModifier)
            val constructor = w2.g_2.a_2.b_5
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
            }
            // The column node is created when inserting and reused otherwise. The endNode call at
            // the end of the body closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, columnPolicy, w2.g_2.a_2.f)
            a1.e1_2.E(composer, localMap, w2.g_2.a_2.e_4)
            val setCompositeKeyHash = w2.g_2.a_2.g
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            a1.e1_2.E(composer, columnModifier, w2.g_2.a_2.d_4)

            composer.startReplaceGroup(-636884949)
            if (showTopPadding) {
                // Needs dataList to hold at least one item. The first entry's left padding indents
                // the header surface, or 0 when any part of that chain is null.
                val left = dataList[0].config?.widget?.padding?.left ?: 0
                ThemedSurfaces.themedSurface(
                    androidx.compose.foundation.layout.e_2.k(modifier, UiHelper.dpFromInt(left), 0.0f, 0.0f, 0.0f, 14),
                    0L,
                    s1.e_2.b(1278470236, HeaderSurfaceContent(config, 0), composer),
                    composer,
                    384,
                    2
                )
            }
            composer.endReplaceGroup()

            val title = config.widget.decorationView.isActive
            val addDivider = spacing > 0
            val spacingDp = t3.f_2(UiHelper.dpFromInt(spacing))
            val defaultSpacingDp = t3.f_2(UiHelper.scaledDp(3.0f))
            val headerSpacing = if (!addDivider) defaultSpacingDp else spacingDp
            val paddingTopDp = t3.f_2(UiHelper.dpFromInt(padding.top))
            val activeSpacing = if (!showTopPadding) paddingTopDp else headerSpacing
            val addDividerInactive = spacing > 0
            val spacingDpInactive = t3.f_2(UiHelper.dpFromInt(spacing))
            val defaultSpacingDpInactive = t3.f_2(UiHelper.scaledDp(3.0f))
            val inactiveSpacing = if (!addDividerInactive) defaultSpacingDpInactive else spacingDpInactive
            val noSpacing = t3.f_2(zero)
            // With the decoration view active, showTopPadding chooses the header spacing,
            // otherwise padding.top. With it inactive, showTopPadding chooses the same spacing,
            // otherwise none. That spacing is spacing in dp when above zero, else scaledDp(3.0),
            // so spacing 0 with showTopPadding gives scaledDp(3.0).
            val spacerHeight = if (!title) {
                if (!showTopPadding) noSpacing else inactiveSpacing
            } else {
                activeSpacing
            }
            a2.g_2.l(composer, modifier.height(spacerHeight.b))
            TabsScreenKt.tabsScreen(
                data,
                pagerState,
                composer,
                0
            )
            val fillWidthModifier = modifier.fillMaxWidth(1.0f)
            // pagerHeight holds pixels, so it is converted to dp here, and the pager fills the
            // available width.
            val pagerModifier = fillWidthModifier.height(UiHelper.pxToDp(pagerHeight.intValue))
            val pageContent = s1.e_2.b(
                -1125040022,
                MenuPageContent(listState, dataList, coroutineScope, pagerState, pagerHeight),
                composer
            )
            n0.w_2.a(
                pagerState, pagerModifier, null, null, 0, 0.0f, null, null, false, null, null, null,
                pageContent, composer, 0, 16380
            )
            composer.endNode()
        }
    }
}
