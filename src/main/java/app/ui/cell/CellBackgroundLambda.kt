/*
 * Shows a cell's dropdown menu while liveState is true, on a background taken from the config's
 * dark and light cell colours. The menu's items come from CellMenuContent. Dismiss requests go to
 * a MenuDismissLambda built with id 0 on the same liveState.
 */
package app.ui.cell

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.applyThemeBackground
import kotlin.jvm.internal.Ref

// Dropdown menu of a cell, drawn on the configured cell background
class CellBackgroundLambda(val configRef: Ref.ObjectRef<Config>, val liveState: MutableState<Boolean>, val cellData: CellData, val newsType: Config.NewsType) {
  @Composable
  operator fun invoke() {
    val offset = DpOffset(0.dp, 0.dp)
    // Reading liveState here makes this composable recompose, and the menu open or close, whenever
    // the state changes.
    val isLive = liveState.value
    val modifier = Modifier
        .wrapContentSize()
        .applyThemeBackground(configRef.element.cell.bgColorDark, configRef.element.cell.bgColorLight)
    // remember keeps one MenuDismissLambda across recompositions, so onDismissRequest does not get
    // a new object on every pass.
    val onDismiss = remember { MenuDismissLambda(liveState, 0) }
    DropdownMenu(
        expanded = isLive,
        onDismissRequest = onDismiss,
        modifier = modifier,
        offset = offset
    ) {
        CellMenuContent(cellData, liveState, newsType)(this)
    }
  }
}
