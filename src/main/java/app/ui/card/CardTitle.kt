/*
 * Renders a card's title as one tappable text line inside a full-width column that is painted with
 * the widget's dark and light background colors. The text comes from cardData.title, and its font
 * size, line height, weight, color and line limit come from config.title, with sizes scaled
 * through wdp and converted with dpToSp. Tapping the title passes the whole CellData to
 * handleCellClick.
 */
package app.ui.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.cell.handleCellClick
import app.ui.common.resolveColor
import app.ui.modifier.noRippleClickable as onTap
import app.ui.theme.fontWeightFromName
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.lightenColor
import com.brivotor.core.util.applyThemeBackground as themeAwareBackground
import com.brivotor.core.util.scaledDp as wdp

@Composable
fun drawCardTitle(
    data: CellData
) {
    val config = data.config


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .themeAwareBackground(
                config.widget.bgColorDark,
                config.widget.bgColorLight,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null title becomes an empty string, so the Text is still laid out with no visible
        // content.
        val titleText = data.cardData.title ?: ""
        // Only the dark font color is passed here; resolveColor receives the whole config
        // alongside it.
        val textColor = resolveColor(
            config,
            config.title.fontColorDark
        )
        val textFontWeight = fontWeightFromName(config.title.fontType)
        val textFontSize = wdp(config.title.fontSize).dpToSp()
        // Line height starts from the same scaled font size as textFontSize and is then passed
        // through lightenColor.
        val lineHeight = wdp(config.title.fontSize).dpToSp().lightenColor()
        // Keying remember on data keeps the same click lambda across recompositions and rebuilds
        // it only when a different CellData arrives, so the handler never acts on stale data.
        val onTitleClick = remember(data) { { handleCellClick(data) } }

        // The end padding of wdp(2f) keeps the text off the right edge, and Ellipsis truncates any
        // text that runs past maxLines.
        Text(
            modifier = Modifier
                .padding(start = 0.dp, end = wdp(2f))
                .background(Color.Transparent)
                .align(Alignment.Start)
                .onTap(onTitleClick),
            text = titleText,
            color = textColor,
            fontSize = textFontSize,
            fontFamily = textFontWeight,
            maxLines = config.title.maxLines,
            overflow = TextOverflow.Ellipsis,
            lineHeight = lineHeight,
        )
    }
}
