/*
 * Bundles an enter spec, an exit spec and a replaceable animation source with an observable state
 * created from the starting size.
 */
package app.animation

class ChangeSizeState(
    val sizeSource: EnterSpec,
    val expandState: ExitSpec,
    size: Float,
    animationSpec: AnimationStateSource
) {

    var animationSpec = animationSpec

    val animatedSize: androidx.compose.runtime.r1_2 = androidx.compose.runtime.j2_2.a(size)

}
