/*
 * Renders a widget with a horizontal row of astrology entries and, below it, a detail card for the
 * chosen entry. AstrologyWidget owns five remembered state holders and passes them to the single
 * row cell from AstrologyListCell, while AstrologyCard reads the same name, description and date
 * holders whenever showDialog is true. Top padding goes either on the outer column or inside the
 * row, chosen by isInnerPadding.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.StringIds
import app.ui.components.WidgetContainer
import app.ui.card.drawWidgetHeader as DrawWidgetHeader
import app.ui.theme.AppFonts
import app.ui.theme.LocalThemeColors
import app.ui.common.hasTopPadding as isInnerPadding
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper

/**
 * Draws the detail card. The title is the date, or the name when the date is empty; for example,
 * date "" and name "Leo" gives the title "Leo". The body is the description, or the
 * astrology_desc_empty string when the description is empty.
 */
@Composable
fun AstrologyCard(
    astrologyName: String,
    astrologyDesc: String,
    astrologyDate: String,
    config: Config
) {
    // The outer card gets the themed widget background and side and top margins, but no bottom
    // margin; its inner column paints the card colour over that background.
    Card(
        modifier =
            UiHelper.applyThemeBackground(
                Modifier.fillMaxWidth(1f),
                config.widget.bgColorDark,
                config.widget.bgColorLight
            ).padding(
                start = UiHelper.pxToDp(4f),
                top = UiHelper.pxToDp(2f),
                end = UiHelper.pxToDp(4f)
            ),
        shape = RoundedCornerShape(UiHelper.pxToDp(3f))
    ) {
        Column(
            Modifier
                .background(LocalThemeColors.current.cardBackground, RectangleShape)
                .padding(UiHelper.pxToDp(4f))
        ) {
            Text(
                text = astrologyDate.ifEmpty { astrologyName },
                color = LocalThemeColors.current.titleText,
                fontSize = UiHelper.dpToSp(UiHelper.pxToDp(4.5f)),
                fontFamily = AppFonts.fontWeightFromName("bold")
            )
            val emptyDesc = stringResource(StringIds.astrology_desc_empty)
            Text(
                text = if (astrologyDesc.isNotEmpty()) astrologyDesc else emptyDesc,
                color = LocalThemeColors.current.descText,
                fontSize = UiHelper.dpToSp(UiHelper.pxToDp(4f)),
                fontFamily = AppFonts.fontWeightFromName("medium")
            )
        }
    }
}

@Composable
fun AstrologyWidget(data: Data) {
    val showDialog = remember { mutableStateOf(false) }
    val astrologyName = remember { mutableStateOf("") }
    val astrologyDesc = remember { mutableStateOf("") }
    val astrologyDate = remember { mutableStateOf("") }
    val selectedIndex = remember { mutableIntStateOf(0) }
    // The remember calls come before this return, so the state holders exist and keep their values
    // even through recompositions where config is null.
    val config = data.config ?: return

    val padding = config.widget.padding
    val spacer = config.widgetTitle.spacer
    // The header is drawn when any of four things is present: the title text, the title icon, the
    // more text or the more icon.
    val hasTitle =
        config.widgetTitle.text.isNotEmpty() ||
            config.widgetTitle.icon.isActive ||
            config.widgetMore.text.isNotEmpty() ||
            config.widgetMore.icon.isActive

    // padding.top is applied here only when isInnerPadding is false; otherwise topPadding below
    // adds it inside the row, so it is never added twice.
    Column(
        modifier =
            UiHelper.applyThemeBackground(
                Modifier,
                config.widget.bgColorDark,
                config.widget.bgColorLight
            ).padding(
                top = if (!isInnerPadding(config)) UiHelper.intPxToDp(padding.top) else 0.dp,
                bottom = UiHelper.intPxToDp(padding.bottom)
            )
    ) {
        if (hasTitle) {
            DrawWidgetHeader(data.config)
        }

        WidgetContainer {
            // Gap below the header: the title spacer when set, otherwise a small default
            val spacerDp = if (spacer > 0) UiHelper.intPxToDp(spacer) else UiHelper.pxToDp(3f)
            // With inner padding, no title and padding.top 12, the row gets intPxToDp(12) at its
            // top. With a title, both modes use spacerDp, which is pxToDp(3f) when spacer is 0.
            val topPadding =
                if (isInnerPadding(config)) {
                    if (hasTitle) spacerDp else UiHelper.intPxToDp(padding.top)
                } else {
                    if (hasTitle) spacerDp else 0.dp
                }
            // In inner-padding mode the row's bottom inset is the cell spacer; otherwise it is
            // zero. The column's padding.bottom applies in both modes.
            LazyRow(
                contentPadding =
                    PaddingValues(
                        start = UiHelper.intPxToDp(padding.left),
                        top = topPadding,
                        end = UiHelper.intPxToDp(padding.right),
                        bottom =
                            if (isInnerPadding(config)) UiHelper.intPxToDp(config.cell.spacer) else 0.dp
                    )
            ) {
                item {
                    // AstrologyListCell returns a composable that is invoked at once, and it
                    // receives the same holders that the card below reads.
                    AstrologyListCell(
                        config,
                        data,
                        selectedIndex,
                        showDialog,
                        astrologyName,
                        astrologyDesc,
                        astrologyDate
                    )()
                }
            }
        }

        WidgetContainer {
            // The card reads the holders' current values on each recomposition while showDialog is
            // true.
            if (showDialog.value) {
                AstrologyCard(
                    astrologyName = astrologyName.value,
                    astrologyDesc = astrologyDesc.value,
                    astrologyDate = astrologyDate.value,
                    config = config
                )
            }
        }
    }
}
