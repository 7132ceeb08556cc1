/*
 * Finds the request config matching the view model's cache key among all config items and starts a
 * publish-date check for it once the screen is composed. The load lambda is remembered against the
 * view model, config, scope and list state, so the effect restarts only when one of those changes.
 */
package app.request

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getAllConfigItems
import kotlinx.coroutines.CoroutineScope

class ConfigScreenLambda(
    private val state: LazyListState,
    private val viewModel: BaseViewModel<*>,
) {
    @Composable
    operator fun invoke() {
        val allConfigItems = getAllConfigItems()

        // If getAllConfigItems returns null, no lookup is made and the screen composes with a null
        // config.
        val requestConfig = if (allConfigItems != null) {
            UiHelper.findRequestConfig(
                path = viewModel.cacheKey,
                items = allConfigItems
            )
        } else {
            null
        }

        val scope = rememberCoroutineScope()

        val onLoad: suspend CoroutineScope.() -> Unit = remember(viewModel, requestConfig, scope, state) {
            {
                // A null config makes the launched effect end at once without building a loader.
                if (requestConfig != null) {
                    PublishUrlLoader(
                        viewModel = viewModel,
                        requestConfig = requestConfig,
                        scope = scope,
                        state = state
                    ).load()
                }
            }
        }

        // Keying the effect on the lambda itself cancels the running load and starts a fresh one
        // whenever remember hands back a new lambda.
        LaunchedEffect(onLoad, block = onLoad)
    }
}
