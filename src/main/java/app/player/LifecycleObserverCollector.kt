/*
 * Turns the view model's Compose player state into a flow and feeds each value to a
 * PlayerStateCollector for the given scope.
 */
package app.player

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class LifecycleObserverCollector(
    private val viewModel: JwPlayerViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        snapshotFlow { viewModel.playerState.value }
            .collect(PlayerStateCollector(viewModel, scope))
    }
}
