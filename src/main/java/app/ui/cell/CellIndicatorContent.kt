/*
 * Builds a composable row that pairs an optional indicator image with the widget drawn by
 * renderWidgetMore, spaced 1.5 scaled dp apart. The widget reports its height through a callback
 * into the shared MutableIntState, and the image reads that state as its own height, so the image
 * follows the widget's height after each report.
 */
package app.ui.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.scaledDp
import kotlin.jvm.internal.Ref

internal fun CellIndicatorContent(
    showIndicatorRef: Ref.BooleanRef,
    config: Config,
    cellData: CellData,
    heightState: MutableIntState
): @Composable () -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(scaledDp(1.5f))) {
        // The flag is read each time the row composes, not when the lambda is built, and Compose
        // does not track changes to a Ref.
        if (showIndicatorRef.element) {
            // The indicator image follows the size reported by the widget next to it.
            renderImage(
                config,
                Modifier.height(scaledDp(heightState.intValue)),
                true
            )
        }
        // Remembered so the same callback instance is handed to the widget on every recomposition.
        val onHeightChanged = remember { { height: Int -> heightState.intValue = height } }
        renderWidgetMore(cellData, onHeightChanged = onHeightChanged)
    }
}
