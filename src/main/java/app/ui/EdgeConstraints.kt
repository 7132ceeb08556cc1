/*
 * Constraint block that pins all four edges to the parent's matching edges.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

val EdgeConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
