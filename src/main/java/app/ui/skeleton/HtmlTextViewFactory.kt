/*
 * Builds a TextView that renders an HTML string with clickable links, a fixed color, a typeface
 * resolved from fontName, and a text size derived from getFontScaleOffset plus sizeOffset. The
 * class is itself a (Context) -> TextView, so an instance can be passed wherever such a function
 * is expected, and it creates a fresh view on each call.
 */
package app.ui.skeleton

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.theme.AppFonts
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getFontScaleOffset

class HtmlTextViewFactory(
    private val color: Color,
    private val fontName: String,
    private val html: String,
    private val sizeOffset: Int
) : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return TextView(context).apply {
            // Tıklanabilir linkleri aktif eder
            movementMethod = LinkMovementMethod.getInstance()
            
            // Renk ve Font ayarları
            setTextColor(color.toArgb())
            val fontScale = getFontScaleOffset()
            // The offset sum is quartered before the width conversion; for example, offset 0 and
            // sizeOffset 16 give 4f. The resulting Dp value is passed to setTextSize, which reads
            // it as sp.
            setTextSize(
                UiHelper.percentWidthToDp((fontScale + sizeOffset).times(0.25f)).value
            )
            typeface = AppFonts.resolveTypeface(fontName)

            // HTML içeriği bas
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            
            // Satır aralığını açıyoruz (1.2x)
            setLineSpacing(0f, 1.2f)
        }
    }
}
