/*
 * Picks one of three renderings by requestId and casts the two untyped arguments to whatever that
 * branch expects. Branch 0 shows a themed banner for an AdUnit with a Boolean loading state.
 * Branch 1 calls a composable cell renderer with its CellData. Every other value shows an OK
 * button that passes adFlow to a callback.
 */
package ui.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import app.ui.AdBannerContent
import app.ui.skeleton.ThemedSurface
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.AdUnit

@Composable
fun AdsComposableLambda(requestId: Int, visibleState: Any, adFlow: Any) {
    when (requestId) {
        0 -> {
            val loadingState = visibleState as MutableState<Boolean>
            // Keyed on Unit, the effect is set up once when this branch enters composition and
            // disposed only when the branch leaves.
            DisposableEffect(key1 = Unit) {
                AdCallbackHandler(loadingState = loadingState)
            }
            ThemedSurface {
                AdBannerContent(
                    ad = adFlow as AdUnit,
                    loadingState = loadingState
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
