/*
 * Builds the column-scope content for one tab cell card. The content is a full-width box whose
 * background uses the cell's selected or deselected dark and light colours. Clicking the box,
 * without a ripple, runs a ScopeLaunchAction that is remembered per scope, list state, index and
 * pager state. Inside the box, a title colour is picked by selection and a label factory from
 * TabTitleFactory is remembered. The label is then hosted through AndroidView as a TextView
 * centred in the box with scaled padding.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.brivotor.core.domain.cellmodel.TabData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.applyThemeBackground
import app.ui.modifier.noRippleClickable
import kotlinx.coroutines.CoroutineScope
import app.ui.common.resolveColor as configColor
import app.ui.TextColorSetter2 as TextColorSetter
import android.widget.TextView

fun CellCardContent(
    selected: Boolean,
    cell: Config.Cell,
    scope: CoroutineScope,
    listState: LazyListState,
    index: Int,
    pagerState: PagerState?,
    config: Config,
    tabData: TabData
): @Composable ColumnScope.() -> Unit = {
    val cardModifier = Modifier.fillMaxWidth(1f)
    val bgColorDark = cell.bgColorDark
    val bgColorDarkDeselect = cell.bgColorDarkDeselect
    val bgColorLight = cell.bgColorLight
    val bgColorLightDeselect = cell.bgColorLightDeselect
    // Deselected cells use the "deselect" background colours
    val background = cardModifier.applyThemeBackground(
        if (!selected) bgColorDarkDeselect else bgColorDark,
        if (!selected) bgColorLightDeselect else bgColorLight
    )
    val onClick = remember(
        scope,
        listState,
        index,
        pagerState
    ) { ScopeLaunchAction(scope, listState, index, pagerState) }

    Box(
        modifier = background.noRippleClickable(onClick)
    ) {
        // The selected colour is resolved from the config and only its dark title font colour,
        // while the deselected one goes through getThemeColor with both deselect values.
        val titleColor = configColor(
            config,
            config.title.fontColorDark
        )

        val deselectedTitleColor = getThemeColor(
            config.title.fontColorDarkDeselect,
            config.title.fontColorLightDeselect
        )

        val cellTitleColor =
            if (!selected) {
                deselectedTitleColor
            } else titleColor

        // AndroidView calls its factory only when it first creates the view. So a label rebuilt
        // here for a new selection or colour does not replace the existing TextView, and colour
        // changes reach it through update.
        val label = remember(
            config,
            selected,
            tabData,
            cellTitleColor
        ) {
            TabTitleFactory(
                config,
                selected,
                tabData,
                cellTitleColor.value.toLong()
            )
        }

        val labelModifier = Modifier
            .padding(
                start = scaledDp(3.1f),
                top = scaledDp(1.4f),
                end = scaledDp(3.1f),
                bottom = scaledDp(1.8f)
            )
            .align(Alignment.Center)
        // Color.value is the packed ULong colour, and toLong keeps its bits. Keying on the colour
        // gives a new setter only when that colour changes.
        val update = remember(cellTitleColor) {
            TextColorSetter(cellTitleColor.value.toLong())
        }
        AndroidView(
            factory = { label(it) as TextView },
            modifier = labelModifier,
            update = update
        )
    }
}
