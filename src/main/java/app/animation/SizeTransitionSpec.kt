/*
 * Adapts a factory over two sizes to AnimationStateSource. Each raw Long size is wrapped before
 * the call, and the source always reports itself as active.
 */
package app.animation

class SizeTransitionSpec(
    val specFactory: (t3.l_2, t3.l_2) -> b0.d0_2<t3.l_2>
) : AnimationStateSource {

    override val isActive get() = true

    override fun animateTo(
        startSize: Long,
        endSize: Long
    ): b0.d0_2<t3.l_2> = specFactory(t3.l_2(startSize), t3.l_2(endSize))

}
