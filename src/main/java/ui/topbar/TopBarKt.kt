/*
 * Draws the top bar from a NavBarConfig as a full-width bar of fixed height with a themed
 * background. A Box stacks two layers: a row with the active left and right items pushed apart,
 * and a row on top with the centered content, which can be pagination dots, a title-cased title or
 * more items. Each item is drawn by TopBarItem. It picks its icon, tint and label using the shared
 * GlobalsViewModel state (whether back or forward is active), the menu-open flag and the bookmark
 * ids saved in shared preferences. Clicks go to handleTopBarItemClick along with the item's
 * coroutine scope and bookmark state. Each time TopBar composes with a config, it writes its
 * theme-resolved background color into the global topBarColor.
 */
package ui.topbar

import android.content.SharedPreferences
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.App
import com.brivotor.core.domain.model.NavBarConfig
import com.brivotor.core.domain.model.TopBarItems
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.activeContentId
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.isDarkTheme
import app.config2.getBrand
import globals.EmptyPagerState
import app.menu.GlobalsViewModel
import globals.appLocale
import globals.sizeFromConfig
import globals.topBarHeight
import app.ui.modifier.noRippleClickable as clickableItem
import pagination.ComposableLambdas
import com.brivotor.core.R
import app.ui.skeleton.ThemedSurface
import app.ui.theme.AppFonts
import app.ui.theme.LocalThemeColors

/**
 * Top bar component displaying navigation items.
 *
 * @param s The title text; the item's own title is used when empty.
 * @param config The navigation bar configuration; nothing is drawn when null.
 * @param isCompact Whether to use compact mode.
 * @param pagerState The pager state for pagination.
 * @param menuOpen The menu open state.
 * @param onClick The click handler.
 */
@Composable
fun TopBar(
    s: String = "",
    config: NavBarConfig?,
    isCompact: Boolean = false,
    pagerState: PagerState = EmptyPagerState(),
    menuOpen: MutableState<Boolean>? = null,
    onClick: (Boolean) -> Unit = {},
) {
    // With no config nothing is drawn, and topBarColor keeps whatever value it held before.
    if (config == null) return

    // This instance is passed down to every TopBarItem, so all items read the same back, forward
    // and color state.
    val globalsVM: GlobalsViewModel = hiltViewModel()

    val tintColorHex = getThemeColor(config.bgColorDark, config.bgColorLight)
    // This write happens during composition, so each recomposition stores the color for the
    // current dark or light theme.
    globalsVM.globalState.topBarColor.value = tintColorHex

    val vertical = Alignment.CenterVertically

    // The Box draws the side row first and the center row over it; both fill the width, so center
    // items stay centered on the whole bar however wide the side groups are.
    Box(
        modifier = UiHelper.themedBackground(
            Modifier
                .fillMaxWidth()
                .height(topBarHeight),
            config.bgColorDark,
            config.bgColorLight,
        ),
        contentAlignment = Alignment.Center,
    ) {
        // SpaceBetween pushes the left group to the start and the right group to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = UiHelper.scaledDp(4.0f), end = UiHelper.scaledDp(4.0f)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = vertical,
        ) {
            val leftItems = config.topBarLeftItems

            // LEFT
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(4.0f), Alignment.Start),
                verticalAlignment = vertical,
            ) {
                // Inactive items are skipped, and left items get no onClick, so their TopBarItem
                // keeps its no-op default.
                leftItems.forEach { item ->
                    val active = item.isActive

                    if (active) {
                        TopBarItem(globalsVM, item, config, menuOpen)
                    }
                }
            }

            // RIGHT
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(4.0f), Alignment.End),
                verticalAlignment = vertical,
            ) {
                // These are filtered before the loop, which gives the same result as the left
                // side's check; only right items forward clicks to the caller's onClick.
                val rightItems = config.topBarRightItems.filter { it.isActive }

                rightItems.forEach { item ->
                    TopBarItem(globalsVM, item, config, menuOpen, onClick = { onClick(it) })
                }
            }
        }

        // CENTER
        val centerItems = config.topBarCenterItems
        // The side padding of 15 scaled units, against 4 for the side row, narrows the area the
        // center content can take.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = UiHelper.scaledDp(15.0f), end = UiHelper.scaledDp(15.0f)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = vertical,
        ) {
            centerItems.forEach { item ->
                val active = item.isActive
                if (active) {
                    val type = item.type
                    if (type == "dotPagination") {
                        // In compact mode the dots are not drawn at all, so nothing takes their
                        // place.
                        if (isCompact == false) {
                            ComposableLambdas.dots(pagerState)
                        }
                    } else if (type == "title") {
                        // An empty s falls back to the item's configured title, and any non-empty
                        // s wins.
                        val screenTitle = if (s.length == 0) item.title
                        else {
                            s
                        }
                        // Each space-separated word is lowercased and gets an uppercase first
                        // letter in appLocale, so "MY events list" becomes "My Events List";
                        // double spaces split into empty words, which stay empty and are joined
                        // back, so the spacing is kept.
                        val titleText = (screenTitle)
                            .lowercase(appLocale)
                            .split(" ")
                            .map {
                                it.lowercase(appLocale)
                                    .replaceFirstChar { char ->
                                        if (char.isLowerCase()) char.titlecase(appLocale) else char.toString()
                                    }
                            }.joinToString(" ")

                        val titleColor = getThemeColor(config.tintColorDark, config.tintColorLight)

                        Text(
                            text = titleText,
                            modifier = Modifier
                                .align(Alignment.CenterVertically),
                            color = titleColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppFonts.LocalCustomTypography.current?.topBarText ?: TextStyle.Default,
                        )

                    } else {
                        // Any other type is drawn as a regular item without the caller's onClick.
                        TopBarItem(globalsVM, item, config, menuOpen)
                    }
                }
            }
        }
    }
}

/**
 * Composable for individual top bar items.
 *
 * @param globalsVM The view model for global state.
 * @param item The top bar item data.
 * @param config The navigation bar configuration.
 * @param menuOpen The menu open state.
 * @param size Whether the item is drawn on a highlighted circular background.
 * @param onClick The click handler.
 */
@Composable
fun TopBarItem(
    globalsVM: GlobalsViewModel,
    item: TopBarItems,
    config: NavBarConfig,
    menuOpen: MutableState<Boolean>?,
    size: Boolean = false,
    onClick: (Boolean) -> Unit = {},
) {
    // The label always uses the font resolved from this fixed weight name.
    val fontWeight: String = "regular"

    // This is true for both navigateBack and navigateForward, so the navigation tint below covers
    // both directions.
    val isNavigateBackItem: Boolean =
        item.type == "navigateBack" || item.type == "navigateForward"

    val globalState = globalsVM.globalState
    // Each flag is true only when the item's own direction is active in the global state, so an
    // inactive back or forward item falls back to the theme tint.
    val backActive = item.type == "navigateBack" && globalState.isBackActive.value
    val forwardActive = item.type == "navigateForward" && globalState.isForwardActive.value
    val darkColor = getThemeColor(
        config.tintColorDark,
        config.tintColorLight
    )
    // An active back or forward item uses Color.Blue; otherwise the theme tint applies.
    val navigationColor = if (backActive) Color.Blue else if (forwardActive) Color.Blue else darkColor
    // Only navigation items get this filter; for all other items it is null, and the later tint
    // choice skips it.
    val navigationColorFilter: ColorFilter? =
        if (isNavigateBackItem) ColorFilter.tint(navigationColor) else null

    val ctx = App.activity

    // The preferences file is named from the brand and opened with mode 0, which is
    // Context.MODE_PRIVATE.
    val prefs: SharedPreferences = ctx.getSharedPreferences("sp_" + (getBrand().name), 0)

    // Bookmarks are stored as quoted ids, each followed by a comma ("12","34",), so membership
    // looks for the whole entry: "1" is not taken for "12". Off a detail (no id) the item shows
    // imageSelected, as the plain substring test of an empty id gave.
    val bookmarks = prefs.getString("BOOKMARK_AGENDA_NEW", "") as String
    // The holder is remembered so that the same object reaches the click handler across
    // recompositions, yet the next line overwrites it from preferences on every recomposition. For
    // example, with id "12" and stored "12","34", it is true, and with id "1" it is false.
    val contains = remember { mutableStateOf(false) }
    contains.value = activeContentId.value.isEmpty() || bookmarks.contains("\"${activeContentId.value}\",")

    // Only bookmark items use this choice of image; the painter for other types reads item.image
    // or imageDark directly.
    val image = if (contains.value) item.imageSelected else item.image

    val scope = rememberCoroutineScope()

    // The click uses no ripple. The scope comes from rememberCoroutineScope, so coroutines the
    // handler starts in it are cancelled when this item leaves composition.
    Column(
        modifier = Modifier.clickableItem {
            handleTopBarItemClick(item, menuOpen, scope, contains, globalsVM, onClick)
        },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This is applied only when size is true: a circular selected background with 2 scaled
        // units of inner padding.
        val selectedModifier = Modifier
            .clip(CircleShape)
            .background(LocalThemeColors.current.selectedBackground)
            .padding(UiHelper.scaledDp(2.0f))

        Box(
            modifier = if (size) selectedModifier else Modifier,
            contentAlignment = Alignment.Center,
        ) {
            // The highlighted style wins over the navigation tint, which wins over the configured tint
            val iconColorFilter: ColorFilter? = if (size) {
                ColorFilter.tint(LocalThemeColors.current.selectedTint)
            } else if (item.isColorFilter && navigationColorFilter != null) {
                navigationColorFilter
            } else if (item.isColorFilter) {
                ColorFilter.tint(getThemeColor(config.tintColorDark, config.tintColorLight))
            } else {
                null
            }

            ThemedSurface {
                // The branches are checked in order: bookmark uses the bookmark-state image, an
                // open menu shows the exit icon, the dark theme uses imageDark if it is non-empty,
                // and anything else uses the base image.
                val painter = if (item.type == "bookmark") {
                    UiHelper.run { image.rememberImage() }
                } else if (item.type == "menu" && menuOpen != null && menuOpen.value) {
                    // A null menuOpen never shows the exit icon.
                    painterResource(R.drawable.svg_topbar_menu_exit)
                } else if (isDarkTheme() && item.imageDark.length > 0) {
                    UiHelper.run { item.imageDark.rememberImage() }
                } else {
                    UiHelper.run { item.image.rememberImage() }
                }

                // The content description is empty, so accessibility services get no label for the
                // icon.
                Image(
                    painter,
                    "",
                    Modifier.sizeFromConfig(item.size),
                    colorFilter = iconColorFilter,
                )
            }
        }

        // A label is drawn only for a non-empty title, with a 1-unit spacer between it and the
        // icon.
        if (item.title.length > 0) {
            Spacer(modifier = Modifier.size(UiHelper.scaledDp(1.0f)))

            // The label color comes from LocalThemeColors, not from the config tint, and the line
            // height is fixed at 3 sp whatever the scaled font size is.
            Text(
                text = item.title,
                color = LocalThemeColors.current.tintColor,
                fontSize = UiHelper.toSp(UiHelper.scaledSize(3.0f)),
                fontFamily = AppFonts.fontWeightFromName(fontWeight),
                lineHeight = 3.0f.sp,
            )
        }
    }
}
