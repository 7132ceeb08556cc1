/*
 * Renders a suggested-search widget from a Data object: a themed title, then a wrapping group of
 * clickable chips, one per entry in data.suggestedSearchList. Sizes, spacing, radii and colours
 * all come from data.config, converted through UiHelper and resolved through getThemeColor or
 * resolveColor. Each chip click passes its item to the one SearchViewModel2 obtained from Hilt, so
 * every chip in the composition shares that instance. A null config renders nothing, and a null
 * list renders only the title.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.widthFractionToDp
import app.ui.common.resolveColor
import app.di.DrawableResources
import com.brivotor.core.util.logDebug
import com.brivotor.core.util.getThemeColor
import app.search.SearchViewModel2
import app.ui.theme.AppFonts
import app.ui.modifier.noRippleClickable as withClick

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderSuggestedSearch(data: Data) {
    // Obtained before the config check, so the view model is requested on every composition,
    // including ones that return early.
    val hiltViewModel: SearchViewModel2 = hiltViewModel()
    // Runs on every composition, so this line is logged again with each recomposition.
    logDebug("SSVM - TemplateSuggestedSearchList $hiltViewModel")

    // Early return: without a config, not even the title or the outer Column is drawn.
    val config = data.config ?: return

    // Height comes from cell.ratio through widthFractionToDp, and widget padding is applied on top
    // of that sizing; the title-to-chips gap comes from widgetTitle.spacer.
    Column(
        modifier = UiHelper.applyPadding(
            Modifier
                .height(widthFractionToDp(config.cell.ratio))
                .fillMaxWidth(),
            config.widget.padding
        ),
        verticalArrangement = Arrangement.spacedBy(
            UiHelper.quarterUnitsToDp(config.widgetTitle.spacer).value.dp
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // Colour is chosen by getThemeColor from the dark and light pair; the font size goes from
        // quarter units to dp, then to sp.
        Text(
            text = config.widgetTitle.text,
            color = getThemeColor(
                config.widgetTitle.fontColorDark,
                config.widgetTitle.fontColorLight
            ),
            fontSize = UiHelper.dpToSp(
                UiHelper.quarterUnitsToDp(config.widgetTitle.fontSize)
            ),
            fontFamily = AppFonts.fontWeightFromName("regular"),
            textAlign = TextAlign.Center,
        )

        data.suggestedSearchList?.let {
            // Chips wrap onto new lines with equal horizontal and vertical gaps, while the group's
            // height is fixed rather than sized to its content.
            FlowRow(
                modifier = Modifier.height(UiHelper.percentWidthToDp(85.75f)),
                horizontalArrangement = Arrangement.spacedBy(UiHelper.percentWidthToDp(3f)),
                verticalArrangement = Arrangement.spacedBy(UiHelper.percentWidthToDp(3f))
            )
            {
                // Modifier order matters here: clip and border come before the click handler, and
                // padding comes last, so the padded area inside the border is part of the tap
                // target. When borderIsActive is false, the border width is 0.dp and nothing is
                // drawn.
                it.forEach { item ->
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(UiHelper.quarterUnitsToDp(config.cell.radius)))
                            .border(
                                BorderStroke(
                                    // The border is only visible when enabled in the cell config
                                    config.cell.borderIsActive.let { isActive -> if (isActive) UiHelper.percentWidthToDp(0.25f) else 0.dp },
                                    getThemeColor(config.cell.borderColorDark, config.cell.borderColor)
                                ),
                                RoundedCornerShape(UiHelper.quarterUnitsToDp(config.cell.radius))
                            )
                            .withClick { hiltViewModel.dispatch(item) }
                            .padding(horizontal = UiHelper.percentWidthToDp(3f), vertical = UiHelper.percentWidthToDp(1.5f)),
                        contentAlignment = Alignment.Center,

                        ) {
                        Row(
                                horizontalArrangement = Arrangement.spacedBy(UiHelper.percentWidthToDp(1f), Alignment.CenterHorizontally),
                                verticalAlignment = Alignment.CenterVertically
                            )
                            {
                                // The icon is tinted with the same resolved colour as the chip
                                // text, so both change together with config.title.fontColorDark.
                                Image(
                                    painter = painterResource(DrawableResources.svg_search_icon),
                                    contentDescription = "",
                                    modifier = Modifier.size(UiHelper.percentWidthToDp(4f)),
                                    contentScale = ContentScale.Fit,
                                    colorFilter = ColorFilter.tint(resolveColor(config, config.title.fontColorDark))
                                )
                            // A null text still produces a chip with an empty label, and that chip
                            // still dispatches its item when clicked.
                            val title = item.text ?: ""
                            // The line height is fixed at 5 sp and does not scale with the
                            // configured font size.
                            Text(
                                text = title,
                                color = resolveColor(config, config.title.fontColorDark),
                                fontSize = UiHelper.dpToSp(
                                    UiHelper.quarterUnitsToDp(config.title.fontSize)
                                ),
                                fontFamily = AppFonts.fontWeightFromName("regular"),
                                textAlign = TextAlign.Center,
                                lineHeight = 5.0f.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
