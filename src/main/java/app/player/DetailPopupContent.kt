/*
 * Shows the video panel for the current content and starts a fetch for contentId on the IO
 * dispatcher when composition finds the request idle, with VideoContentFetch(state) handling
 * success. The request state is read through collectAsState, so each change recomposes this
 * function. While the state is Loading, Success or Error, no new request starts.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.menu.Result
import app.repository.VideoContentFlow
import app.video.VideoContentPanel
import com.brivotor.core.util.getApiLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ui.screen.builder.VideoContentFetch
import ui.screen.builder.VideoContentFromIdViewModel

@Composable
internal fun DetailPopupContent(
    state: VideoContentFromIdViewModel,
    controller: JwPlayerViewModel,
    contentId: String
) {
    VideoContentPanel(
        vd = state.videoContentState.value,
        controller = controller
    )

    when (state.requestState.collectAsState().value) {
        is Result.Idle -> state.createRequest(
            onSuccess = VideoContentFetch(state),
            request = flow<Result<*>> {
                state.repository.VideoContentFlow(this, getApiLinks().detailVideoPopup ?: "", contentId)
            }.flowOn(Dispatchers.IO)
        )

        is Result.Loading,
        is Result.Success<*>,
        is Result.Error -> {
        }
    }

}
