/*
 * Gives the file's compiled class the Java name WidgetSections. DataContent draws nothing when
 * data.config is null. Otherwise it builds a rounded Surface whose border and shadow come from the
 * cell settings. Inside, it sets the timer view model's refresh interval, starts it with the
 * configured API path and ties it to the current lifecycle owner. It then shows the view model's
 * items through CellList, with a loading indicator drawn over them.
 */
@file:JvmName("WidgetSections")

package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.menu.UiState
import app.ui.components.LoadingIndicator
import app.ui.components.TimerHost
import app.widget.TimerWidgetViewModel
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.ThemeBackgroundModifier
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.parseColor

/**
 * Two-column grid of widget items on the widget background.
 */
@Composable
fun CellList(data: SnapshotStateList<Any>, config: Config) {
    // The padding is computed once when the composable enters composition and is reused on
    // recompositions.
    val padding = remember { scaledDp(2.5f) }
    // Items fill two fixed columns. Vertical space is spread between the rows.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.ThemeBackgroundModifier(config.widget.bgColorDark, config.widget.bgColorLight),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // The same remembered padding is passed to every widget item.
        widgetItems(data, config, padding)
    }
}

/**
 * Bordered cell that loads its timer data and shows it as a grid.
 */
@Composable
fun DataContent(data: Data) {
    data.config?.let {
        val cellIsActiveBorder = it.cell.borderIsActive
        val activeBorderColor = parseColor(it.cell.borderColor)
        val borderColor = if (!cellIsActiveBorder) Color.Transparent else activeBorderColor
        // The shadow elevation is the scaled shadowRate.
        val shadowFraction = scaledDp(it.cell.shadowRate)
        val rounded = RoundedCornerShape(scaledDp(it.cell.radius))
        val activeBorderWidth = scaledDp(0.25f)
        val borderWidth = if (!it.cell.borderIsActive) 0.dp else activeBorderWidth
        val border = BorderStroke(borderWidth, borderColor)
        val modifier = Modifier
            .applyThemeBackground(it.widget.bgColorDark, it.widget.bgColorLight)
            .applyPadding(it.widget.padding)
            .fillMaxWidth()

        Surface(
            modifier = modifier.height(UiHelper.scaledHeight(0.6f)),
            shape = rounded,
            shadowElevation = shadowFraction,
            border = border
        ) {
            // The view model comes from the enclosing Hilt scope.
            val viewModel: TimerWidgetViewModel = hiltViewModel()
            val config = it
            // The interval is multiplied by 1000 and assigned before start is called. For example,
            // an interval of 5 gives 5000L milliseconds.
            viewModel.refreshIntervalMillis = config.widget.interval * 1000L
            viewModel.start(config.widget.timerApiPath)
            val lifecycleOwner = LocalLifecycleOwner.current
            // ObserveLifecycle receives the current lifecycle owner together with this view model.
            TimerHost {
                ObserveLifecycle(lifecycleOwner, viewModel)
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .ThemeBackgroundModifier(config.cell.bgColorDark, config.cell.bgColorLight)
            ) {
                CellList(viewModel.items, config)
                // The indicator is drawn after the grid, so it sits on top of it. It is marked
                // visible only while the state equals UiState.Loading.
                LoadingIndicator(viewModel.state.value == UiState.Loading, config = config)
            }
        }
    }
}
