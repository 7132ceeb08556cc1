/*
 * Compose helpers that draw parts of a stats widget: a two-line label and value column, a titled
 * strip of colored result blocks, and a styled team card. The team card takes its outer background
 * and padding from data.config.widget, and its shape, shadow, border and width from
 * data.config.cell. It then stacks ConfigWidgetContent above TeamInfoContent inside that card. The
 * functions share no state and build each layout only from their arguments on every composition.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.widthFractionToDp
import app.di.StringIds
import app.ui.theme.AppFonts
import textutil.TextSizes
import app.ui.colors.ThemeColors
import app.ui.skeleton.ThemedSurface

object StatsWidgets {

    /**
     * Being a RowScope extension lets the column take a row weight, so it can only be called
     * inside a Row.
     */
    @Composable
    fun RowScope.renderLabelValue(label: String, value: String) {
        // Weighted children split the row's leftover width in proportion to their weights, so two
        // of these side by side get equal halves.
        Column(
            modifier = Modifier.weight(0.5f),
            verticalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(1.0f))
        ) {
            // The label uses size 3.0 and the value 3.5, each with a line height from
            // TextSizes.lineHeight at the same number, so the value reads slightly larger than its
            // caption.
            Text(
                text = label,
                style = TextStyle(
                    color = ThemeColors.labelColor,
                    fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.0f)),
                    fontFamily = AppFonts.fontWeightFromName("medium"),
                    lineHeight = TextSizes.lineHeight(3.0f)
                )
            )
            Text(
                text = value,
                style = TextStyle(
                    color = ThemeColors.valueColor,
                    fontSize = UiHelper.dpToSp(UiHelper.dpToPx(3.5f)),
                    fontFamily = AppFonts.fontWeightFromName("medium"),
                    lineHeight = TextSizes.lineHeight(3.5f)
                )
            )
        }
    }

    /**
     * Draws a title followed by one small block per entry in icons.
     */
    @Composable
    fun renderFormIndicators(icons: List<String?>?) {
        // A null or empty list draws nothing at all, not even the title.
        if (!icons.isNullOrEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(0.5f))) {
                val performance = stringResource(StringIds.performance)
                Text(
                    text = performance,
                    style = TextStyle(
                        color = ThemeColors.titleColor,
                        fontSize = UiHelper.dpToSp(UiHelper.dpToPx(2.75f)),
                        fontFamily = AppFonts.fontWeightFromName("medium")
                    )
                )
                // Clipping the whole row rounds only the outer ends of the strip, while the gaps
                // between blocks stay square.
                Row(
                    modifier = Modifier.clip(RoundedCornerShape(UiHelper.dpToPx(4.0f))),
                    horizontalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(0.5f))
                ) {
                    // Every entry takes a slot, so for ["W", null, "L"] three blocks are laid out
                    // and the middle one is invisible; this keeps positions aligned.
                    for (type in icons) {
                        // Win, loss and draw each get their own color
                        val iconColor = when (type) {
                            "W" -> ThemeColors.winColor
                            "L" -> ThemeColors.lossColor
                            "D" -> ThemeColors.drawColor
                            else -> Color.Transparent
                        }
                        Spacer(
                            modifier = Modifier
                                .width(UiHelper.dpToPx(1.8f))
                                .height(UiHelper.dpToPx(2.5f))
                                .background(iconColor, RectangleShape)
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws nothing unless both data.config and data.teamInfo are non-null.
     */
    @Composable
    fun renderTeamWidget(data: Data) {
        val config = data.config ?: return
        if (data.teamInfo == null) return
        val borderIsActive = config.cell.borderIsActive
        val parseColor = UiHelper.parseColor(config.cell.borderColor)
        // An inactive border gets a transparent color here and a zero width below, so it neither
        // shows nor takes space.
        val color = if (borderIsActive) parseColor else Color.Transparent
        ThemedSurface(
            modifier = UiHelper.applyPadding(UiHelper.applyThemeBackground(Modifier.fillMaxWidth(1.0f), config.widget.bgColorDark, config.widget.bgColorLight), config.widget.padding),
            content = {
                val shadowDp = UiHelper.quarterUnitsToDp(config.cell.shadowRate)
                val themeColor = getThemeColor(config.cell.bgColorDark, config.cell.bgColorLight)
                val radiusDp = UiHelper.quarterUnitsToDp(config.cell.radius)
                val strokeDp = if (config.cell.borderIsActive) UiHelper.dpToPx(0.25f) else 0.dp
                val shapeAttribute = RoundedCornerShape(radiusDp)

                Surface(
                    modifier = Modifier.width(widthFractionToDp(config.cell.ratio)),
                    shape = shapeAttribute,
                    color = themeColor,
                    shadowElevation = shadowDp,
                    border = BorderStroke(strokeDp, color)
                ) {
                    // The config content sits above the team info inside the same card.
                    Column { ConfigWidgetContent(config); TeamInfoContent(data)(currentComposer, 0) }
                }
            }
        )
    }
}
