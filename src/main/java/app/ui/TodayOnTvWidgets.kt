@file:JvmName("TodayOnTvWidgets")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.ui.card.drawWidgetHeader
import app.ui.theme.AppFonts
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.TodayOnTv
import com.brivotor.core.domain.model.TodayOnTvData
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.scaledFontSize

/**
 * The today-on-TV widget: the widget header, then each day's date and its matches on TV.
 * Nothing is drawn without a config or days.
 */
@Composable
fun TodayOnTvWidget(data: Data) {
    val config = data.config ?: return
    val days = data.todayOnTv ?: return
    Column(
        modifier = Modifier
            .applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight)
            .applyPadding(config.widget.padding)
            .fillMaxWidth()
    ) {
        drawWidgetHeader(config)
        renderDateList(days, config)
    }
}

/** Each day's date text in the title style, followed by one cell per programme. */
@Composable
fun renderDateList(days: List<TodayOnTvData>, config: Config) {
    days.forEach { day ->
        Text(
            text = day.date ?: "",
            color = getThemeColor(config.title.fontColorDark, config.title.fontColorLight),
            fontSize = UiHelper.toSp(scaledFontSize(config.title.fontSize)),
            fontFamily = AppFonts.fontFamily(config.title.fontType),
            maxLines = 1,
        )
        day.programs?.forEach { program -> renderCell(config, program) }
    }
}

/** One programme: time and channel on the left, the match on the right, on the cell background. */
@Composable
fun renderCell(config: Config, program: TodayOnTv) {
    Row(
        modifier = Modifier
            .applyThemeBackground(config.cell.bgColorDark, config.cell.bgColorLight)
            .fillMaxWidth()
            .padding(vertical = UiHelper.dpToPx(1.0f)),
        horizontalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(2.0f)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        renderTimeAndChannel(program)
        renderMatchRow(program)
    }
}

/** The start time over the channel's name. */
@Composable
fun renderTimeAndChannel(program: TodayOnTv) {
    Column {
        Text(
            text = program.time ?: "",
            fontSize = UiHelper.toSp(UiHelper.dpToPx(3.5f)),
            fontFamily = AppFonts.fontFamily("bold"),
            maxLines = 1,
        )
        Text(
            text = program.channel ?: "",
            fontSize = UiHelper.toSp(UiHelper.dpToPx(3.0f)),
            fontFamily = AppFonts.fontFamily("medium"),
            maxLines = 1,
        )
    }
}

/** "Home - Away" on one line. */
@Composable
fun renderMatchRow(program: TodayOnTv) {
    Text(
        text = "${program.homeTeamName ?: ""} - ${program.awayTeamName ?: ""}",
        fontSize = UiHelper.toSp(UiHelper.dpToPx(3.5f)),
        fontFamily = AppFonts.fontFamily("medium"),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
