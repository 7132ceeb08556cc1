package app.ui

import android.widget.TextView

/** `AndroidView` update block that applies the colour to the text view. */
class TextColorSetter2(val color: Long) : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        // The Long colour is turned into the Int that setTextColor takes, on every update.
        view.setTextColor(a2.g_2.a0(color))
    }
}
