/*
 * Checks a request config's last publish date over the network, then watches the view model's
 * query flow to choose between refreshing the list and recording the check time. The steps run in
 * order inside one suspend call: the date request is collected to completion before the query flow
 * is collected.
 */
package app.request

import androidx.compose.foundation.lazy.LazyListState
import app.config2.ErrorMessages
import app.menu.DateFormats
import com.brivotor.core.domain.model.RequestConfig
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class PublishUrlLoader(
    private val viewModel: BaseViewModel<*>,
    private val requestConfig: RequestConfig,
    private val scope: CoroutineScope,
    private val state: LazyListState,
) {
    suspend fun load() {
        // A missing lastPublish or url yields an empty string, which skips the network step
        // entirely.
        val publishUrl = requestConfig.lastPublish?.url.orEmpty()

        if (publishUrl.isNotEmpty()) {
            if (viewModel.networkHelper.isOnline()) {
                // The leading slash is stripped, so "/feed/last" is requested as "feed/last";
                // flowOn moves the upstream work to the IO dispatcher, and onStart fires before
                // the first emission.
                viewModel.mainRepository.getLastPublishDate(
                    url = publishUrl.removePrefix("/")
                )
                    .flowOn(Dispatchers.IO)
                    .onStart { viewModel.onLastPublishRequestStart() }
                    .collect { viewModel.onLastPublishDate(it) }
            } else {
                // Being offline only posts a message; the query-flow step below still runs.
                viewModel.postMessage(ErrorMessages.errorNoInternet)
            }
        }

        // A newer publish date triggers a refresh; otherwise the last check time is updated
        viewModel.queryFlow.collect {
            with(viewModel) {
                if (it > lastUpdatedText) {
                    refresh(scope, state, requestConfig.scrollToTop)
                } else {
                    // With no newer value, the current time is stored in the view model's
                    // configured date format.
                    lastUpdatedText = DateFormats.format.format(Date())
                }
            }
        }
    }
}
