package ui.screen.builder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.request.RequestBaseViewModel
import app.repository.MainRepository
import com.brivotor.core.domain.model.VideoContent

internal class VideoContentFromIdViewModel(
    private val repo: MainRepository
): RequestBaseViewModel<VideoContent>(){
    /**
     * Null until VideoContentFetch receives a response whose first item is active.
     */
    val videoContentState: MutableState<VideoContent.Data?> = mutableStateOf(null)
}
