/*
 * Builds an Android TextView that shows HTML with clickable links, for embedding in Compose. Size,
 * font, colour and line spacing come from the constructor. A pre-draw listener on the view tree
 * gets the view and an int state, so it can run before each draw.
 */
package app.ui

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getFontScaleOffset
import app.ui.theme.AppFonts

class HtmlTextViewFactory(
    val textSizeOffset: Int,
    val fontName: String,
    val html: String,
    val color: Color,
    val visibleState: MutableIntState
) : Function1<Context, TextView> {
    override fun invoke(context: Context): TextView {
        val textView = TextView(context)
        textView.movementMethod = LinkMovementMethod.getInstance()
        // TextView's float text size is in sp. Example: font scale offset 2 plus textSizeOffset 10
        // gives 12 × 0.25 = 3 percent of screen width, converted to dp, whose number is then used
        // as sp.
        textView.textSize =
            UiHelper.percentWidthToDp((getFontScaleOffset() + textSizeOffset) * 0.25f).value
        textView.typeface = AppFonts.resolveTypeface(fontName)
        val span = Html.fromHtml(html, 0)
        textView.text = span
        textView.setTextColor(color.toArgb())
        // Adds no extra space and sets a 1.2 multiplier, so each line is 20% taller than the
        // font's own spacing.
        textView.setLineSpacing(0f, 1.2f)
        val observer = textView.viewTreeObserver
        observer.addOnPreDrawListener(LineCountListener(textView, visibleState))
        textView.linksClickable = true
        return textView
    }
}
