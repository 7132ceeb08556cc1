/*
 * Stores each successful token response's data, even when null, then records the success as the
 * request state.
 */
package ui.screen.builder

import app.menu.Result
import com.brivotor.core.domain.model.VideoToken

internal class VideoTokenFetch(private val viewModel: VideoTokenViewModel) :
    suspend (Result.Success<VideoToken>) -> Unit {
    override suspend fun invoke(input: Result.Success<VideoToken>) {
        viewModel.videoTokenState.value = input.data

        viewModel.requestState.value = input
    }
}
