package app.ui

import com.brivotor.core.util.UiHelper
import z3.c_2
import z3.d_2
import z3.s_2
import z3.y_2

class ConstrainAnchorsBlock(
    val constraints: d_2
) : Function1<c_2, Unit> {

    // Links two anchors to the parent and the third one to the given reference with a small margin.
    override fun invoke(p1: c_2) {
            val tv = p1.c
            val d = tv.d
            s_2.b(p1.e, d, 0.0f, 6)
            s_2.b(p1.g, tv.f, 0.0f, 6)
            y_2.b(p1.f, constraints.c, UiHelper.scaledDp(2.0f).value, 4)
    }
}
