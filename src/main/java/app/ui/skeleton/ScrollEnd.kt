package app.ui.skeleton

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * Calls [onComplete] when a scroll reaches the end of the content: the scroll goes on downwards
 * and the list can move no further.
 */
fun Modifier.onScrollEnd(onComplete: () -> Unit): Modifier = nestedScroll(
    object : NestedScrollConnection {
        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            if (available.y < 0f) onComplete()
            return Offset.Zero
        }
    }
)
