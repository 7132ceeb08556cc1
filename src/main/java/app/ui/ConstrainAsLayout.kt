/*
 * A constraint block that links all four edges of a composable to its parent, bounding it by the
 * parent in both directions.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainAsLayout : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
