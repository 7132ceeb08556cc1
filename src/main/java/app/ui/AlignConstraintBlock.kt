/*
 * Applies constraints that centre an element vertically in its parent and place its start after
 * the referenced element's end, with a percentWidthToDp(1.0f) gap.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.brivotor.core.util.UiHelper

class AlignConstraintBlock(val constraints: ConstrainedLayoutReference) {
    operator fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(constraints.end, UiHelper.percentWidthToDp(1.0f))
        }
    }
}
