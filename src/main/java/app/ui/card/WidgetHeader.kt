/*
 * Draws a widget's header as one full-width row. The left side holds an optional icon and the
 * title text, with an optional logo centered over the text. The right side is produced by
 * renderWidgetMore, which receives the config and the title text. The outer column takes its left
 * and right padding from the widget's padding settings, adds top padding only when hasTopPadding
 * says so, and never adds bottom padding. Sizes are scaled with wdp, and colors are chosen from
 * dark and light pairs through getThemeColor.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.cell.renderWidgetMore
import app.ui.common.hasTopPadding
import app.ui.skeleton.CellImage
import app.ui.theme.fontWeightFromName
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.lightenColor
import com.brivotor.core.util.rememberImage
import com.brivotor.core.util.applyThemeBackground as themedBackground
import com.brivotor.core.util.toTextAlignment
import com.brivotor.core.util.scaledDp as wdp

@Composable
fun drawWidgetHeader(config: Config) {
    val wt = config.widgetTitle
    val wm = config.widgetMore
    val icon = wt.icon
    val logo = wt.logo

    if (config.widget.bgImage.isNullOrEmpty()) {
        // No background image; the resulting modifier is not applied
        Modifier
            .themedBackground(
                dark = config.widget.bgColorDark,
                light = config.widget.bgColorLight,
            )
    }
    // When this is false, the top padding is 0.dp whatever config.widget.padding.top holds.
    val showTopPadding = hasTopPadding(config)
    Column(
        modifier = Modifier.padding(
            start = wdp(config.widget.padding.left),
            end = wdp(config.widget.padding.right),
            top = if (showTopPadding) wdp(config.widget.padding.top) else 0.dp,
            bottom = 0.dp
        ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // SpaceBetween pushes the title group to the start and the renderWidgetMore content to the
        // end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leave room for the "more" section when it has content
            val textWeight =
                if (wm.text.isNotEmpty() || wm.icon.isActive) 0.72f
                else 1f

            // This inner row is the only weighted child of the outer row, so it is measured after
            // the unweighted "more" content has been laid out.
            Row(
                modifier = Modifier.weight(textWeight),
                horizontalArrangement = Arrangement.spacedBy(wdp(1.5f)),

                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon
                if (icon.isActive) {
                    val iconPainter = rememberImage(icon.image)
                    // The icon is tinted only when isColorFilter is set, using the theme color
                    // picked from its dark and light tint values; otherwise it draws with its own
                    // colors. The empty contentDescription gives it no accessibility label.
                    Image(
                        painter = iconPainter,
                        contentDescription = "",
                        modifier = Modifier.size(wdp(wt.icon.size)),
                        colorFilter = if (icon.isColorFilter) ColorFilter.tint(
                            getThemeColor(
                                icon.tintColorDark, icon.tintColorLight
                            )
                        ) else null,
                    )

                }

                // The Box stacks the logo on top of the full-width title text, both centered in
                // the same area.
                Box(contentAlignment = Alignment.Center) {

                    Text(
                        text = wt.text,
                        modifier = Modifier.fillMaxWidth(),
                        color = getThemeColor(wt.fontColorDark, wt.fontColorLight),
                        fontSize = wdp(wt.fontSize).dpToSp(),
                        fontFamily = fontWeightFromName(config.widgetTitle.fontType),
                        textAlign = toTextAlignment(wt.align),
                        lineHeight = wdp(wt.fontSize).dpToSp().lightenColor(),
                    )

                    // Logo
                    if (logo.isActive) {
                        // logo.size is read as "WxH". For example, "40x20" splits into ["40",
                        // "20"] and gives 40 by 20. A string with no "x" yields a single part and
                        // falls back to 30 by 30. Extra parts such as "40x20x5" are ignored. A
                        // non-numeric part makes toInt throw NumberFormatException.
                        val logoSize = run {
                            val parts = logo.size.split("x")
                            val w = if (parts.isNotEmpty() && parts.size > 1) parts[0].toInt() else 30
                            val h = if (parts.isNotEmpty() && parts.size > 1) parts[1].toInt() else 30
                            w to h

                        }
                        // Both logo dimensions go through wdp, so the parsed numbers are scaled
                        // the same way as the other header sizes.
                        CellImage(

                            imageUrl = logo.image,
                            contentScale = ContentScale.Fit,

                            modifier = Modifier
                                .size(wdp(logoSize.first), wdp(logoSize.second))
                                .align(Alignment.Center)
                        )
                    }
                }
            }
            // This call fills the end of the row and also receives the title text.
            renderWidgetMore(config, wt.text)
        }
    }
}
