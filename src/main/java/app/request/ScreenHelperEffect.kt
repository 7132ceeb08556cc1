/*
 * Runs the given view model's suspending load when called from a coroutine.
 */
package app.request

class ScreenHelperEffect(
    private val state: BaseViewModel<*>
) {
    suspend operator fun invoke() {
        state.load()
    }
}
