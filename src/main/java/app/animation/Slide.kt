/*
 * A value holder for a slide's animation spec and offset function. Two slides are equal when both
 * fields are equal.
 */
package app.animation

class Slide(
    val animationSpec: b0.d0_2<t3.j_2>,
    val slideOffset: Function1<*, *>
) {

    override fun equals(other: Any?): Boolean {
        // Identity returns true at once. Otherwise the other object must be a Slide whose offset
        // and spec both match, with slideOffset compared by its own equals.
        if (this !== other) {
            if (other is Slide) {
                if (slideOffset == other.slideOffset && animationSpec == other.animationSpec) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal slides share a hash.
        val result = slideOffset.hashCode() * 31
        return animationSpec.hashCode() + result
    }

    override fun toString(): String =
        "Slide(slideOffset=$slideOffset, animationSpec=$animationSpec)"
}
