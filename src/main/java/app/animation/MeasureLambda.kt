/*
 * Measures a single child with the incoming constraints and reports a layout of exactly the
 * child's size. Placement is deferred to ChildPlacementLambda, which shares the same size state.
 */
package app.animation

class MeasureLambda(
    val state: ChangeSizeState
) : (androidx.compose.ui.layout.t_2, u2.c0_2, t3.a_2) -> Any? {

    override fun invoke(
        layoutScope: androidx.compose.ui.layout.t_2,
        measurable: u2.c0_2,
        constraints: t3.a_2
    ): Any? {
        val placeable = measurable.k0(constraints.a)
        val width = placeable.b
        val height = placeable.c_5
        val child = ChildPlacementLambda(placeable, state)
        // No alignment lines are reported. Placement runs later and reads the animated value at
        // that time.
        return layoutScope.i0(width, height, emptyMap(), child)
    }

}
