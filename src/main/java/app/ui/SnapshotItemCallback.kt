/*
 * A one-argument callback whose action depends on type. Type 0 reads the list element at the given
 * index and returns null. Any other type resumes the stored continuation with Unit and returns
 * Unit.
 */
package app.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CancellableContinuation

class SnapshotItemCallback(
    private val target: Any,
    private val type: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val index = (p1 as Number).toInt()
                val list = target as SnapshotStateList<*>
                // The element is read but not used; an index outside the list throws.
                list.get(index)
                return null
            }
            else -> {
                val exception = p1 as Throwable?
                val continuation = target as CancellableContinuation<Unit>
                // The continuation always resumes normally, whatever Throwable is passed in.
                val result = Result.success(Unit)
                continuation.resumeWith(result)
                return Unit
            }
        }
    }
}
