/*
 * Maps each enter/exit state to its target alpha: 1 when Visible, otherwise the holder's alpha
 * value, or 1 if none is set.
 */
package app.animation

class EnterExitFraction(
    val enter: EnterTransitionHolder,
    val exit: ExitTransitionHolder
) : (EnterExitState) -> Float {
    override fun invoke(state: EnterExitState): Float {
        return when (state) {
            EnterExitState.Visible -> 1f
            EnterExitState.PreEnter -> enter.data().alpha?.value ?: 1f
            EnterExitState.PostExit -> exit.data().alpha?.value ?: 1f
        }
    }
}
