/*
 * Holds video token state filled by VideoTokenFetch; it has no init block, so nothing here starts
 * a request.
 */
package ui.screen.builder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.repository.MainRepository
import app.request.RequestBaseViewModel
import com.brivotor.core.domain.model.VideoToken

internal class VideoTokenViewModel(
    val repository: MainRepository
): RequestBaseViewModel<VideoToken>(){
    /**
     * Null until VideoTokenFetch stores a response.
     */
    val videoTokenState: MutableState<VideoToken?> = mutableStateOf(null)
}
