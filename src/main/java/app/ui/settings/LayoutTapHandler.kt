/*
 * Pointer-input handler that waits for taps and passes each one to a callback built from the
 * item's key, layout config, items and visibility state.
 */
package app.ui.settings

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.lazy.layout.k0_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.brivotor.core.domain.model.LayoutConfig
import utils.LayoutItems

class LayoutTapHandler(
    val key: String,
    val layoutConfig: LayoutConfig,
    val items: LayoutItems,
    val isVisibleState: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The callback is created each time this gesture coroutine starts, and detectTapGestures
        // keeps suspending until pointer input is cancelled.
        detectTapGestures(onTap = k0_2(key, layoutConfig, items, isVisibleState, 3))
    }
}
