/*
 * Draws one reel as layers in a Box: the PlayerView when a player exists, then a play icon, a
 * thumbnail, a progress spinner, captions and a seek bar, with later children on top. The flags
 * passed in choose which overlays appear. The player's buffering state and position are read only
 * when this composable recomposes, because they are not Compose state. Taps on the video go to
 * PlayerPointerHandler, which toggles playback.
 */
package app.reels

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.annotation.OptIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import app.ui.components.ContentBox

import coil.compose.AsyncImage

import com.brivotor.core.R
import com.brivotor.core.util.scaledDp

@OptIn(UnstableApi::class)
object ReelsPlayerScreen {
    @Composable
    fun ReelsPlayerContent(
        modifier: Modifier = Modifier,
        player: ExoPlayer?,
        isOffscreen: Boolean,
        imageUrl: String,
        showControls: Boolean,
        title: String,
        subtitle: String,
        fullscreen: Boolean
    ) {
        Box(
            modifier = modifier.fillMaxSize()
        ) {
            // Player
            player?.let { exoPlayer ->
                val context = LocalContext.current
                AndroidView(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit, remember(exoPlayer) { PlayerPointerHandler(exoPlayer) }),
                    factory = remember(context, exoPlayer, fullscreen) {
                        {
                            PlayerView(context).apply {
                                layoutParams =
                                    FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                                // The built-in controls are hidden; tap handling comes from
                                // PlayerPointerHandler.
                                useController = false
                                // FIXED_HEIGHT fits the video to the view height in fullscreen;
                                // ZOOM crops the video to fill the view otherwise.
                                resizeMode = if (fullscreen) {
                                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                                } else {
                                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                                }
                                this.player = exoPlayer
                            }
                        }
                    },
                    update = { view ->
                        (view as PlayerView).resizeMode = if (fullscreen) {
                            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                        } else {
                            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        }
                        view.player = exoPlayer
                    }
                )
            }
            // The icon shows when the reel is on screen, the lifecycle state is not CREATED and
            // the player is not buffering. A null player also counts as not buffering, so the icon
            // can show with no video.
            if (!isOffscreen && LocalLifecycleOwner.current.lifecycle.currentState != Lifecycle.State.CREATED && player?.playbackState != Player.STATE_BUFFERING) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Play icon
                    Image(
                        painter = painterResource(R.drawable.play),
                        contentDescription = null,
                        modifier = Modifier
                            .size(scaledDp(12f)),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // Thumbnail while playback is still at the start
            val minPosMs = 0L
            val currentPos: Long = player?.currentPosition ?: 0L
            // A null player reads as position 0. With controls shown, the thumbnail covers the
            // video until the position passes 0 ms: at 0 ms it shows, at 40 ms it is hidden.
            if (showControls && currentPos <= minPosMs) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    onSuccess = { },
                    contentScale = if (fullscreen) ContentScale.FillHeight else ContentScale.Crop
                )
            }
            // The spinner follows showControls alone and ignores the buffering state.
            if (showControls) {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .width(scaledDp(10f))
                            .align(Alignment.Center),
                        color = Color.Red,
                        trackColor = Color.White
                    )
                }
            }
            // The captions come later in the Box, so they draw above the image and the spinner.
            CaptionRow(
                captionLabel = title,
                easyOverlay = subtitle
            )
            // The seek bar needs a player, so it is left out when player is null.
            if (player != null) {
                ContentBox(Modifier.align(Alignment.BottomCenter)) {
                    SeekBar(player = player)
                }
            }
        }
    }
}
