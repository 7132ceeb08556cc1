package app.player

import app.request.RequestBaseViewModel
import ui.screen.builder.VideoTokenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun TokenSetupCoroutine(
    viewModel: VideoTokenViewModel,
    bearerToken: String,
    videoId: String?
) {
    RequestBaseViewModel.createRequest(
        viewModel = viewModel,
        executor = viewModel.repository.getVideoToken(bearerToken, videoId).flowOn(Dispatchers.IO),
        onResult = { result ->
            viewModel.videoTokenState.value = result
        },
    )
}
