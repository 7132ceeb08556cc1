package ui.screen.builder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.repository.MainRepository
import app.request.RequestBaseViewModel

class NewsExternalFromUrlViewModel(val repo: MainRepository) : RequestBaseViewModel<Any>() {

    val externalText: MutableState<String> = mutableStateOf("")
    val messageText: MutableState<String> = mutableStateOf("")

    /**
     * Messages are kept in Compose state for the UI to observe. Each call replaces the previous
     * message.
     */
    override fun postMessage(message: String) {
        messageText.value = message
    }
}
