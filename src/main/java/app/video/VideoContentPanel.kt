package app.video

import androidx.compose.runtime.Composable
import app.player.JwPlayerViewModel
import app.player.PlayerHost
import com.brivotor.core.domain.model.VideoContent

/** The popup's video: the content's player in [controller], started at once; nothing until the content is there. */
@Composable
fun VideoContentPanel(vd: VideoContent.Data?, controller: JwPlayerViewModel) {
    val videoPlayer = vd?.videoPlayer ?: return
    PlayerHost(
        videoModel = videoPlayer,
        isFullscreen = false,
        isPlaying = true,
        config = vd.config,
        jwPlayerViewModel = controller
    )
}
