package app.ui

import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** `AndroidView` update block that applies the colour to the text view. */
class TextColorSetter2(val color: Long) : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        // The Long colour is turned into the Int that setTextColor takes, on every update.
        view.setTextColor(Color(color.toULong()).toArgb())
    }
}
