/*
 * Draws a full-screen black player surface with a player host for a single URL in the center and
 * an exit button on top. A player view model from Hilt is shared by the host and the button. The
 * button's click runs a reset action built on that same view model.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.VideoPlayerModel
import app.ui.skeleton.ThemedSurface
import app.menu.GlobalsViewModel

@Composable
fun PodcastPlayer(videoUrl: String, playlist: List<String>?, isActive: Boolean) {
    val viewModel: GlobalsViewModel = hiltViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(Unit) {
        onDispose {
        }
    }

    ThemedSurface(
        Modifier
            .fillMaxSize()
            .background(Color.Black, RectangleShape),
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // A new config is built on every recomposition, and the caller's active flag is the
            // only value copied into it.
            val widgetConfig = Config()
            widgetConfig.widget.isActiveTiak = isActive
            val newsWidgetViewModel = hiltViewModel<JwPlayerViewModel>()
            // Each time this body recomposes, the shared global content slot is set to an empty
            // lambda.
            viewModel.uiState.content.value = {}
            // videoUrl is the only field set on the model.
            PlayerHost(
                videoModel = VideoPlayerModel(
                    videoUrl = videoUrl
                ),
                isPlaying = true,
                isFullscreen = false,
                config = widgetConfig,
                jwPlayerViewModel = newsWidgetViewModel
            )
            // The action is keyed on the view model, so it survives recomposition and is rebuilt
            // only when a different view model instance arrives.
            val resetAction = remember(newsWidgetViewModel) {
                ResetPlayerAction(newsWidgetViewModel)
            }
            ExitButton(
                playerState = newsWidgetViewModel.playerState,
                onClick = resetAction
            )
        }
    }
}
