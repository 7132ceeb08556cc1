/*
 * Drag block that snaps a swipeable state straight to a pixel offset. When run in a DragScope it
 * drags, in one step and without animation, by the gap between the target and the state's current
 * absolute offset.
 */
package app.menu

import androidx.compose.foundation.gestures.DragScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.example.core.util.SwipeableState\$snapInternalToOffset\$2", f = "TmdSwipeable.kt", l = [], m = "invokeSuspend")
internal class SnapToOffsetSuspendLambda(
    private val offsetPx: Float,
    continuation: Continuation<*>?,
    private val swipeableState: SwipeableState<Any>
) : SuspendLambda(2, continuation), (DragScope, Continuation<*>) -> Any? {

    private var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        // Each invocation gets a fresh copy bound to its own scope, so runs never share the stored
        // scope.
        val copy = SnapToOffsetSuspendLambda(offsetPx, completion, swipeableState)
        copy.scope = value
        return copy as Continuation<kotlin.Unit>
    }

    override fun invoke(scope: DragScope, continuation: Continuation<*>): Any? {
        return (create(scope, continuation) as SnapToOffsetSuspendLambda).invokeSuspend(kotlin.Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val scope = this.scope as DragScope
        // For example, a target of 300 with an absolute offset of 120 drags by 180.
        scope.dragBy(offsetPx - swipeableState.absoluteOffset.floatValue)
        return kotlin.Unit
    }
}
