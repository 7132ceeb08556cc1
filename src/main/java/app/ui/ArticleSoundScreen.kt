/*
 * Shows the audio version of an article as a play/pause button, an elapsed-time label, a seek
 * slider and a total-time label, all backed by one JwPlayerViewModel. ArticleSoundContent gives up
 * silently unless the config, the listen-article data and its sound are all present. It then loads
 * the page, pager state and sound into the view model, creates the JW Player view once and passes
 * the player to the view model when it is ready. ArticleSoundBar reads the playing, position and
 * duration state back from the same view model, and the slider writes the position and triggers
 * seeks. When resume-outside is off, leaving composition disposes the view model's playback.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.player.JwPlayerViewModel
import app.ui.skeleton.ThemedSurface as AppSurface
import app.ui.modifier.noRippleClickable
import app.ui.theme.AppFonts
import app.ui.theme.ComposableCache
import com.jwplayer.pub.view.JWPlayerView
import com.brivotor.core.App
import com.brivotor.core.R
import com.brivotor.core.domain.model.ArticleSound
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.widthFractionToDp
import kotlinx.coroutines.launch

/**
 * Renders the control row for a player that has already been set up, so callers pass the same view
 * model that ArticleSoundContent configured.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun ArticleSoundBar(
    config: Config,
    sound: ArticleSound,
    viewModel: JwPlayerViewModel
) {
    val colors = ComposableCache.cachedComposable.current
    // Scope tied to this composable, used to run the suspending seek when a slider drag ends.
    val scope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .applyThemeBackground(config.cell.bgColorDark, config.cell.bgColorLight)
            .padding(widthFractionToDp(0.015f)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(widthFractionToDp(0.1f))
                .background(colors.playerButtonBackground, RectangleShape)
                .padding(widthFractionToDp(0.01f))
        ) {
            AppSurface {
                // Read inside composition, so the pause or play icon is picked again whenever this
                // value changes and the bar recomposes.
                val playing = viewModel.playing.value
                Image(
                    painter = painterResource(if (playing) R.drawable.ic_player_pause else R.drawable.ic_player_play),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .noRippleClickable { viewModel.togglePlayback() }
                )
            }
        }
        AppSurface {
            Row(
                modifier = Modifier.padding(horizontal = widthFractionToDp(0.01f)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The three weights 0.15, 0.7 and 0.15 add up to 1.0, so the labels each take 15%
                // of the inner row and the slider takes 70%.
                Text(
                    text = UiHelper.run { viewModel.position.doubleValue.formatDuration0() } + " ",
                    modifier = Modifier.weight(0.15f),
                    color = colors.playerFontColor,
                    fontSize = dpToSp(widthFractionToDp(0.03f)),
                    fontFamily = AppFonts.fontWeightFromName("bold"),
                    textAlign = TextAlign.End
                )
                // While dragging, onValueChange only writes the position, which moves the thumb
                // and the elapsed label. The player is sought once, in onValueChangeFinished, with
                // the final position. Raw touch events also go to onSliderTouch, and its Boolean
                // result tells Compose whether the event is handled there. The range runs from 0
                // to the player's duration, so a duration of 0 gives the range 0f..0f.
                Slider(
                    value = viewModel.position.doubleValue.toFloat(),
                    onValueChange = { viewModel.position.doubleValue = it.toDouble() },
                    modifier = Modifier
                        .weight(0.7f)
                        .height(widthFractionToDp(0.1f))
                        .pointerInteropFilter { event -> viewModel.onSliderTouch(event) },
                    enabled = true,
                    onValueChangeFinished = {
                        scope.launch { viewModel.seekTo(viewModel.position.doubleValue) }
                    },
                    steps = 0,
                    thumb = {
                        SliderDefaults.Thumb(
                            interactionSource = remember { MutableInteractionSource() },
                            colors = SliderDefaults.colors(thumbColor = colors.playerFontColor)
                        )
                    },
                    track = { sliderState ->
                        SliderDefaults.Track(
                            sliderState = sliderState,
                            colors = SliderDefaults.colors(activeTrackColor = colors.playerFontColor)
                        )
                    },
                    valueRange = 0f..viewModel.duration.doubleValue.toFloat()
                )
                // Prefer the duration from the article data, fall back to the player's duration
                Text(
                    text = " " + UiHelper.run {
                        (sound.articleSoundDuration?.toDouble() ?: viewModel.duration.doubleValue).formatDuration0()
                    },
                    modifier = Modifier.weight(0.15f),
                    color = colors.playerFontColor,
                    fontSize = dpToSp(widthFractionToDp(0.03f)),
                    fontFamily = AppFonts.fontWeightFromName("bold")
                )
            }
        }
    }
}

/** JW Player audio with custom playback controls. */
@Composable
fun ArticleSoundContent(
    data: Data,
    page: Int,
    pagerState: PagerState
) {
    // Each of the three guards returns before anything is composed, so missing config, missing
    // listen data or an empty sound leaves no widget and no player.
    val config = data.config ?: return
    val listenArticle = data.listenArticle ?: return
    if (listenArticle.articleSound.isNullOrEmpty()) return

    val context = App.activity
    val viewModel = hiltViewModel<JwPlayerViewModel>()
    val lifecycleOwner = LocalLifecycleOwner.current
    // These assignments run on every recomposition, not once, so the view model always holds the
    // current page, pager state and sound.
    viewModel.isPlaying = true
    viewModel.index = page
    viewModel.pagerState = pagerState
    viewModel.articleSound.value = listenArticle.articleSound

    // The effect is only added when resume-outside is off. With resume-outside on, leaving the
    // screen does not call dispose on the view model.
    if (!config.widget.isResumeOutside) {
        // The Unit key sets the effect up once per entry into composition, and the returned
        // result's dispose runs when this content leaves.
        DisposableEffect(Unit) {
            ArticlePlayerDisposable(viewModel)
        }
    }

    AppSurface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .applyPadding(config.widget.padding)
            .applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight)
    ) {
        // A view already stored in the view model is reused. remember keeps a view created here
        // across recompositions, so only one JWPlayerView is built.
        if (viewModel.playerView == null) {
            val playerView = remember {
                // The player arrives asynchronously. onPlayerReady receives it with the lifecycle
                // owner once it is ready, which can be after the first frame.
                JWPlayerView(context).also { view ->
                    view.getPlayerAsync(context, lifecycleOwner) { player ->
                        viewModel.onPlayerReady(player, lifecycleOwner)
                    }
                }
            }
            viewModel.playerView = playerView
        }
        // The listen-article object is passed as the sound whose articleSoundDuration the
        // total-time label prefers.
        ArticleSoundBar(config, listenArticle, viewModel)
    }
}

/** Disposable only runs when resume is off (stop on leave). */
class ArticlePlayerDisposable(private val viewModel: JwPlayerViewModel) : DisposableEffectResult {
    /**
     * Returned from the DisposableEffect, so Compose calls this when the effect leaves
     * composition.
     */
    override fun dispose() {
        viewModel.dispose()
    }
}
