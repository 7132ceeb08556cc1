/*
 * Coroutine state holder for SwipeableState.processNewAnchors. It keeps the owner, the anchor map,
 * the offset and the resume label across suspensions so the function can continue where it
 * stopped.
 */
package app.menu

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.example.core.util.SwipeableState", f = "TmdSwipeable.kt", l = [146, 170, 173], m = "processNewAnchors\$app_SampleReleaseHms")
internal class ProcessNewAnchorsContinuation<T>(private val anchorsOwner: SwipeableState<T>, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {

    var anchorsOwnerRef: SwipeableState<T>? = null
    var anchors: Map<*, *>? = null
    var offset: Float = 0f
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks the call as a resumption of this continuation rather than a
        // fresh start.
        label = label or Int.MIN_VALUE
        return anchorsOwner.processNewAnchors(null, null, this)
    }
}
