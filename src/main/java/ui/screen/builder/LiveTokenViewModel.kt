/*
 * A Hilt-injected view model whose request state carries LiveToken results; it adds no members of
 * its own.
 */
package ui.screen.builder

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.request.RequestBaseViewModel
import com.brivotor.core.domain.model.LiveToken

@HiltViewModel
class LiveTokenViewModel @Inject constructor() : RequestBaseViewModel<LiveToken>() {
}
