/*
 * Sets a TextView's maxLines to the value held from construction.
 */
package app.ui

import android.widget.TextView

class MaxLinesSetter(val maxLines: Int) : Function1<TextView, Unit> {
    override fun invoke(textView: TextView) {
        textView.maxLines = maxLines
    }
}
