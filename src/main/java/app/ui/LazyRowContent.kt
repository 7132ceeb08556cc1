package app.ui

import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data

/**
 * LazyRow content lambda: emits a single item that renders the list cell
 * with the captured config, data and states.
 */
class LazyRowContent(
    val config: Config,
    val data: Data,
    val dateIndexState: androidx.compose.runtime.s1_2,
    val tabState: androidx.compose.runtime.MutableState<*>,
    val dateState: androidx.compose.runtime.MutableState<*>,
    val stationState: androidx.compose.runtime.MutableState<*>,
    val menuState: androidx.compose.runtime.MutableState<*>,
) : (l0.b0_2) -> Unit {
    override fun invoke(lazyRowScope: l0.b0_2) {
        // A new cell is created on every call, capturing the config, data and states passed in.
        val cell = AstrologyListCell(
            config, data, dateIndexState, tabState, dateState, stationState, menuState,
        )
        // Exactly one item is added, wrapping the cell with the fixed number 432121597.
        lazyRowScope.d(s1.d_2(432121597, cell, true))
    }
}
