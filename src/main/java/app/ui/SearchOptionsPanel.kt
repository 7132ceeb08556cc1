/*
 * Draws a horizontal bar of search option buttons from the configuration carried in `data`, and
 * also hosts the sort and filter bottom sheets and a reset effect. `showSearch` gets a
 * `SearchViewModel2` from Hilt, and that one instance is shared by the buttons, both sheets and
 * the reset effect. Button clicks set expansion flags on it, and its `isAdvanced` and
 * `isSortExpanded` values restart a `LaunchedEffect` that runs `TemplateSearchReset` against the
 * caller's view model. `renderOption` draws a single rounded button, and any color passed as null
 * falls back to the deselected theme colors.
 */
package app.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.logDebug
import com.brivotor.core.util.ratioToHeight
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.toDp
import com.brivotor.core.util.UiHelper.toDp
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.applyPadding
import app.ui.skeleton.ThemedSurface
import app.ui.modifier.noRippleClickable as clickableItem
import com.brivotor.core.R
import app.search.SearchFilteringBottomSheet
import app.search.SearchSortingBottomSheet
import app.search.SearchViewModel2
import app.ui.common.resolveColor as resolveFontColor
import ui.scaledSp
import app.ui.theme.LocalAppColors
import app.ui.theme.fontFamilyOf
import app.request.BaseViewModel

/**
 * `T` only types the incoming view model; for the reset it is cast unchecked to
 * `BaseViewModel<Any>`, so nothing here depends on what `T` is.
 */
@Composable
fun <T> showSearch(
    data: Data, viewModel: BaseViewModel<T>,
) {
    // `hiltViewModel` returns the instance scoped to the current `ViewModelStoreOwner`, so every
    // part of this call reads and writes the same search state.
    val vm: SearchViewModel2 = hiltViewModel<SearchViewModel2>()
    // This sits in the composable body, so it logs on every recomposition, not just once.
    logDebug("SSVM - SearchOptions $vm")
    // With a null `config`, nothing is composed at all, including the bottom sheets and the reset
    // effect.
    data.config?.let { config ->
        ThemedSurface(
            modifier = Modifier
                .applyPadding(config.widget.padding)
                .height(ratioToHeight(config.cell.ratio)),
            content = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .applyThemeBackground(config.cell.bgColorDark, config.cell.bgColorLight)
                        .padding(vertical = scaledDp(3f)),
                    horizontalArrangement = Arrangement.spacedBy(toDp(config.cell.spacer), Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Options are drawn in list order. Null entries, inactive options, options
                    // without a config and any template other than the two matched below are
                    // skipped. A null `searchOptions` leaves an empty row of the configured
                    // height.
                    data.searchOptions?.forEach { searchOption ->
                        if (searchOption?.isActive == true) {
                            searchOption.config?.let { optionConfig ->
                                if (optionConfig.widget.template == "searchSort") {
                                    // No colors are passed here, so background, border, text and
                                    // icon all take `renderOption`'s deselected theme fallbacks.
                                    renderOption(
                                        config = optionConfig,
                                        text = stringResource(R.string.search_sorting),
                                        width = scaledDp(23f),
                                        iconRes = R.drawable.svg_search_sorting_arrow,
                                        onClick = { vm.isTypeExpanded.value = true }
                                    )
                                } else if (optionConfig.widget.template == "searchFilter") {
                                    // The `Box` wraps the button so the badge below can be aligned
                                    // to its top end and overlay it.
                                    Box(contentAlignment = Alignment.Center) {
                                        // The count picks the look: any value above zero selects
                                        // the selected colors, while zero or below selects the
                                        // deselect ones.
                                        val activeFilterCount = vm.activeFilterCount.value
                                        // `animateColorAsState` fades from the current color to
                                        // the new target when the count crosses zero, rather than
                                        // switching at once.
                                        val backgroundColor by animateColorAsState(
                                            targetValue = if (activeFilterCount > 0) {
                                                getThemeColor(optionConfig.cell.bgColorDark, optionConfig.cell.bgColorLight)
                                            } else {
                                                getThemeColor(
                                                    optionConfig.cell.bgColorDarkDeselect,
                                                    optionConfig.cell.bgColorLightDeselect
                                                )
                                            },
                                            label = "Filtreleme buton arkaplan rengi"
                                        )
                                        val borderColor by animateColorAsState(
                                            targetValue = if (activeFilterCount > 0) {
                                                // The selected border pairs `borderColorDark` with
                                                // `borderColor` as its light-theme counterpart.
                                                getThemeColor(optionConfig.cell.borderColorDark, optionConfig.cell.borderColor)
                                            } else {
                                                getThemeColor(
                                                    optionConfig.cell.borderColorDarkDeselect,
                                                    optionConfig.cell.borderColorDeselect
                                                )
                                            },
                                            label = "Filtreleme border rengi"
                                        )
                                        // Text color is not animated, so it switches instantly
                                        // while the background and border fade. In the selected
                                        // state it is resolved through `resolveFontColor` from the
                                        // option config and its dark font color.
                                        val textColor = if (activeFilterCount > 0) {
                                            resolveFontColor(optionConfig, optionConfig.title.fontColorDark)
                                        } else {
                                            getThemeColor(
                                                optionConfig.title.fontColorDarkDeselect,
                                                optionConfig.title.fontColorLightDeselect
                                            )
                                        }
                                        // These explicit colors override the deselected fallbacks
                                        // inside `renderOption`.
                                        renderOption(
                                            config = optionConfig,
                                            text = stringResource(R.string.search_filter),
                                            width = scaledDp(28f),
                                            backgroundColor = backgroundColor,
                                            borderColor = borderColor,
                                            textColor = textColor,
                                            iconRes = R.drawable.svg_search_filter_funnel,
                                            onClick = {
                                                vm.isDateExpanded.value = true
                                            }
                                        )
                                        // Badge with the number of active filters in the top end corner
                                        if (activeFilterCount > 0) {
                                            // The offset is in scaled units: the negative x pulls
                                            // the badge left, and the positive y pushes it down
                                            // from the corner.
                                            Box(
                                                modifier = Modifier
                                                    .align(Alignment.TopEnd)
                                                    .offset(x = scaledDp(-1.5f), y = scaledDp(0.5f))
                                            ) {
                                                Badge(containerColor = LocalAppColors.current.badgeBackground) {
                                                    Text(text = vm.activeFilterCount.value.toString())
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })

        // The sheets live in their own surface outside the row. They are composed whenever
        // `config` exists, whichever options are active, and both are given the same `vm`.
        ThemedSurface(modifier = Modifier.fillMaxWidth(), content = {
            SearchFilteringBottomSheet(vm)
            SearchSortingBottomSheet(vm)
        })
        // Reading both values in this scope and using them as keys means the effect runs once on
        // first composition. It then relaunches on every change of either value, cancelling any
        // reset coroutine still running.
        ThemedSurface(content = {
            val isAdvanced = vm.isAdvanced.value
            val isSortExpanded = vm.isSortExpanded.value
            LaunchedEffect(isAdvanced, isSortExpanded) {
                // Keyed on both apply flags: an applied filter or sort rebuilds the list's link,
                // closes its sheet and reloads the list; with neither set nothing happens.
                @Suppress("UNCHECKED_CAST")
                TemplateSearchReset(this, vm, viewModel as BaseViewModel<Any>).reset()
            }
        })
    }

}

/**
 * Draws one rounded, clickable label-and-icon button. `width` is only a minimum, so a longer label
 * widens the button.
 */
@Composable
fun renderOption(
    config: Config,
    text: String,
    width: Dp,
    backgroundColor: Color? = null,
    borderColor: Color? = null,
    textColor: Color? = null,
    iconRes: Int,
    onClick: () -> Unit
) {
    // An inactive border gets zero width and a transparent color, so the border modifier stays in
    // the chain but draws nothing.
    val borderStrokeWidth = if (config.cell.borderIsActive) {
        // An active border is a fixed quarter of a scaled dp.
        scaledDp(.25f)
    } else {
        scaledDp(0f)
    }
    // `clip` comes first, so the background and content are cut to the rounded shape. `padding`
    // comes after the click modifier, so the padded area is clickable too.
    Box(
        modifier = Modifier
            .widthIn(min = width)
            .clip(RoundedCornerShape(toDp(config.cell.radius)))
            .border(
                BorderStroke(
                    borderStrokeWidth,
                    if (config.cell.borderIsActive) {
                        // An explicitly passed color wins; otherwise the deselected theme border
                        // color is used.
                        borderColor ?: getThemeColor(config.cell.borderColorDarkDeselect, config.cell.borderColorDeselect)
                    } else {
                        Color.Transparent
                    }
                ),
                RoundedCornerShape(toDp(config.cell.radius))
            )
            .clickableItem { onClick() }
            .background(
                color = backgroundColor
                    ?: getThemeColor(config.cell.bgColorDarkDeselect, config.cell.bgColorLightDeselect)
            )
            .padding(vertical = scaledDp(1.5f), horizontal = scaledDp(3f)),
        contentAlignment = Alignment.Center
    ) {
        // The label and icon sit side by side with scaled spacing, vertically centered.
        Row(
            horizontalArrangement = Arrangement.spacedBy(scaledDp(3.5f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `maxLines = 1` keeps the label on one line, so its length changes the button's width
            // rather than its height.
            Text(
                text = text,
                color = textColor ?: getThemeColor(
                    config.title.fontColorDarkDeselect,
                    config.title.fontColorLightDeselect
                ),
                fontSize = dpToSp(config.title.fontSize.toDp()),
                fontFamily = fontFamilyOf("regular"),
                textAlign = TextAlign.Center,
                lineHeight = 4.5f.scaledSp(),
                maxLines = 1
            )
            // The icon is tinted with the same resolved color as the label, so both change
            // together between the selected and deselected states.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier.size(scaledDp(4f)),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(
                    textColor ?: getThemeColor(
                        config.title.fontColorDarkDeselect,
                        config.title.fontColorLightDeselect
                    )
                )
            )
        }
    }
}
