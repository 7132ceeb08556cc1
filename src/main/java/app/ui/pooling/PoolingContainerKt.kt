/*
 * Keeps one listener holder per view in a view tag and releases every listener across a view's
 * subtree.
 */
package app.ui.pooling

import android.view.View
import androidx.core.view.allViews

val poolingContainerListenerTag: Int = R.id.pooling_container_listener_holder_tag

val isPoolingContainerTag: Int = R.id.is_pooling_container_tag

// Releases the listeners of this view and of all its descendants, last added first.
fun View.notifyPoolingContainerListeners() {
    for (child in allViews) {
        val listeners = child.getPoolingContainerListenerHolder().listeners
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].onRelease()
        }
    }
}

/**
 * Creates and tags a holder on first request. The release loop therefore attaches empty holders to
 * descendants that had none.
 */
fun View.getPoolingContainerListenerHolder(): PoolingContainerListenerHolder {
    val tagId = poolingContainerListenerTag
    val existing = getTag(tagId) as PoolingContainerListenerHolder?
    if (existing != null) return existing
    val holder = PoolingContainerListenerHolder()
    setTag(tagId, holder)
    return holder
}
