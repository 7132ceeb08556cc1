/*
 * Returns a factory that builds a centred TextView. The view shows the menu search title in the
 * configured font and the given colour, and is created from a supplied Context.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.theme.AppFonts
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.MenuSearch
import com.brivotor.core.util.UiHelper

fun TitleTextFactory(
    config: Config,
    menuSearch: MenuSearch,
    textColor: Color,
): (Context) -> TextView =
    { context ->
        TextView(context).apply {
            // The config font size in pixels is converted to dp and then to sp, because TextView's
            // textSize setter takes sp.
            textSize = UiHelper.dpToSp(UiHelper.intPxToDp(config.title.fontSize)).value
            typeface = AppFonts.resolveTypeface(config.title.fontType)
            text = menuSearch.title
            this.setTextColor(textColor.toArgb())
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }
