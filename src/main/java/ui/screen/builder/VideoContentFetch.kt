package ui.screen.builder

import app.menu.Result
import com.brivotor.core.domain.model.VideoContent

internal class VideoContentFetch(private val viewModel: VideoContentFromIdViewModel) :
    suspend (Result.Success<VideoContent>) -> Unit {
    override suspend fun invoke(input: Result.Success<VideoContent>) {
        // requestState is set on every response; videoContentState keeps its earlier value when
        // the list is null or empty or the first item is inactive.
        viewModel.requestState.value = input

        // Only the first item is shown, and only while it is active.
        input.data?.data?.takeIf {
            it.isNotEmpty()
        }?.first()?.takeIf {
            // A null isActive counts as inactive.
            it.isActive == true
        }?.let {
            viewModel.videoContentState.value = it
        }
    }
}
