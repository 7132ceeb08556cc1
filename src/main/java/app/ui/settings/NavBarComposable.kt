/*
 * Shows the top bar for the settings screen, titled from Screen.Settings2 and styled by the given
 * NavBarConfig.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.NavBarConfig
import com.brivotor.core.ui.navigation.Screen
import ui.topbar.TopBar

@Composable
fun NavBarComposable(
    navBarConfig: NavBarConfig
) {

    val title = Screen.Settings2.title

    TopBar(s = title, config = navBarConfig)

}
