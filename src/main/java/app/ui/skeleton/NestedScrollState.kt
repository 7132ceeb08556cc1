/*
 * Keeps one shared idle flag. A shared NestedScrollConnection clears the flag on any pre-scroll
 * and sets it again 100 ms after a fling ends. Because NestedScrollState is an object, every
 * scrollable that attaches this connection shares the same flag and the same pending job.
 */
package app.ui.skeleton

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object NestedScrollState {
    var job: Job? = null
    var idle = true
    val connection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            // The flag is only cleared here, and the offset returned is zero, so no scroll is ever
            // consumed.
            if (idle) {
                idle = false
            }
            return Offset.Zero
        }

        override suspend fun onPostFling(
            consumed: Velocity,
            available: Velocity
        ): Velocity {
            // Only the latest fling may reset the idle flag
            job?.cancel()
            // This coroutine uses a fresh Main scope that is not tied to any composable, so only
            // the cancel above stops it. When idle is already true at launch, nothing waits.
            job = CoroutineScope(Dispatchers.Main).launch {
                if (!idle) {
                    delay(100)
                    idle = true
                }
            }
            // The default implementation consumes no velocity.
            return super.onPostFling(consumed, available)
        }
    }
}
