package ui.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.skeleton.ThemedSurface
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.AdUnit

/**
 * requestId decides how the untyped arguments are cast. 0 means loading state and AdUnit. 1 means
 * cell renderer and CellData. Anything else means a search action and result.
 */
@Composable
fun AdsComposableLambda(requestId: Int, visibleState: Any, adFlow: Any) {
    when (requestId) {
        0 -> {
            val loadingState = visibleState as MutableState<Boolean>
            // Keyed on Unit, the effect is created once on entering composition and not rebuilt
            // when arguments change. Leaving composition clears the loaded flag, so the slot shows its placeholder and
            // loads again when it comes back.
            DisposableEffect(key1 = Unit) {
                onDispose { loadingState.value = false }
            }
            ThemedSurface {
                // The unit's banner view, created once; its load result lands in loadingState.
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { context -> createAdManagerView(context, adFlow as AdUnit, loadingState, {}, {}) }
                )
            }
        }
        1 -> {
            val condition = visibleState as @Composable (CellData) -> Unit
            val cellData = adFlow as CellData
            condition(cellData)
        }
        else -> {
            val onAction = visibleState as (Any) -> Unit
            val result = adFlow
            TextButton(
                remember(onAction, result) { { onAction(result) } }
            ) { Text(stringResource(android.R.string.ok)) }
        }
    }
}
