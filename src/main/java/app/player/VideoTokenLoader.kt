/*
 * Reads the saved access token, launches the token request, and watches the view model's request
 * state. On success it passes the fetched URL to onVideoUrl and then shows content, while idle,
 * loading and error states render nothing.
 */
package app.player

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.LaunchedEffect
import com.brivotor.core.App
import ui.screen.builder.VideoTokenViewModel
import config.AppEnvironment
import app.menu.Result as ApiResult
import android.content.Context

@Composable
fun VideoTokenLoader(
    videoId: String?,
    onVideoUrl: (String) -> Unit,
    content: @Composable () -> Unit
) {
    val preferences: SharedPreferences =
        App.instance.getSharedPreferences("sp_" + AppEnvironment.current().name, Context.MODE_PRIVATE)
    val savedBearerToken = "Bearer ${preferences.getString("accessToken", "") as String}"

    val videoTokenViewModel: VideoTokenViewModel = hiltViewModel()

    // Keyed on Unit, so the request starts once while this composable stays composed, even if
    // videoId changes.
    LaunchedEffect(Unit) {
        TokenSetupCoroutine(videoTokenViewModel, savedBearerToken, videoId)
    }

    val videoTokenFetch = videoTokenViewModel.requestState.collectAsState().value

    videoTokenFetch.let { response ->
        when (response) {
            is ApiResult.Idle -> {

            }

            is ApiResult.Loading -> {

            }

            is ApiResult.Success -> {
                val videoTokenFetch = videoTokenViewModel.videoTokenState.value
                // Without a URL, content still shows but onVideoUrl is not called.
                videoTokenFetch?.data?.url?.let { url ->
                    onVideoUrl(url)
                }
                content()
            }

            is ApiResult.Error -> {

            }
        }
    }

}
