/*
 * Passes the player view model, config and globals view model straight to PlayerContent, with the
 * globals model as its onPlayerViewModel argument.
 */
package app.player

import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.Config
import app.menu.GlobalsViewModel

@Composable
fun SmallPlayerContent(
    jwPlayerViewModel: JwPlayerViewModel,
    config: Config,
    globalsViewModel: GlobalsViewModel
) {
    PlayerContent(
        viewModel = jwPlayerViewModel,
        config = config,
        onPlayerViewModel = globalsViewModel
    )
}
