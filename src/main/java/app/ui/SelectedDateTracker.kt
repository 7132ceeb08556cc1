/*
 * Builds a flow from an IntStateReader over selectedIndex and passes it with 500L to a2.g_2.E.
 * Unless the result is a bv.d1_2, or already a bv.e_2 holding bv.n_2.a, it is wrapped in bv.e_2
 * with that selector. The flow is then handed with a DateMenuLoader to a2.g_2.A.
 */
package app.ui

import com.brivotor.core.domain.model.Data
import kotlinx.coroutines.CoroutineScope

/** Reports the selected date once the selected tab index has stayed unchanged for 500 ms. */
class SelectedDateTracker(
    val selectedIndex: androidx.compose.runtime.s1_2,
    val data: Data
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var indexFlow = a2.g_2.E(androidx.compose.runtime.v3_2.h(IntStateReader(selectedIndex, 0)), 500L)
        if (indexFlow !is bv.d1_2<*>) {
            val keySelector = bv.n_2.a
            indexFlow = if (indexFlow is bv.e_2<*> && indexFlow.c === keySelector) {
                indexFlow
            } else {
                bv.e_2(indexFlow, keySelector)
            }
        }
        a2.g_2.A(indexFlow, DateMenuLoader(selectedIndex, data))
    }
}
