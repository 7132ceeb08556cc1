package ui.screen.builder

import app.request.RequestBaseViewModel
import com.brivotor.core.domain.model.LiveToken

/**
 * Holds the request state that LiveTokenFetchCoroutine sets after a fetch.
 */
class LiveTokenViewModel : RequestBaseViewModel<LiveToken>() {
}
