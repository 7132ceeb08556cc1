/*
 * Holds the alignment, size mapping and animation spec of a size change. Equality compares those
 * three fields. The clip flag is fixed and appears only in the hash and the text form.
 */
package app.animation

class ChangeSizeModifier(
    val alignment: w1.c_2,
    val size: (t3.l_2) -> t3.l_2,
    val animationSpec: b0.m1_2
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ChangeSizeModifier) {
            // The size function is compared with ==, so whether two modifiers match depends on
            // that function object's own equals.
            if (alignment == other.alignment && size == other.size && animationSpec == other.animationSpec) {
                return true
            }
        }
        return false
    }

    // Clipping is always on, so it only adds a constant to the hash.
    override fun hashCode(): Int {
        // Each field is folded in with the usual multiply-by-31 step over the same fields equals
        // compares, so equal modifiers hash equally.
        var result = alignment.hashCode() * 31
        result = (size.hashCode() + result) * 31
        result = (animationSpec.hashCode() + result) * 31
        return true.hashCode() + result
    }

    override fun toString(): String =
        "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=true)"
}
