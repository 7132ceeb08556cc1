/*
 * Implements a Compose pointer input handler that calls g2_2.d with itself, two nulls and a z_2
 * built from the view model.
 */
package app.player

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import f0.g2_2

class PlayerPointerInputHandler(private val viewModel: JwPlayerViewModel) : PointerInputEventHandler {
    override suspend fun q2.a0_2.invoke() {
        g2_2.d(
            this,
            null,
            null,
            androidx.compose.foundation.lazy.layout.z_2(viewModel, 13)
        )
    }
}
