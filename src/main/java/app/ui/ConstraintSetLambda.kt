/*
 * Links two of the received scope's members to the parent reference with zero margin. It then
 * links one member to the held constraint set with a margin of one percent of the width.
 */
package app.ui

import com.brivotor.core.util.UiHelper

public class ConstraintSetLambda(
    public val constraintSet: z3.d_2,
) : Function1<Any?, Any?> {

    public override fun invoke(arg: Any?): Any? {
        val constrainScope = arg as z3.c_2
        val parentRef = constrainScope.c
        z3.s_2.b(constrainScope.e, parentRef.d, 0.0f, 6)
        z3.s_2.b(constrainScope.g, parentRef.f, 0.0f, 6)
        val constraintSet = constraintSet
        val margin = UiHelper.percentWidthToDp(1.0f)
        z3.y_2.b(
            constrainScope.d,
            constraintSet.e,
            margin,
            4,
        )
        return Unit
    }
}
