/*
 * Draws a full-width title bar. The static title is centred and an exit icon sits at the top end.
 * The background comes from the injected globals view model, while the text colour, size and font
 * come from the parameters.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.di.DrawableResources
import app.menu.GlobalsViewModel
import app.ui.modifier.noRippleClickable
import app.ui.theme.AppFonts
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Static
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.lineHeightOf
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.parseColor

/**
 * Title bar showing the static title and an exit icon.
 */
@Composable
fun TitleBarContent(
    sizeLevel: Int,
    titleColor: Color,
    config: Config,
    staticModel: Static,
    fontKey: String,
) {
    // The view model comes from the enclosing Hilt scope, so the bar background follows
    // globals.colors.background and never a colour from config.
    val globals: GlobalsViewModel = hiltViewModel()
    // The Box fills the width and gets a scaled padding of 2 on every side. Its two children are
    // placed with align, so the icon overlaps the title area and does not push the title aside.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(globals.colors.background, RectangleShape)
            .padding(scaledDp(2f))
    ) {
        // A null title is shown as empty text. The font size and line height both come from the
        // same scaledDp(sizeLevel) value converted to sp, so the line height scales with the font
        // size.
        Text(
            text = staticModel.title.orEmpty(),
            modifier = Modifier.align(Alignment.Center),
            color = titleColor,
            fontSize = dpToSp(scaledDp(sizeLevel)),
            fontFamily = AppFonts.fontWeightFromName(fontKey),
            lineHeight = lineHeightOf(dpToSp(scaledDp(sizeLevel)))
        )

        // The icon is a fixed scaled 7 square. Its tint always uses config.title.fontColorDark,
        // not the titleColor parameter.
        Image(
            painter = painterResource(DrawableResources.svg_common_exit),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(scaledDp(7f))
                .noRippleClickable { },
            colorFilter = ColorFilter.tint(parseColor(config.title.fontColorDark))
        )
    }
}
