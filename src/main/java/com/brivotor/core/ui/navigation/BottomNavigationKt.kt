/*
 * Draws the bottom tab bar: a row with one column per NavItems.items entry, shown only while
 * state.expanded is true. Each item counts as selected when its route equals the navigator's
 * current route. Becoming selected logs a footer analytics event. Tapping another tab navigates to
 * it, and tapping the current tab scrolls the shared list to the top. Icon and label share one
 * colour rule, in which the Videos tab has a fixed colour in the ATV flavor.
 */
package com.brivotor.core.ui.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import colors.AtvFeaturedColor
import com.brivotor.core.App
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.logEvent
import app.menu.KvkkStatsTracker as AnalyticsEvent
import common.Dimens
import app.ui.modifier.noRippleClickable as onItemClick
import app.config2.ShapeSet as AppFlavor
import app.config2.getBrand as currentFlavor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.di.NavItems
import app.ui.theme.LocalCustomTypography as LocalAppTypography
import app.ui.theme.LocalThemeColors
import app.ui.theme.ThemeColors

@Composable
fun BottomNavigationBar(
    theme: ThemeColors,
    scope: CoroutineScope,
    state: PlaybackUiState
){
    // With None transitions the bar appears and disappears instantly; leaving composition also
    // drops each item's LaunchedEffect.
    AnimatedVisibility(
        visible = state.expanded.value,
        modifier = Modifier.semantics { },
        enter = EnterTransition.None,
        exit = ExitTransition.None
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.bottomBarHeight)
                .background(theme.bottomBarColor),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (item in NavItems.items) {
                // If two items share a route, both show as selected; if none matches, every tab
                // shows unselected.
                val isSelected = item.route == App.instance.navigator.currentRoute()
                // Reports the selected footer category
                LaunchedEffect(isSelected) {
                    if (isSelected) {
                        logEvent(
                            AnalyticsEvent(
                                "footer_menu",
                                mapOf("footer_category_name" to item.title),
                                false
                            )
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(horizontal = UiHelper.scaledDp(2f))
                        .onItemClick {
                            if (isSelected) {
                                // Tapping the current tab scrolls its list back to the top
                                scope.launch {
                                    // scrollToItem suspends, so it runs in the caller's scope; a
                                    // null PlaybackUiState.scope makes the tap do nothing.
                                    PlaybackUiState.scope?.scrollToItem(0, 0)
                                }
                            } else {
                                // Navigation only happens for a different route, so tapping the
                                // current tab never pushes a duplicate.
                                App.instance.navigator.navigate(item.route)
                            }
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Example: in the ATV flavor the Videos icon is AtvFeaturedColor whether or
                    // not it is selected. In other flavors, a selected Videos tab uses
                    // selectedColor and an unselected one uses unselectedColor, like every other
                    // tab.
                    val iconTint = if (item.route == Screen.Videos.route) {
                        if (currentFlavor() == AppFlavor.ATV) AtvFeaturedColor
                        else if (isSelected) LocalThemeColors.current.selectedColor
                        else LocalThemeColors.current.unselectedColor
                    } else if (isSelected) LocalThemeColors.current.selectedColor
                    else LocalThemeColors.current.unselectedColor
                    Image(
                        painter = painterResource(item.icon),
                        contentDescription = item.title,
                        modifier = Modifier
                            .size(UiHelper.scaledDp(7f)),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(iconTint)
                    )
                    // This repeats the icon rule, so the label and icon colours stay the same;
                    // change both together.
                    val textColor = if (item.route == Screen.Videos.route) {
                        if (currentFlavor() == AppFlavor.ATV) AtvFeaturedColor
                        else if (isSelected) LocalThemeColors.current.selectedColor
                        else LocalThemeColors.current.unselectedColor
                    } else if (isSelected) LocalThemeColors.current.selectedColor
                    else LocalThemeColors.current.unselectedColor
                    Text(
                        text = item.title,
                        color = textColor,
                        softWrap = true,
                        style = LocalAppTypography.current?.bottomNavItemText ?: TextStyle.Default
                    )
                }

            }
        }
    }
}
