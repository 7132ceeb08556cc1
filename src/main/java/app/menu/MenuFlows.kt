package app.menu

import gp.AuthItem as FlowEvent
import gp.SharedFlows

/**
 * Both flows are read once, when the object is initialised; the casts are unchecked, so a wrong
 * element type fails only where a value is used.
 */
object MenuFlows {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val stringFlow = SharedFlows.stringFlow.value as bv.p0_2<String>

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val eventFlow = SharedFlows.eventFlow.value as bv.p0_2<FlowEvent>
}
