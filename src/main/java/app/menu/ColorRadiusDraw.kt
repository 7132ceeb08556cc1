/*
 * Draw callback that fills the whole DrawScope with one color, converting the Long to a Compose
 * Color, at an alpha it reads from alphaProvider on every call.
 */
package app.menu

import androidx.compose.ui.graphics.drawscope.DrawScope

class ColorRadiusDraw(
    val color: Long,
    val alphaProvider: () -> Any?
) : (Any?) -> Any? {

    override fun invoke(drawScope: Any?): Any? {
        val scope = drawScope as DrawScope
        val alpha = (alphaProvider.invoke() as Number).toFloat()

        scope.drawRect(
            androidx.compose.ui.graphics.Color(color.toULong()),
            alpha = alpha
        )
        return Unit
    }

}
