package app.menu

class ColorRadiusDraw(
    val color: Long,
    val alphaProvider: () -> Any?
) : (Any?) -> Any? {

    override fun invoke(drawScope: Any?): Any? {
        val scope = drawScope as f2.d_2
        // Alpha is read at draw time, so a changing provider needs no new instance; it must return
        // a Number.
        val alpha = (alphaProvider.invoke() as Number).toFloat()

        scope.drawRect(
            androidx.compose.ui.graphics.Color(color.toULong()),
            alpha = alpha
        )
        return Unit
    }

}
