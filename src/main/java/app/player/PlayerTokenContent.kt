package app.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.config2.getBrand
import app.menu.PlayerItem
import app.menu.Result
import app.ui.ConfigLambda
import app.util.AppUtils
import com.brivotor.core.App
import com.brivotor.core.domain.model.Config
import ui.screen.builder.LiveTokenViewModel

/**
 * Content that plays [mediaUrl]. When the cached token check reports that it should be
 * shown, the video only appears while the live token result allows it.
 */
fun playerTokenContent(
    viewModel: PlayerViewModel,
    mediaUrl: String,
    config: Config
): @Composable () -> Unit = {
    // Falls back to the live token check when the cache cannot be read.
    var showExpired = true
    try {
        // Any exception from here on leaves showExpired true, so the live token path is taken.
        val application = App.instance
        val brand = getBrand()
        // Preferences file is per brand; a missing EXPIRED_HOUR_CACHE key reads as 0 hours.
        val prefName = "sp_${brand.name}"
        val prefs = application.getSharedPreferences(prefName, 0)
        val expiredHours = prefs.getInt("EXPIRED_HOUR_CACHE", 0)

        showExpired = AppUtils.shouldShowAfterHours(expiredHours, "TOKEN_EXPIRED_CACHE")
    } catch (e: Exception) {
    }

    if (showExpired) {
        val liveTokenViewModel = hiltViewModel<LiveTokenViewModel>()
        val tokenResult = liveTokenViewModel.tokenResult.collectAsState().value

        // Error and Loading render nothing. Idle also renders the video, so it appears before any
        // token result arrives.
        when (tokenResult) {
            is Result.Error, is Result.Loading -> Unit
            is Result.Success, is Result.Idle -> {
                PlayVideo(
                    mediaUrl,
                    { viewModel.onTokenPlayerEvent(it) },
                    ConfigLambda(2, viewModel, config)
                )
            }
        }
    } else {
        // This path reports events to onPlayerEvent and uses PlayerConfigContent, not the
        // token-player handler and ConfigLambda.
        PlayVideo(
            mediaUrl,
            { viewModel.onPlayerEvent(it) },
            PlayerConfigContent(viewModel, config)
        )
    }
}

/**
 * Content that shows [PlayerContent] for [item].
 */
fun jwPlayerContent(
    viewModel: JwPlayerViewModel,
    config: Config,
    item: PlayerItem
): @Composable () -> Unit = {
    PlayerContent(viewModel, config, item)
}
