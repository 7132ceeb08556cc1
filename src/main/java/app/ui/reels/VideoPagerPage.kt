/*
 * Draws one pager page from the video at that index and the player the manager holds for the same
 * index, rendering content only when that player exists and is not released.
 */
package app.ui.reels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.pager.PagerScope
import com.brivotor.core.domain.cellmodel.Video
import app.reels.ReelsPlayerManager
import app.reels.ReelsPlayerScreen

@Composable
fun PagerScope.VideoPagerPage(
    pageIndex: Int,
    videosState: State<List<Video>>,
    controller: ReelsPlayerManager,
) {
    // An out-of-range index gives null, and then the title, thumbnail and description fall back to
    // empty strings.
    val video = videosState.value.getOrNull(pageIndex)

    val reelsPlayer = controller.players[pageIndex]?.takeIf { !it.isReleased }

    if (reelsPlayer != null) {
        val exoPlayer = reelsPlayer.player
        val isReady = reelsPlayer.isReady
        val isPlaying = reelsPlayer.isPlaying
        // Fullscreen is true only when the orientation equals the exact string horizontal; any
        // other value, or a missing video, gives false.
        ReelsPlayerScreen.ReelsPlayerContent(
            title = video?.title.orEmpty(),
            player = exoPlayer,
            isOffscreen = isReady,
            imageUrl = video?.thumbnailImage.orEmpty(),
            showControls = isPlaying,
            subtitle = video?.description.orEmpty(),
            fullscreen = video?.orientation == "horizontal"
        )
    }
}
