package app.player

import com.brivotor.core.App

/**
 * The video page's exit: stops the player and leaves the page.
 */
class ResetPlayerAction(private val viewModel: JwPlayerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.pause()
        App.instance.state.popBackStack()
    }
}
