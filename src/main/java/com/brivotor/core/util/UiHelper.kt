/*
 * Gathers helpers for Compose screens: it builds lazy-list sections, including the expandable
 * drawer menu, finds per-path layout, request and navbar config, and turns screen percentages or
 * quarter units into dp and sp. It also parses colours and alignments, formats durations,
 * navigates through App.instance.navController and registers picture-in-picture. Every size helper
 * reads the system display metrics on each call, so results follow rotation and use the shorter or
 * longer screen side rather than width or height. Most functions near the end are thin wrappers
 * that forward to the extension functions above them.
 */
package com.brivotor.core.util

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.brivotor.core.App
import com.brivotor.core.R
import com.brivotor.core.domain.model.AllConfigItem
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.LayoutConfig
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.domain.model.NavBarConfig
import com.brivotor.core.domain.model.RequestConfig
import com.brivotor.core.ui.navigation.Screen
import app.ui.modifier.noRippleClickable
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.log10
import kotlinx.coroutines.CoroutineScope
import app.menu.ListItemLambdas.dividerItem
import app.menu.ListItemLambdas.spacerLarge
import app.menu.ListItemLambdas.spacerSmall
import app.menu.MenuItemList
import app.menu.MenuItemLazyItem
import app.menu.MenuItemRow
import app.menu.MenuItemTitle
import app.menu.MenuSectionItem
import app.menu.DrawerState
import app.menu.GlobalsViewModel
import menu.MenuItemExpandAction
import app.player.JwPlayerViewModel
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalCustomTypography as LocalAppTypography

/**
 * Holds no fields; the only shared state it touches is App.instance, App.activity and
 * PlaybackUiState.sequence.
 */
object UiHelper {

    @OptIn(ExperimentalFoundationApi::class)
    fun addContentSection(
        scope: LazyListScope,
        isHeader: Boolean,
        content: @Composable () -> Unit
    ) {
        // The counter rises once for each section registered, whether header or plain item.
        PlaybackUiState.sequence++
        if (isHeader) {
            // stickyHeader is why the function opts into ExperimentalFoundationApi.
            scope.stickyHeader {
                content()
            }
        } else {
            scope.item {
                content()
            }
        }
    }


    /**
     * These three share findConfigItem and return null when no item matches or the matched item
     * lacks that config.
     */
    fun findLayoutConfig(path: String?, items: ArrayList<AllConfigItem>): LayoutConfig? =
        findConfigItem(path, items)?.config?.layoutConfig

    fun findRequestConfig(path: String?, items: ArrayList<AllConfigItem>): RequestConfig? =
        findConfigItem(path, items)?.config?.requestConfig

    fun findNavBarConfig(path: String?, items: ArrayList<AllConfigItem>): NavBarConfig? =
        findConfigItem(path, items)?.config?.navbarConfig

    // Matches by link id first, then by link code ignoring case; a query ("?id=...") is not part
    // of the link.
    private fun findConfigItem(url: String?, items: ArrayList<AllConfigItem>): AllConfigItem? =
        items.firstOrNull { item ->
            val path = url?.substringBefore('?')
            // E.g. "/sports/live?id=3" becomes "/sports/live" and matches an item with linkId
            // "live"; the first matching item in list order wins.
            if (path?.endsWith("/" + (item.linkId ?: "")) == true) return@firstOrNull true
            // Locale.ROOT keeps the case folding independent of the device language; a null url
            // matches nothing.
            path?.lowercase(Locale.ROOT)?.endsWith("/" + (item.linkCode?.lowercase(Locale.ROOT) ?: "")) == true
        }

    /**
     * Counts the minus sign: 7 gives 1, -7 gives 2, -42 gives 3, and 123 goes through log10(123) =
     * 2.09, giving 3.
     */
    fun digitCount(i: Int): Int = when {
        i in 0..9 -> 1
        i in -99..-10 -> 3
        i in -9..-1 -> 2
        else -> log10(abs(i.toDouble())).toInt() + 1
    }

    @Composable
    fun String.rememberImage(): AsyncImagePainter {
        // The request size is the shorter by the longer screen side in pixels, so Coil decodes to
        // that target rather than the source size.
        val screenDimensions = getScreenDimensions()
        return rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current).data(this)
                .size(
                    screenDimensions.first,
                    screenDimensions.second
                )
                .allowHardware(false)
                .crossfade(100)
                .build()
        )
    }

    /**
     * Same request as rememberImage, without the crossfade and with Coil's GifDecoder so animated
     * GIFs play.
     */
    @Composable
    fun String.rememberImageWithTransform(): AsyncImagePainter {
        val screenDimensions = getScreenDimensions()
        return rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current).data(this)
                .size(
                    screenDimensions.first,
                    screenDimensions.second
                )
                .allowHardware(false)
                .decoderFactory(GifDecoder.Factory(false))
                .build()
        )
    }

    /**
     * Bit 2 turns off launchSingleTop and bit 4 turns off restoreState. Flags 0 keep both on,
     * flags 2 give single-top off with state restored, and flags 6 turn both off.
     */
    fun navigateToScreen(screen: Screen, navigationFlags: Int) {
        val singleTop = (navigationFlags and 2) == 0
        val keepState = (navigationFlags and 4) == 0
        App.instance.navController.navigate(screen) {
            launchSingleTop = singleTop
            restoreState = keepState
        }
    }

    /**
     * Pads only up to two characters: 7 gives "07" and 123 stays "123".
     */
    fun Int.getStringTwoDigits(): String {
        return toString().padStart(2, '0')
    }

    /**
     * 7 gives " 7", for text that lines up in columns.
     */
    fun Int.getStringTwoDigitsSpace(): String {
        return toString().padStart(2, ' ')
    }

    /**
     * Does nothing when pipDisabled is set, below Android O, or without the picture-in-picture
     * system feature.
     */
    fun enablePictureInPicture(controller: JwPlayerViewModel) {
        if (controller.pipDisabled) {
            return
        }
        val context = App.activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.hasSystemFeature("android.software.picture_in_picture")) {
            // A failing cast of App.activity to AppCompatActivity lands in this catch. With no
            // player, nothing is registered and isPipRegistered is left as it was.
            try {
                val player = controller.player
                if (player != null) {
                    player.registerActivityForPip(
                        App.activity as AppCompatActivity,
                        (App.activity as AppCompatActivity).supportActionBar
                    )
                    controller.isPipRegistered = true
                }
                return
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
    }

    /**
     * Uses whole seconds, minutes and hours, with hours taken modulo 24. 3725.0 gives "01:02:05",
     * 125.0 gives "02:05", and 90000.0 (25 h) gives "01:00:00".
     */
    fun Double.formatDuration0(): String {
        var seconds = ((this % 60.0).toInt())
        var minutes = (((this / 60.0) % 60.0).toInt())
        var hours = (((this / 3600) % 24).toInt())
        return if (hours == 0) "${minutes.getStringTwoDigits()}:${seconds.getStringTwoDigits()}"
        else "${hours.getStringTwoDigits()}:${minutes.getStringTwoDigits()}:${seconds.getStringTwoDigits()}"

    }

    /**
     * Inside composed, `this` is an empty Modifier, and composed itself chains the result onto the
     * receiver; that is why the receiver is never named and the lint is suppressed.
     */
    @SuppressLint("UnnecessaryComposedModifier", "ModifierFactoryUnreferencedReceiver")
    fun Modifier.applyPadding(padding: Config.Padding): Modifier {
        return composed {
            PaddingModifier(padding)(this)
        }
    }

    /**
     * The whole section list goes into a single lazy item, so it composes as one block rather than
     * row by row.
     */
    fun addDrawerContent(
        scope: LazyListScope,
        list: ArrayList<MenuItem>,
        coroutineScope: CoroutineScope,
        drawerState: DrawerState
    ) {
        scope.item {
            // MenuSectionItem is invoked with the item scope, the current composer and 0.
            MenuSectionItem(list, coroutineScope, drawerState)(this, currentComposer, 0)
        }
    }

    fun addDrawerFooter(
        scope: LazyListScope,
        list: ArrayList<MenuItem>,
        coroutineScope: CoroutineScope,
        drawerState: DrawerState
    ) {
        scope.item {
            MenuItemList(list, coroutineScope, drawerState)
        }
    }

    /**
     * Adds two lazy entries per menu item, its MenuItemLazyItem and a large spacer, so n items
     * give 2n entries.
     */
    fun addMenuItems(
        scope: LazyListScope,
        list: ArrayList<MenuItem>,
        coroutineScope: CoroutineScope,
        navigator: GlobalsViewModel
    ) {
        list.forEachIndexed { i: Int, item: MenuItem ->
            scope.item {
                MenuItemLazyItem(
                    coroutineScope,
                    item,
                    navigator
                )(this)
            }
            scope.item {
                spacerLarge()
            }
        }
    }

    /**
     * Builds an accordion: one header row per item, plus one row per sub-item for the single
     * section whose index selectedItemIndex holds.
     */
    fun addMenuSections(
        scope: LazyListScope,
        items: List<MenuItem>,
        selectedItemIndex: MutableIntState,
        coroutineScope: CoroutineScope,
        lazyState: LazyListState,
        drawerState: DrawerState
    ) {
        items.forEachIndexed { i: Int, item: MenuItem ->
            scope.item {
                // hiltViewModel resolves from the current ViewModelStoreOwner, so rows share that
                // owner's instance.
                val viewModel: GlobalsViewModel = hiltViewModel()
                // The remember keys rebuild the MenuItemExpandAction only when one of them
                // changes; otherwise the same click object is reused across recompositions.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable(
                            remember(selectedItemIndex, i, coroutineScope, lazyState, item, viewModel, drawerState) {
                                MenuItemExpandAction(
                                    selectedItemIndex,
                                    i,
                                    coroutineScope,
                                    item,
                                    viewModel,
                                    lazyState,
                                    drawerState
                                )
                            }
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The leading spacer appears only when every item has a non-empty image,
                        // so all rows indent alike.
                        if (items.none { it.image.isEmpty() }) {
                            Spacer(Modifier.width(7.8f.percentWidthToDp().dp))
                        }
                        val hideTitle = item.titleType == "hideTitle"
                        // With a 1080 px shorter side at density 3, 7% is 75.6 px, or 25.2 dp.
                        val iconModifier = Modifier.size(7f.percentWidthToDp().dp)
                        val wideModifier = Modifier.size(25f.percentWidthToDp().dp, 11f.percentWidthToDp().dp)
                        // A hidden title gives the image a wide 25% by 11% box instead of the 7%
                        // square icon.
                        val imageModifier = if (hideTitle) wideModifier else iconModifier
                        if (item.image != null) {
                            val painter = item.image.rememberImage()
                            val tint = ColorFilter.tint(LocalAppColors.current.menuContent)
                            Image(
                                painter = painter,
                                contentDescription = "",
                                modifier = imageModifier,
                                colorFilter = if (item.isColorFilter) tint else null
                            )
                            // Same every-item condition as the leading spacer, so the gap to the
                            // title stays uniform.
                            if (items.none { it.image.isEmpty() }) {
                                Spacer(Modifier.width(2.5f.percentWidthToDp().dp))
                            }
                        }
                        if (item.title.isNotEmpty() && item.titleType != "hideTitle") {
                            Text(
                                text = item.title,
                                modifier = Modifier.padding(vertical = 1.5f.percentHeightToDp().dp),
                                color = LocalAppColors.current.menuContent,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = LocalAppTypography.current?.leftMenuText ?: TextStyle.Default
                            )
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The arrow shows only for items with sub-items; it points up while this
                        // section is the selected one.
                        if (!item.subItems.isNullOrEmpty()) {
                            val expanded = selectedItemIndex.intValue == i
                            Icon(
                                imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                                contentDescription = "",
                                modifier = Modifier.size(6f.percentWidthToDp().dp),
                                tint = LocalAppColors.current.menuContent
                            )
                        }
                    }
                }
            }
            val subItems = item.subItems
            // selectedItemIndex is read while the list is built, so only the matching section adds
            // its sub-rows.
            if (selectedItemIndex.intValue == i && subItems != null) {
                scope.items(subItems) { subItem ->
                    val viewModel: GlobalsViewModel = hiltViewModel()
                    // Tapping a sub-row runs MenuItemClickAction, which resets selectedItemIndex
                    // to -1 and so removes these rows.
                    Row(
                        modifier = Modifier
                            .background(LocalAppColors.current.subMenuBackground, RectangleShape)
                            .noRippleClickable(
                                remember(subItem, item, coroutineScope, viewModel, drawerState, selectedItemIndex) {
                                    MenuItemClickAction(
                                        subItem,
                                        item,
                                        coroutineScope,
                                        viewModel,
                                        selectedItemIndex,
                                        drawerState
                                    )
                                }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 8.75% indent places sub-rows to the right of the parent rows.
                        Spacer(Modifier.width(8.75f.percentWidthToDp().dp))
                        if (subItem.image != null) {
                            val painter = subItem.image.rememberImage()
                            val tint = ColorFilter.tint(LocalAppColors.current.subMenuContent)
                            Image(
                                painter = painter,
                                contentDescription = "",
                                modifier = Modifier.size(7f.percentWidthToDp().dp),
                                colorFilter = if (subItem.isColorFilter) tint else null
                            )
                            Spacer(Modifier.width(1.25f.percentWidthToDp().dp))
                        }
                        // Vertical padding here is a percent of the shorter side, whereas the
                        // parent title uses the longer side.
                        Text(
                            text = subItem.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 2.5f.percentWidthToDp().dp,
                                    end = 2f.percentWidthToDp().dp,
                                    bottom = 2.5f.percentWidthToDp().dp
                                ),
                            color = LocalAppColors.current.subMenuContent,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = LocalAppTypography.current?.leftMenuSubText ?: TextStyle.Default
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds four lazy entries per item in fixed order: a divider, the title, the row and a small
     * spacer.
     */
    fun addMenuItemsWithDividers(
        scope: LazyListScope,
        list: ArrayList<MenuItem>,
        coroutineScope: CoroutineScope,
        drawerState: DrawerState
    ) {
        list.forEachIndexed { i: Int, item: MenuItem ->
            scope.item {
                dividerItem()
            }
            scope.item {
                MenuItemTitle(item)
            }
            scope.item {
                MenuItemRow(
                    item,
                    coroutineScope,
                    drawerState
                )(this, currentComposer, 0)
            }
            scope.item { spacerSmall() }
        }
    }

    /**
     * Same composed pattern as applyPadding, with ThemeBackgroundModifier doing the drawing.
     */
    @SuppressLint("UnnecessaryComposedModifier", "ModifierFactoryUnreferencedReceiver")
    fun Modifier.applyThemeBackground(dark: String, light: String): Modifier {
        return composed { ThemeBackgroundModifier(dark, light)(this) }
    }

    @Composable
    fun Calendar.dayName(): String {
        // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
        return when (get(Calendar.DAY_OF_WEEK)) {
            1 -> stringResource(R.string.sunday)
            2 -> stringResource(R.string.monday)
            3 -> stringResource(R.string.tuesday)
            4 -> stringResource(R.string.wednesday)
            5 -> stringResource(R.string.thursday)
            6 -> stringResource(R.string.friday)
            7 -> stringResource(R.string.saturday)
            else -> ""
        }
    }

    fun getScreenDimensions(): Pair<Int, Int> {
        // Returns (shorter side, longer side) in pixels, each at least 1, so a zero metric never
        // yields a zero size.
        return Pair(maxOf(minScreenDimension, 1), maxOf(maxScreenDimension, 1))
    }

    /**
     * Left and Right map to Start and End, so they mirror in right-to-left layouts; unknown
     * strings give Center.
     */
    fun String.toAlignment(): Alignment = when (this) {
        "bottomLeft" -> Alignment.BottomStart
        "center" -> Alignment.Center
        "topLeft" -> Alignment.TopStart
        "topRight" -> Alignment.TopEnd
        "topCenter" -> Alignment.TopCenter
        "bottomRight" -> Alignment.BottomEnd
        "centerLeft" -> Alignment.CenterStart
        "centerRight" -> Alignment.CenterEnd
        "bottomCenter" -> Alignment.BottomCenter
        else -> Alignment.Center
    }

    fun String.parseColor(): Color {
        // "#1A2B3C" becomes "FF1A2B3C" and is opaque, while "#801A2B3C" becomes "FF801A2B3C",
        // whose last eight characters keep alpha 80. Input without "#" is used whole, and non-hex
        // text throws NumberFormatException.
        return Color(("FF" + this.substringAfter("#")).takeLast(8).toLong(16).toInt())
    }

    /**
     * Resources.getSystem() gives the device display metrics, read again on each access.
     */
    val displayMetrics: DisplayMetrics get() = Resources.getSystem().displayMetrics

    /**
     * Multiplies by the density: 10f at density 3 gives 30 px.
     */
    fun Float.dpToPx(): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        displayMetrics
    )

    @SuppressLint("DiscouragedApi")
    @Composable
    fun String.drawableResourceId(): Int {
        return remember(this) {
            App.instance.resources.getIdentifier(
                this,
                "drawable",
                App.instance.packageName
            )
        }
    }

    /**
     * Scales the text size by 1.25, e.g. 16.sp becomes 20.sp; lineHeightFor relies on this.
     */
    fun TextUnit.lightenColor(): TextUnit = this * 1.25


    /**
     * 300 px at density 3 gives 100 dp.
     */
    fun Float.pxToDp(): Float {
        return this / displayMetrics.density
    }

    /**
     * Uses the longer screen side, so the value does not change with orientation.
     */
    fun Float.percentHeightToDp(): Float = (maxScreenDimension * this / 100f).pxToDp()

    /**
     * Uses the shorter side: with 1080 px at density 3, 10f gives 108 px, then 36 dp.
     */
    fun Float.percentWidthToDp(): Float = (minScreenDimension * this / 100f).pxToDp()


    val maxScreenDimension: Int
        get() {
            val widthPixels = displayMetrics.widthPixels
            val heightPixels = displayMetrics.heightPixels
            // Takes the larger of width and height, so portrait and landscape give the same value.
            return if (widthPixels < heightPixels) heightPixels else widthPixels
        }


    /**
     * Takes a fraction, not a percent: 0.5 of 1080 px is 540 px, or 180 dp at density 3.
     */
    fun Float.widthFractionToDp(): Float = (minScreenDimension * this).pxToDp()

    val minScreenDimension: Int get() {
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels
        return if (widthPixels > heightPixels) heightPixels else widthPixels
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun Color.hexStringFromColor(): String {
        // Gives eight lowercase hex digits without "#", e.g. opaque red is "ffff0000"; parseColor
        // reads it back.
        return toArgb().toHexString()
    }

    /**
     * Left and Right stay absolute here and do not mirror; unknown strings give Start.
     */
    fun String.toTextAlignment(): TextAlign = when (this) {
        "left" -> TextAlign.Left
        "center" -> TextAlign.Center
        "right" -> TextAlign.Right
        else -> TextAlign.Start
    }

    /**
     * One unit is a quarter percent of the shorter side: 8 units give 2%, which is 21.6 px or 7.2
     * dp on 1080 px at density 3.
     */
    fun Int.quarterUnitsToDp(): Float = (this * 0.25f).percentWidthToDp()

    /**
     * Dividing the pixels by scaledDensity makes the sp render at the dp's pixel size whatever the
     * font scale. At density 3 with scaledDensity 3.9, 13 dp gives 39 px, then 10 sp, which draws
     * as 39 px again.
     */
    val Float.dpToSp: TextUnit
        get() = (this.dpToPx() / Resources.getSystem().displayMetrics.scaledDensity).sp

    // First 20 characters followed by the last 200 characters; a text of 220 characters or
    // fewer stays whole.
    fun String.truncateText(): String {
        val maxLength1 = 20
        val maxLength2 = 200
        val length1 = if (this.length > maxLength1) maxLength1 else this.length
        // For 300 characters the result is 20 + 200 = 220; for 100 it is 20 + 80, the whole text;
        // for 10 it is 10 + 0.
        val length2 = if (this.length > maxLength1 + maxLength2) maxLength2 else this.length - length1
        return this.take(length1) + this.takeLast(length2)
    }

    /**
     * Both arguments are evaluated before the choice is made.
     */
    fun <T> Boolean.selectValue(
        ifTrue: T,
        ifFalse: T
    ) : T = if (this) ifTrue else ifFalse

    /**
     * A negative index, such as -1 for a missing item, is skipped; exceptions from the scroll are
     * printed and not rethrown.
     */
    suspend fun scrollToItemSafely(state: LazyListState, index: Int, offset: Int = 0) {
        if (index > -1) {
            try {
                state.scrollToItem(index, offset)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** A percent of the shorter screen side, as Dp. */
    fun scaledDp(percent: Float): Dp = percent.percentWidthToDp().dp

    /**
     * This group, through percentWidthToDp(Float), returns the same percent-of-shorter-side Dp as
     * scaledDp.
     */
    fun toDp(percent: Float): Dp = percent.percentWidthToDp().dp

    /** Quarter units of the shorter screen side, as Dp (the config's Int sizes and paddings). */
    fun toDp(units: Int): Dp = units.quarterUnitsToDp().dp

    fun dp(percent: Float): Dp = percent.percentWidthToDp().dp

    fun floatToDp(percent: Float): Dp = percent.percentWidthToDp().dp

    fun widthPercentToDp(percent: Float): Dp = percent.percentWidthToDp().dp

    fun percentW(percent: Float): Dp = percent.percentWidthToDp().dp

    /**
     * Unlike dpToPx(Dp) below, this Float overload treats its argument as a percent and returns
     * Dp.
     */
    fun dpToPx(percent: Float): Dp = percent.percentWidthToDp().dp

    /**
     * The JvmName keeps this member apart from the Float extension of the same name, which would
     * otherwise compile to the same JVM signature; the same holds for the other JvmName members
     * here.
     */
    @JvmName("percentWidthToDpValue")
    fun percentWidthToDp(percent: Float): Dp = percent.percentWidthToDp().dp

    /** A percent of the longer screen side, as Dp. */
    fun scaledHeight(percent: Float): Dp = percent.percentHeightToDp().dp

    /** The line height that goes with a font size: a quarter larger. */
    fun lineHeightFor(fontSize: TextUnit): TextUnit = fontSize.lightenColor()

    /** A percent of the shorter screen side, in dp units. */
    fun scaledSize(percent: Float): Float = percent.percentWidthToDp()

    /**
     * Same percent-of-shorter-side Dp as scaledDp.
     */
    fun scaled(percent: Float): Dp = percent.percentWidthToDp().dp

    /** Quarter units of the shorter screen side (see quarterUnitsToDp), as Dp. */
    fun intToDp(units: Int): Dp = units.quarterUnitsToDp().dp

    /**
     * Converts real dp to sp through dpToSp, with no screen percentage involved.
     */
    fun dpToSp(dp: Dp): TextUnit = dp.value.dpToSp

    /**
     * Converts real dp to pixels, 10.dp at density 3 gives 30f.
     */
    fun dpToPx(dp: Dp): Float = dp.value.dpToPx()

    /** Pixels as Dp. */
    @JvmName("pxToDpValue")
    fun pxToDp(px: Float): Dp = px.pxToDp().dp

    @JvmName("parseColorOf")
    fun parseColor(color: String): Color = color.parseColor()

    /** A percent of the longer screen side, as Dp. */
    @JvmName("percentHeightToDpValue")
    fun percentHeightToDp(percent: Float): Dp = percent.percentHeightToDp().dp

    @JvmName("quarterUnitsToDpValue")
    fun quarterUnitsToDp(units: Int): Dp = units.quarterUnitsToDp().dp

    /**
     * Both this and dpFromInt treat the Int as quarter units, like toDp(Int).
     */
    fun intPxToDp(units: Int): Dp = units.quarterUnitsToDp().dp

    fun dpFromInt(units: Int): Dp = units.quarterUnitsToDp().dp

    /**
     * The Float is taken as real dp, not a percent; sp below does the same.
     */
    fun toSp(dp: Float): TextUnit = dp.dpToSp

    /** A Dp size as a text size. */
    @JvmName("toSpOf")
    fun toSp(dp: Dp): TextUnit = dp.value.dpToSp

    /** The weekday of [calendar] by name, in the app's language. */
    fun dayOfWeekName(calendar: java.util.Calendar): String =
        java.text.SimpleDateFormat("EEEE", java.util.Locale(app.config2.language)).format(calendar.time)

    /** A table number, two characters wide, so the columns of a table line up. */
    fun formatNumber(number: Int): String = "%2d".format(number)

    fun sp(dp: Float): TextUnit = dp.dpToSp

    fun sp(dp: Dp): TextUnit = dp.value.dpToSp

    /** A fraction of the screen width (the shorter side), as Dp. */
    fun screenFraction(fraction: Float): Dp = fraction.widthFractionToDp().dp

    /** The longer screen side in dp. */
    fun screenHeight(): Float = maxScreenDimension.toFloat().pxToDp()

    /**
     * Both this and applyThemeBackground forward to the Modifier extension.
     */
    fun themedBackground(modifier: Modifier, dark: String, light: String): Modifier =
        modifier.applyThemeBackground(dark, light)

    @JvmName("applyThemeBackgroundTo")
    fun applyThemeBackground(modifier: Modifier, darkColor: String, lightColor: String): Modifier =
        modifier.applyThemeBackground(darkColor, lightColor)

    @JvmName("applyPaddingTo")
    fun applyPadding(modifier: Modifier, padding: Config.Padding): Modifier = modifier.applyPadding(padding)

    /**
     * Like addContentSection, each call bumps PlaybackUiState.sequence.
     */
    fun addItem(scope: LazyListScope, isHeader: Boolean, content: @Composable () -> Unit) =
        addContentSection(scope, isHeader, content)

    /**
     * Forwards to navigateToScreen, with the same flag bits.
     */
    fun navigateTo(screen: Screen, navigationFlags: Int) = navigateToScreen(screen, navigationFlags)

    /**
     * Scrolls with offset 0; negative indexes are ignored.
     */
    suspend fun scrollToIndex(state: LazyListState, index: Int) = scrollToItemSafely(state, index)

    /**
     * Same bounds and exception handling as scrollToItemSafely.
     */
    suspend fun scrollToItem(state: LazyListState, index: Int, offset: Int = 0) = scrollToItemSafely(state, index, offset)

    /** A Dp size as a text size. */
    fun spSize(size: Dp): TextUnit = size.value.dpToSp
}
