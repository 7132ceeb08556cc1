/*
 * Moves the popup vertically with each pan while swiping is enabled, and closes the popup once the
 * drag goes far enough. Only the y part of the offset ever changes.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.brivotor.core.App
import com.brivotor.core.util.UiHelper
import kotlin.jvm.internal.Ref

class SwipeOffsetHandler(
    private val controller: JwPlayerViewModel,
    private val offsetRef: Ref.BooleanRef,
    private val offsetState: MutableState<Offset>
) : Function4<Offset, Offset, Float, Float, Unit> {

    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float
    ) {
        if (controller.isSwipeEnabled()) {
            // An unspecified offset or pan has no usable coordinates, so that gesture event is
            // ignored.
            if (offsetState.value == Offset.Unspecified ||
                pan == Offset.Unspecified
            ) return

            try {
                val dx = offsetState.value.x
                val dy = offsetState.value.y
                val newOffset = dy + pan.y

                offsetState.value = Offset(dx, newOffset)

                // Close once the vertical drag passes an eighth of the screen in either direction
                if ((offsetState.value.y + pan.y > UiHelper.maxScreenDimension / 8 ||
                            offsetState.value.y + pan.y < UiHelper.maxScreenDimension / -8) && !offsetRef.element
                ) {
                    // The flag is set before popping so that later events from the same drag
                    // cannot pop the back stack a second time.
                    offsetRef.element = true
                    controller.globals.selectedContent = null
                    App.instance.state.popBackStack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
