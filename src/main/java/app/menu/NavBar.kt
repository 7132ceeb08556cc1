package app.menu

import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.NavBarConfig
import ui.topbar.TopBar

/** A page's top bar as its nav bar config describes it. */
@Composable
fun NavBar(navBarConfig: NavBarConfig?, globalsVM: GlobalsViewModel) {
    TopBar(config = navBarConfig)
}
