/*
 * Draws one tappable layout item as a Canvas sized from the two padding values, inside a Row with
 * a small end padding. Tap handling and drawing go to LayoutTapHandler and ProgressDrawer. Each is
 * remembered, so it is rebuilt only when its own inputs change. Both receive the same
 * isVisibleState.
 */
package app.ui.settings

import a2.p_2
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.model.LayoutConfig
import com.brivotor.core.util.scaledDp
import utils.LayoutItems

@Composable
fun LayoutItemComposable(
    horizontalPadding: Float,
    verticalPadding: Float,
    title: String,
    layoutConfig: LayoutConfig,
    items: LayoutItems,
    color: Long,
    backgroundColor: Long,
    elevation: Float,
    borderWidth: Float,
    progressState: State<Float>,
    isVisibleState: MutableState<Boolean>
) {

    Row(modifier = Modifier.padding(end = scaledDp(2.5f))) {

        val sizedModifier = p_2.J(1.0f, Modifier.size(horizontalPadding.dp, verticalPadding.dp))

        // Only title, layoutConfig and items are keys, so passing a different isVisibleState
        // object with the same keys keeps the earlier handler.
        val tapHandler = remember(title, layoutConfig, items) {
            LayoutTapHandler(title, layoutConfig, items, isVisibleState)
        }

        // Taps are detected over the same sized area that the Canvas draws into.
        val tapModifier = sizedModifier.pointerInput(Unit, tapHandler)

        // progressState is a key by identity, so changes to its value do not rebuild the drawer;
        // only a new State object or another changed input does.
        val onDraw = remember(
            color,
            backgroundColor,
            horizontalPadding,
            verticalPadding,
            elevation,
            borderWidth,
            progressState
        ) {
            ProgressDrawer(
                color,
                backgroundColor,
                horizontalPadding,
                verticalPadding,
                elevation,
                borderWidth,
                progressState,
                isVisibleState
            )
        }

        Canvas(tapModifier, onDraw)

    }

}
