/*
 * Draws a toggle switch into a DrawScope in three layers: a rounded body in the on or off color,
 * an optional inset layer, and a white thumb. The caller supplies the thumb's x position through
 * offset, so any motion comes from outside. The thumb is centred on the height of the whole draw
 * area, not on h.
 */
package app.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

internal fun drawThemeToggle(
    drawScope: DrawScope,
    check: MutableState<Boolean>,
    onColor: Color,
    offColor: Color,
    w: Dp,
    h: Dp,
    cor: Dp,
    thumbRadius: Dp,
    offset: State<Float>,
    withInner: Boolean
) {
    // Sizes come in as Dp and are turned into pixels with the scope's density.
    val width = with(drawScope) { w.toPx() }
    val height = with(drawScope) { h.toPx() }
    val corner = with(drawScope) { cor.toPx() }

    // 1. Arka Plan (Switch Gövdesi)
    drawScope.drawRoundRect(
        color = if (!check.value) offColor else onColor,
        size = Size(width, height),
        cornerRadius = CornerRadius(corner, corner)
    )

    // 2. "Inner" Efekti
    if (withInner) {
        val innerWidth = width * 0.9f
        val innerHeight = height * 0.9f
        // With a 100 by 40 px body, the inner rect is 90 by 36 px, inset 5 by 2 px, so it stays
        // centred.
        val innerOffset = Offset(width * 0.05f, height * 0.05f)

        drawScope.drawRoundRect(
            color = if (!check.value) Color.Black else onColor,
            topLeft = innerOffset,
            size = Size(innerWidth, innerHeight),
            cornerRadius = CornerRadius(corner, corner)
        )
    }

    // 3. Yuvarlak Buton (Thumb)
    drawScope.drawCircle(
        color = Color.White,
        radius = with(drawScope) { thumbRadius.toPx() },
        center = Offset(offset.value, drawScope.size.height / 2)
    )
}
