/*
 * Draws an article's date information inside a ConfigBox, styled from config.date. showDetailDate
 * shows a single row: an optional label plus either the modified or the created date, chosen by
 * isModified. showDateLines shows a label-and-value row for each date that is present. Both draw
 * nothing when data has no detailDate or config, or when both date strings are null or blank.
 */
@file:JvmName("DetailDateKt")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.getFontScaleOffset
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.UiHelper
import app.ui.ConfigBox
import app.ui.theme.fontFamilyFromName as toFontFamily
import com.brivotor.core.R

@Composable
fun showDetailDate(data: Data) {
    val detailDate = data.detailDate ?: return
    val config = data.config ?: return
    // Font size is the configured date size plus the font size setting's offset, scaled
    // once and reused for every text here.
    val dateFontSize = UiHelper.toSp(UiHelper.quarterUnitsToDp(config.date.fontSize + getFontScaleOffset()))
    // A null isModified counts as false, so the created date and the entry_date label are used.
    val isModifiedDate = detailDate.isModified ?: false
    val modifiedDate = detailDate.modifiedDateStr ?: ""
    val createdDate = detailDate.createdDateStr ?: ""
    val prefix = config.date.isPrefixActive

    // The box appears if either string has text, even when the chosen one is empty: with
    // isModified true, modifiedDateStr null and a created date set, the row shows only the label
    // and an empty date.
    if (modifiedDate.isNotBlank() || createdDate.isNotBlank()) {
        ConfigBox(config) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The label is shown only when the prefix flag is on, and its text follows the
                // same isModified choice as the date value.
                if (prefix) {
                    Text(
                        text = stringResource(if (isModifiedDate) R.string.last_update else R.string.entry_date),
                        color = getThemeColor(config.date.fontColorDark, config.date.fontColorLight),
                        fontSize = dateFontSize,
                        fontFamily = config.date.fontType.toFontFamily(),
                        lineHeight = dateFontSize * 1.25,
                    )
                }

                val dateText = if (isModifiedDate) modifiedDate else createdDate
                // Placed after the optional label and aligned to the end; like the label, its line
                // height is 1.25 times the font size, so 16.sp gives 20.sp lines.
                Text(
                    text = dateText,
                    color = getThemeColor(config.date.fontColorDark, config.date.fontColorLight),
                    fontSize = dateFontSize,
                    fontFamily = config.date.fontType.toFontFamily(),
                    textAlign = TextAlign.End,
                    lineHeight = dateFontSize * 1.25,
                )
            }
        }
    }
}

@Composable
fun showDateLines(data: Data) {
    val detailDate = data.detailDate ?: return
    val config = data.config ?: return
    // Uses the same font size rule as showDetailDate, but line height here comes from
    // UiHelper.lineHeightFor instead of a fixed 1.25 factor.
    val dateFontSize = UiHelper.toSp(UiHelper.quarterUnitsToDp(config.date.fontSize + getFontScaleOffset()))
    // createdDate is read from modifiedDateStr and modifiedDate from createdDateStr; the rows
    // below pair the entry_date label with createdDateStr and last_update with modifiedDateStr.
    val createdDate = detailDate.modifiedDateStr ?: ""
    val modifiedDate = detailDate.createdDateStr ?: ""

    // The outer check ignores whitespace-only strings, but each row only checks for emptiness, so
    // a whitespace-only date still gets its own row when the other date has text.
    if (createdDate.isNotBlank() || modifiedDate.isNotBlank()) {
        ConfigBox(config) {
            // Rows are stacked with a scaled 1f gap; either row can be absent, leaving a single
            // row.
            Column(verticalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(1f))) {

                if (modifiedDate.isNotEmpty()) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = stringResource(R.string.entry_date),
                            color = getThemeColor(config.date.fontColorDark, config.date.fontColorLight),
                            fontSize = dateFontSize,
                            fontFamily = config.date.fontType.toFontFamily(),
                            lineHeight = UiHelper.lineHeightFor(dateFontSize)
                        )
                        Text(
                            text = modifiedDate,
                            color = getThemeColor(config.date.fontColorDark, config.date.fontColorLight),
                            fontSize = dateFontSize,
                            fontFamily = config.date.fontType.toFontFamily(),
                            lineHeight = UiHelper.lineHeightFor(dateFontSize)
                        )
                    }
                }

                if (createdDate.isNotEmpty()) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = stringResource(R.string.last_update),
                            color = getThemeColor(config.date.fontColorDark, config.date.fontColorLight),
                            fontSize = dateFontSize,
                            fontFamily = config.date.fontType.toFontFamily(),
                            lineHeight = UiHelper.lineHeightFor(dateFontSize)
                        )
                        Text(
                            text = createdDate,
                            color = getThemeColor(config.date.fontColorDark, config.date.fontColorLight),
                            fontSize = dateFontSize,
                            fontFamily = config.date.fontType.toFontFamily(),
                            lineHeight = UiHelper.lineHeightFor(dateFontSize)
                        )
                    }
                }
            }
        }
    }
}
