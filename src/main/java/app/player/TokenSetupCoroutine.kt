/*
 * Starts the video token request on the IO dispatcher through the view model, with VideoTokenFetch
 * handling success.
 */
package app.player

import ui.screen.builder.VideoTokenFetch
import ui.screen.builder.VideoTokenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun TokenSetupCoroutine(
    viewModel: VideoTokenViewModel,
    bearerToken: String,
    videoId: String?
) {
    viewModel.createRequest(
        request = viewModel.repository.getVideoToken(bearerToken, videoId).flowOn(Dispatchers.IO),
        onSuccess = VideoTokenFetch(viewModel),
    )
}
