package app.player

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import ui.screen.builder.VideoContentFromIdViewModel

/** The popup video player of one video: its content, fetched by id, in the player. */
@Composable
fun KeyedVideoScreen(videoID: String) {
    val state = hiltViewModel<VideoContentFromIdViewModel>(key = videoID)
    val controller = hiltViewModel<JwPlayerViewModel>()
    DetailPopupContent(state, controller, videoID)
}
