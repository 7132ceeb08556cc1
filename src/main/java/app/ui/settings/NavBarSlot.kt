/*
 * Shows the settings top bar, titled from the Settings2 screen, passing along the optional config.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.NavBarConfig
import com.brivotor.core.ui.navigation.Screen
import ui.topbar.TopBar

@Composable
fun NavBarSlot(config: NavBarConfig?) {
    TopBar(s = Screen.Settings2.title, config = config)
}
