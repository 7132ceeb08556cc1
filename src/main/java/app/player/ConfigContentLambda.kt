/*
 * Wraps a view model and config so Compose can render PlayerContent through one Content call.
 */
package app.player

import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.Config

class ConfigContentLambda(
    private val viewModel: FenbenixPlayerViewModel,
    private val config: Config
) {

    @Composable
    fun Content() {
        PlayerContent(viewModel, config)
    }
}
