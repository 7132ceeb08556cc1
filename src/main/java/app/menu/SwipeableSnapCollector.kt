package app.menu

import app.ui.DataScreen
import kotlinx.coroutines.flow.FlowCollector

class SwipeableSnapCollector<T> constructor(
    val anchors: DataScreen,
    val state: SwipeableState<T>
) : FlowCollector<Map<Float, T>> {
    /**
     * Snaps [state] to the offset that [map] associates with the target value, then makes
     * that value the current one.
     *
     * @throws IllegalArgumentException if the target value does not have an associated anchor.
     */
    suspend fun snapTo(map: Map<Float, T>) {
        val targetValue = findAnchorOffset(anchors, map)
        if (targetValue == null)
            throw IllegalArgumentException("The target value must have an associated anchor.")

        state.snapInternalToOffset(targetValue)
        state.updateCurrentValue(anchors)
    }

    /**
     * Every emitted anchor map snaps immediately, without animation. A map lacking the target
     * anchor fails the collecting flow with IllegalArgumentException.
     */
    override suspend fun emit(map: Map<Float, T>) {
        snapTo(map)
    }
}
