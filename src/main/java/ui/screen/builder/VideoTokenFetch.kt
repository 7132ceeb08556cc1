package ui.screen.builder

import app.response.RequestHelper
import com.brivotor.core.domain.model.VideoToken

internal class VideoTokenFetch(private val viewModel: VideoTokenViewModel) :
    suspend (RequestHelper.GlobalResponse<VideoToken>) -> Unit {
    override suspend fun invoke(input: RequestHelper.GlobalResponse<VideoToken>) {
        // Written on every response, so a null body clears any earlier token.
        viewModel.videoTokenState.value = input.data

        viewModel.requestState.value = input
    }
}
