/*
 * Draws the border ring of an unselected indicator dot in the theme's border color. The stroke
 * width is converted from dp to pixels inside the draw scope, and round caps are used.
 */
package app.ui.compose2

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.getThemeColor

class IndicatorBorderDraw(private val strokeWidth: Float, private val indicator: Config.Indicator): Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // A sweep of 810 degrees is more than one full turn, so the arc is drawn as a complete
        // ring.
        drawScope.drawArc(
            color = getThemeColor(indicator.borderColorDark, indicator.borderColor),
            startAngle = 135f,
            sweepAngle = 810f,
            useCenter = false,
            style = Stroke(width = with(drawScope) { strokeWidth.dp.toPx() }, cap = StrokeCap.Round),
        )
    }
}
