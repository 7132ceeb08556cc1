/*
 * Starts two effects: one keyed on the pager state runs DateMenuLoader with both index states, and
 * the other seeds the selected index from data.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.domain.model.Data

@Composable
fun DataEffects(
    pagerState: PagerState,
    data: Data,
    dateIndexState: MutableIntState,
    selectedIndexState: MutableIntState
) {
    // Keyed on pagerState, so passing a different pager cancels this loader and starts a new one.
    LaunchedEffect(pagerState) {
        DateMenuLoader(pagerState, dateIndexState, selectedIndexState)
    }
    // Runs once; later changes of data do not restart it
    LaunchedEffect(Unit) {
        DateSelectionLoader(data, selectedIndexState)
    }
}
