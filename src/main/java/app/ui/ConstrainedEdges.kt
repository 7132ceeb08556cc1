/*
 * Constraint block for a layout child: stretches it between the parent's start and end edges and
 * places its top below ref with a scaled 2f gap.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.brivotor.core.util.UiHelper

class ConstrainedEdges(val ref: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(ref.bottom, UiHelper.scaledDp(2f))
        }
    }
}
