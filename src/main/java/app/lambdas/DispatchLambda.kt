/*
 * Bundles several one-argument callbacks into one class: tag selects the branch, and each branch
 * casts captured and the argument to the types it needs. The branches restore a navigation
 * controller from a saved bundle, run an action, set a grid's column count, compute a pixel
 * offset, toggle a tabs divider, route motion events, release a tracked record, and test a bundle
 * for a missing key. If tag does not match the types of captured or the argument, the call fails
 * with ClassCastException.
 */
package app.lambdas

import actions.Action
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.g4_2
import androidx.navigation.NavBackStackEntryState
import com.yandex.div.core.view2.divs.widgets.DivGridLayout
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import interop.ViewHolder
import records.Record
import registry.RecordTracker
import story.CoreUtils
import units.PaddingHelper
import units.PixelDensity
import units.PixelOffset

class DispatchLambda(
    val captured: Any?,
    val tag: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (tag) {
        // Creates the navigation controller and restores its state from the saved bundle
        0 -> {
            // A null bundle means no saved state, so the new controller is returned as created.
            val savedInstanceState = p1 as Bundle?
            val controller = PlayerScreen.createNavController(captured as Context)
            if (savedInstanceState != null) {
                // The class loader is set before any parcelable is read, so the saved entries
                // unparcel with the loader taken from the controller.
                savedInstanceState.classLoader = controller.a.classLoader
                controller.d = savedInstanceState.getBundle("android-support-nav:controller:navigatorState")
                controller.e = savedInstanceState.getParcelableArray("android-support-nav:controller:backStack")
                val backStackStates = controller.n
                // Cleared first so that only the states restored from this bundle remain.
                backStackStates.clear()
                val backStackDestIds = savedInstanceState.getIntArray("android-support-nav:controller:backStackDestIds")
                val backStackIds = savedInstanceState.getStringArrayList(
                    "android-support-nav:controller:backStackIds"
                )
                // Ids are paired by index: both arrays must be present, and the id list must be at
                // least as long as the dest-id array or indexing throws.
                if (backStackDestIds != null && backStackIds != null) {
                    for ((i, destId) in backStackDestIds.withIndex()) {
                        controller.m.put(
                            destId,
                            backStackIds[i]
                        )
                    }
                }
                val stateIds = savedInstanceState.getStringArrayList(
                    "android-support-nav:controller:backStackStates"
                )
                if (stateIds != null) {
                    for (id in stateIds) {
                        val parcelableArray = savedInstanceState.getParcelableArray(
                            "android-support-nav:controller:backStackStates:" +
                                id
                        )
                        // An id with no saved array is skipped; each array found becomes a deque
                        // that keeps the saved order.
                        if (parcelableArray != null) {
                            val deque = ArrayDeque<NavBackStackEntryState>(parcelableArray.size)
                            for (parcelable in parcelableArray) {
                                deque.addLast(parcelable as NavBackStackEntryState)
                            }
                            backStackStates.put(id, deque)
                        }
                    }
                }
                // getBoolean returns false when the key is absent.
                controller.f = savedInstanceState.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            controller
        }
        1 -> {
            (captured as Action).invoke()
            Unit
        }
        2 -> {
            val longValue = (p1 as Number).toLong()
            // Clamps the value to the int range
            val high = longValue shr 31
            // Shifting right by 31 leaves 0 or -1 exactly when the value fits in an Int:
            // 5000000000 gives 2 and clamps to Int.MAX_VALUE, while -3 gives -1 and stays -3.
            val columnCount = if (high != 0L && high != -1L) {
                if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
            } else {
                longValue.toInt()
            }
            (captured as DivGridLayout).setColumnCount(columnCount)
            Unit
        }
        3 -> {
            // The padding value held in captured's state is converted with the density and passed
            // as the first int, with 0 as the second.
            val offset = CoreUtils.packTwoInts(
                (p1 as PixelDensity)
                    .toPixels(
                        ((captured as g4_2<*>).value
                            as PaddingHelper).value
                    ),
                0
            )
            PixelOffset(offset)
        }
        4 -> {
            (captured as DivTabsLayout).divider
                .visibility = if ((p1 as Boolean)) View.VISIBLE else View.GONE
            Unit
        }
        5 -> {
            val motionEvent = p1 as MotionEvent
            val actionMasked = motionEvent.actionMasked
            val viewHolder = captured as ViewHolder
            // Touch actions go through the touch pipeline, everything else is a generic motion event
            val dispatchTouchEvent = when (actionMasked) {
                // Masked actions 0 to 6 are ACTION_DOWN through ACTION_POINTER_UP; other actions,
                // such as hover or scroll, go to generic dispatch, and the dispatch result is
                // returned.
                0, 1, 2, 3, 4, 5, 6 -> viewHolder.dispatchTouchEvent(motionEvent)
                else -> viewHolder.dispatchGenericMotionEvent(motionEvent)
            }
            dispatchTouchEvent
        }
        // Releases the record, drops it from the tracker and notifies once none are left
        6 -> {
            val currentRecord = p1 as Record
            // Released before the lookup, so the record is released even when the tracker does not
            // hold it.
            currentRecord.release()
            val tracker = captured as RecordTracker
            val activeRecords = tracker.records
            val content = activeRecords.content
            val size = activeRecords.size
            var i = 0
            // A linear search by equality over the first size slots of content; i ends as the
            // first match, or -1 when the record is absent.
            while (true) {
                if (i >= size) {
                    i = -1
                    break
                }
                if (content[i] == currentRecord) {
                    break
                }
                i++
            }
            val remaining = tracker.records
            if (i >= 0) {
                remaining.removeAt(i)
            }
            // onEmpty fires whenever the list is empty after this call, including when the record
            // was not found and the list was already empty.
            if (remaining.size == 0) {
                tracker.onEmpty.invoke()
            }
            Unit
        }
        else -> {
            // Returns true when the bundle lacks the key, and false for a key that was saved
            // earlier.
            val key = p1 as String
            val stateHandle = (captured as Bundle)
            !stateHandle.containsKey(key)
        }
    }
}
