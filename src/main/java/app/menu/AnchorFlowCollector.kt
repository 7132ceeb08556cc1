/*
 * Decides where a swipeable state settles when a new anchor map arrives. It picks the anchor
 * nearest the current offset, then either hands the matching value to AnchorTargetCollector or
 * animates back to the current value's offset.
 */
package app.menu

import kotlinx.coroutines.flow.FlowCollector

internal class AnchorFlowCollector<T>(private val anchorsState: SwipeableState<T>, private val threshold: Float) : FlowCollector<Map<Float, T>> {
    override suspend fun emit(value: Map<Float, T>) {
        val value1 = value
        val state = anchorsState
        // The !! throws when the current value has no offset in the new map.
        val prevOffset = getOffset(state.currentValue.value, value1)!!
        val currentOffset = state.offset.value
        val nearestAnchor = findNearestAnchor(
            currentOffset,
            prevOffset,
            value1.keys,
            state.thresholds.value,
            threshold,
            state.velocityThreshold.floatValue
        )
        val newTarget = value1[nearestAnchor]
        val delegateFlow = state.delegateFlow
        if (newTarget != null && state._canSwipe.invoke(newTarget)) {
            state.latestAnchors.collect(AnchorTargetCollector(newTarget, state, delegateFlow))
            return
        }
        state.animateInternalToOffset(prevOffset, delegateFlow)
    }
}
