/*
 * Adds up the vertical scroll distance and, after each fling, checks whether the total passes a
 * threshold set as a percentage of the screen's longer side. Past the threshold, it sets the
 * shared expanded flag and calls the callback with the total. Otherwise it clamps a negative total
 * to zero. The total lives in the caller's FloatRef, so it carries over from one gesture to the
 * next until someone resets it.
 */
package app.ui.skeleton

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.brivotor.core.util.logDebug
import app.menu.PreferenceDefaults
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StickyScrollConnection(
    private val scrollState: Ref.FloatRef,
    private val isFlingExpanded: MutableState<Boolean>,
    private val onFlingTriggered: (Float, MutableState<Boolean>) -> Unit
) : NestedScrollConnection {

    /**
     * Accumulates the vertical scroll distance without consuming any of it.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        // The y delta is negated, so scrolling one way grows the total and the other way shrinks
        // it. The total can drop below zero until a fling clamps it.
        scrollState.element += -dy
        return Offset.Zero
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity {
        // The check runs in a separate coroutine, so onPostFling returns before the check has run.
        CoroutineScope(Dispatchers.Main).launch {
            val screenHeight =
                with(Resources.getSystem().displayMetrics) {
                    // The larger display dimension is used, so the threshold is the same in
                    // portrait and in landscape.
                    if (widthPixels < heightPixels) heightPixels else widthPixels
                }

            // Threshold is a percentage of the longer screen side
            if (scrollState.element > screenHeight * PreferenceDefaults.stickyShowPercent / 100) {
                isFlingExpanded.value = true
                onFlingTriggered(scrollState.element, isFlingExpanded)
            } else {
                // Only a negative total is reset. A positive total below the threshold is kept and
                // keeps growing.
                if(scrollState.element < 0){
                    scrollState.element = 0f
                }
            }
            logDebug("totalHeight = ${scrollState.element}")
        }
        return super.onPostFling(consumed, available)
    }
}
