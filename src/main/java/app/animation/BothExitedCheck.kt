/*
 * Returns true only when both enter/exit states are PostExit; the stateless INSTANCE can be shared
 * by any caller.
 */
package app.animation

class BothExitedCheck : (EnterExitState, EnterExitState) -> Boolean {
    override fun invoke(first: EnterExitState, second: EnterExitState): Boolean {
        return first == EnterExitState.PostExit && second == EnterExitState.PostExit
    }

    companion object {
        val INSTANCE = BothExitedCheck()
    }
}
