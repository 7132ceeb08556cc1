package app.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Shared constraint block that links all four edges to the parent. It holds no state, so one
 * instance serves every caller.
 */
object EdgeConstraints2 : (ConstrainScope) -> Unit {

    /**
     * Links every edge of the composable to the matching edge of the parent:
     * - top → parent.top
     * - bottom → parent.bottom
     * - start → parent.start
     * - end → parent.end
     */
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        with(constrainAs) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)

            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
