/*
 * Requests the external link for a URL through the repository and holds the link and any message
 * as Compose state for the UI to read.
 */
package ui.screen.builder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.repository.MainRepository
import app.menu.Result
import app.repository.NewsExternalFlow
import app.request.RequestBaseViewModel
import com.brivotor.core.domain.model.NewsExternal
import kotlinx.coroutines.flow.flow

class NewsExternalFromUrlViewModel(val repo: MainRepository) : RequestBaseViewModel<Any>() {

    val externalText: MutableState<String> = mutableStateOf("")
    val messageText: MutableState<String> = mutableStateOf("")

    /**
     * Overrides the base hook so that messages, including those posted by
     * NewsExternalFetchCoroutine, land in messageText.
     */
    override fun postMessage(message: String) {
        messageText.value = message
    }

    /** Asks the deeplink service which link [url] opens: the link goes to externalText, a failure to messageText. */
    fun search(url: String) {
        // Only success results reach NewsExternalFetchCoroutine.
        createRequest<NewsExternal>(
            request = flow<Result<*>> { repo.NewsExternalFlow(this, mapOf("url" to url)) },
            onSuccess = { NewsExternalFetchCoroutine(this)(it) },
        )
    }
}
