/*
 * Places a measured child at the origin during layout. It passes along the current animated value
 * read from the shared ChangeSizeState.
 */
package app.animation

import androidx.compose.runtime.q3_2

class ChildPlacementLambda(
    val child: androidx.compose.ui.layout.z_2,
    val sizeState: ChangeSizeState
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        // Read at placement time, so each placement pass uses the latest value. The cast requires
        // the state to be a q3_2.
        val animatedSize = (sizeState.animatedSize as q3_2).e()
        scope.q(child, 0, 0, animatedSize)
    }

}
