// Bridge: gj.b_2 stands for the app's own modifier helpers; B is app.ui.modifier.noRippleClickable.
package gj

import androidx.compose.ui.Modifier
import app.ui.modifier.noRippleClickable

object b_2 {
    @JvmStatic
    fun B(modifier: Modifier, onClick: Function0<*>): Modifier = modifier.noRippleClickable { onClick() }
}
