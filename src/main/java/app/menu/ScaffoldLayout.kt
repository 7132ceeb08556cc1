/*
 * Subcompose lambda for the scaffold. It derives the layout width and height and a second
 * constraint from the incoming constraints. It then hands these, together with every slot's
 * content, to ScaffoldMeasurePolicy.
 */
package app.menu

class ScaffoldLayout(
    val topBarContent: s1.d_2,
    val snackbarContent: s1.d_2,
    val fabContent: s1.d_2,
    val fabPosition: Int,
    val fabEmbedded: Boolean,
    val bottomBarContent: s1.d_2,
    val mainContent: s1.d_2
) : (Any?, Any?) -> Any? {

    override fun invoke(
        subcomposeScope: Any?,
        constraints: Any?
    ): Any? {

        val measureScope = subcomposeScope as u2.b1_2
        val layoutConstraints = constraints as t3.a_2

        val layoutWidth = t3.a_2.h(layoutConstraints.a)
        val layoutHeight = t3.a_2.g(layoutConstraints.a)
        val looseConstraints = t3.a_2.a(layoutConstraints.a, 0, 0, 0, 0, 10)
        val measurePolicy = ScaffoldMeasurePolicy(
            measureScope,
            topBarContent,
            snackbarContent,
            fabContent,
            fabPosition,
            layoutWidth,
            fabEmbedded,
            layoutHeight,
            looseConstraints,
            bottomBarContent,
            mainContent,
        )
        // The policy's invoke receives a PlacementScope, so slot measurement happens there rather
        // than here; the map passed is empty.
        return measureScope.i0(layoutWidth, layoutHeight, emptyMap(), measurePolicy)
    }

}
