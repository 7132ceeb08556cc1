/*
 * Bundles several unrelated one-argument callbacks in one class. kind picks the branch, and first,
 * second and the argument are cast to the types that branch needs, so a kind paired with the wrong
 * values fails with ClassCastException when invoked. Only kind 2 returns a computed value; every
 * other branch returns Unit.
 */
package app.ui

import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.TodayOnTv
import com.brivotor.core.domain.model.TodayOnTvData

class DispatchingLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // one header item per date, followed by its programs
                val `$this$LazyColumn` = p1 as l0.b0_2
                // Dates are handled in list order, so each date's calls come before the next
                // date's.
                for (dateData in (first as List<TodayOnTvData>)) {
                    val config = second as Config?
                    `$this$LazyColumn`.d(s1.d_2(452728610, TodayOnTvList.DateItemContent(dateData, config), true))
                    val programs: List<TodayOnTv>? = dateData.programs
                    // A date whose programs list is null gets only the first call.
                    if (programs != null) {
                        `$this$LazyColumn`.b(
                            programs.size,
                            TodayOnTvList.ItemKeyLookup(programs),
                            s1.d_2(802480018, TodayOnTvList.ItemContent(programs, config), true)
                        )
                    }
                }
            }
            1 -> {
                val `$this$layout` = p1 as androidx.compose.ui.layout.Placeable.PlacementScope
                val placeable = first as j0.z0_2
                // Both branches pass the same two coordinates, built by a1 from p and q; they
                // differ only in which placement call receives them.
                if (placeable.r) {
                    androidx.compose.ui.layout.z_2.a_2.w(
                        `$this$layout`,
                        second as androidx.compose.ui.layout.z_2,
                        `$this$layout`.a1(placeable.p),
                        `$this$layout`.a1(placeable.q)
                    )
                } else {
                    `$this$layout`.q(
                        second as androidx.compose.ui.layout.z_2,
                        `$this$layout`.a1(placeable.p),
                        `$this$layout`.a1(placeable.q),
                        0.0f
                    )
                }
            }
            2 -> {
                val index = p1 as Int
                val segment = (first as m0.u_2).e.e(index, (first as m0.u_2).e.i)
                val constraints = (first as m0.u_2).a(0, segment)
                // The index is both the lookup key for segment and the first argument passed to l.
                return (second as m0.t_2).l(index, 0, segment, constraints, (second as m0.t_2).e)
            }
            3 -> {
                val `$this$buildSerialDescriptor` = p1 as lv.a_2
                // The names key and value are passed in that order, with the descriptors taken
                // from first and second.
                lv.a_2.a(`$this$buildSerialDescriptor`, "key", (first as jv.b_2).descriptor)
                lv.a_2.a(`$this$buildSerialDescriptor`, "value", (second as jv.b_2).descriptor)
            }
            4 -> {
                (first as (Any?) -> Any?).invoke(p1)
                (second as (Any?) -> Any?).invoke(p1)
            }
            else -> {
                (first as zu.d_2).c.removeCallbacks(second as an.k_2)
            }
        }
        return Unit
    }
}
