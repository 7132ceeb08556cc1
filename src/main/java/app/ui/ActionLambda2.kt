/*
 * Runs one of several zero-argument actions chosen by id against target, and each branch casts
 * target to the type it needs, so a target of the wrong type throws a ClassCastException. Ids 2, 5
 * and 8 return a value (a c2.b_2 result, a state value, or a bundle or null), and all other
 * branches return Unit. The instance holds no state beyond target and id.
 */
package app.ui

import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.handleClickItem
import app.home.viewmodel.TapCounter
import overlay.OverlayState
import screen.ScreenController
import video.VideoListState
import viewmodel.UiState

internal class ActionLambda2(private val target: Any?, private val id: Int) : () -> Any? {

    override fun invoke(): Any? = when (this.id) {
        0 -> {
            val counter = this.target as TapCounter
            // The increment only happens while the enabled state reads true; otherwise nothing
            // changes. For example, an intValue of 3 passes 4 to a.
            if ((counter.enabled as androidx.compose.runtime.State<*>).value as Boolean) {
                val count = counter.count
                val next = (count as androidx.compose.runtime.r3_2).intValue + 1
                (count as androidx.compose.runtime.r3_2).a(next)
            }

            Unit
        }
        1 -> {
            (this.target as OverlayState).visible.value = true
            Unit
        }
        2 -> {
            val coordinates = ((this.target as d0.y0_2).B as androidx.compose.runtime.State<*>).value as u2.r_2?
            // Falls back to the packed NaN offset when there are no coordinates
            val position = if (coordinates != null) coordinates.A(0L) else 9205357640488583168L
            c2.b_2(position)
        }
        3 -> {
            val node = this.target as d0.c2_2
            val provider = w2.i_2.a(node, d0.q1_2.a) as d0.p1_2?
            node.B = provider
            // When no provider is found, both B and C are set to null, so values left from an
            // earlier run are cleared.
            node.C = provider?.a()
            Unit
        }
        4 -> {
            val owner = this.target as m8.e_2
            owner.lifecycle.a(m8.b_2(owner))
            Unit
        }
        5 -> {
            ((this.target as p9.e_2).t as androidx.compose.runtime.State<*>).value as y9.h_2
        }
        6 -> {
            (this.target as ScreenController).uiState.value = UiState.Initial
            Unit
        }
        7 -> {
            ((this.target as VideoListState).selectedIndex as androidx.compose.runtime.r3_2).a(-1)
            // The timestamp is written before save(), so the saved preferences include it.
            val preferences = App.instance.preferences
            preferences.lastMoreVideoWastesTime = System.currentTimeMillis()
            preferences.save()
            Unit
        }
        8 -> {
            val bundle = z4.b_2.a()
            (this.target as t1.j_2).c.b(bundle)
            // An empty bundle is returned as null, so a non-null result always holds entries.
            if (!bundle.isEmpty()) bundle else null
        }
        else -> {
            // Every id outside 0 to 8 lands here, not only 9.
            val config = this.target as Config
            handleClickItem(ClickItemData(config.widgetMore.text, config.widgetMore.external))
            Unit
        }
    }
}
