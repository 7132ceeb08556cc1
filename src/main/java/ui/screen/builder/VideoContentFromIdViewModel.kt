package ui.screen.builder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.menu.Result
import app.request.RequestBaseViewModel
import app.repository.MainRepository
import com.brivotor.core.domain.model.VideoContent

internal class VideoContentFromIdViewModel(
    val repository: MainRepository
): RequestBaseViewModel<VideoContent>(){
    /**
     * Null until VideoContentFetch receives a response whose first item is active.
     */
    val videoContentState: MutableState<VideoContent.Data?> = mutableStateOf(null)

    init {
        // Idle until the popup asks for its content, which it does only while the state is Idle.
        requestState.value = Result.Idle
    }
}
