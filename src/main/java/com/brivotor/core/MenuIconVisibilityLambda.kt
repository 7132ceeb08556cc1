/*
 * Draws the menu button as a tap target sized by percentWidthToDp(20f). It stacks a shadow image,
 * a theme-coloured circle, and a column holding the menu icon and its label. A tap launches
 * DrawerToggleSuspend in the scope passed in, so the drawer opens or closes with that class's
 * animation, and noRippleClickable shows no ripple.
 */
package com.brivotor.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.brivotor.core.util.percentWidthToDp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.modifier.noRippleClickable
import app.ui.theme.LocalCustomTypography as LocalAppFonts
import app.ui.theme.LocalThemeColors

internal class MenuIconVisibilityLambda(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        // Horizontal padding is zero, so only the vertical padding applies. Because it comes
        // before size, it adds space outside the 20-percent square instead of shrinking it.
        val imgHeightPadding = Modifier.padding(
            horizontal = percentWidthToDp(0f).dp,
            vertical = percentWidthToDp(6.8f).dp,
        )
        // Menü simgesine tıklanınca çekmece açılıp kapanır
        val clickable = imgHeightPadding
            .size(percentWidthToDp(20f).dp)
            .noRippleClickable {
                // The click handler runs outside composition, so the suspending toggle needs the
                // scope passed in to run.
                scope.launch {
                    DrawerToggleSuspend(activity).invoke()
                }
            }

        // Children are drawn in order and centred: the shadow at the back, then the circle, then
        // the icon and label on top.
        Box(modifier = clickable, contentAlignment = Alignment.Center) {
            // ContentScale.None draws the shadow at its own size inside the box rather than
            // stretching it to fillMaxSize.
            Image(
                painter = painterResource(R.drawable.nav_circle_shadow),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.None,
            )
            // clip(CircleShape) comes before background, so the rectangular background is drawn
            // round. At 16 percent width it leaves a margin inside the 20-percent box.
            Box(
                modifier = Modifier
                    .size(percentWidthToDp(16f).dp)
                    .clip(CircleShape)
                    .background(LocalThemeColors.current.menuIconBackground, RectangleShape)
            )
            Column {
                // This spacer pushes the icon down a little from the top of the column.
                Spacer(modifier = Modifier.height(percentWidthToDp(1.2f).dp))
                // The tint uses item_text, the same colour as the label below.
                Image(
                    painter = painterResource(R.drawable.nav_menu),
                    contentDescription = "menu",
                    modifier = Modifier.size(percentWidthToDp(7.5f).dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(LocalThemeColors.current.item_text),
                )
                // If the typography local is null, the label falls back to TextStyle.Default.
                Text(
                    text = stringResource(R.string.left_menu_icon),
                    color = LocalThemeColors.current.item_text,
                    style = LocalAppFonts.current?.bottomNavItemText ?: TextStyle.Default,
                )
            }
        }
    }
}
