/*
 * Sets a flag on the given scope that is true only when clip is false and isEnabled returns true.
 */
package app.animation

class ClipSetterLambda(
    val clip: Boolean,
    val isEnabled: () -> Boolean
) : (d2.d0_2) -> Unit {

    override fun invoke(optionalState: d2.d0_2) {
        // Because && short-circuits, isEnabled is not called at all when clip is true.
        optionalState.e(!clip && isEnabled())
    }

}
