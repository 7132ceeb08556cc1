/*
 * Creates an Android TextView for a tab title whenever it is called with a Context. The view's
 * text size and font come from the config's title style, its text from the tab, and its color from
 * the packed color value. The text is centered horizontally and vertically.
 */
package app.ui

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.theme.resolveTypeface
import com.brivotor.core.domain.cellmodel.TabData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.scaledFontSize
import com.brivotor.core.util.toTextUnit

/**
 * Builds the title view of a tab; the configured font is used only when the
 * tab is [selected], otherwise the medium font.
 */
class TabTitleFactory(
  @JvmField val config: Config,
  @JvmField val selected: Boolean,
  @JvmField val tab: TabData,
  @JvmField val textColor: Long,
) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? = (p1 as Context).let { context ->
    TextView(context).apply {
      // The configured title font size is scaled first and then turned into a text unit, whose raw
      // value becomes the TextView size.
      textSize = toTextUnit(scaledFontSize(config.title.fontSize)).value
      val strong: Typeface? = config.title.fontType.resolveTypeface()
      val normal: Typeface? = "medium".resolveTypeface()
      typeface = if (!selected) normal else strong
      text = tab.title
      // textColor holds a packed Compose Color; reinterpreting it as ULong rebuilds that Color,
      // and toArgb turns it into the int the TextView needs.
      setTextColor(Color(textColor.toULong()).toArgb())
      textAlignment = View.TEXT_ALIGNMENT_CENTER
      // Horizontal centering comes from textAlignment, and vertical centering comes from gravity.
      gravity = Gravity.CENTER_VERTICAL
    }
  }
}
