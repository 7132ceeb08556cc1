/*
 * Reads the string and event flows from SharedFlows once, when this object initializes, and
 * exposes them as typed static MutableSharedFlow fields.
 */
package app.menu

import gp.AuthItem as FlowEvent
import gp.SharedFlows
import kotlinx.coroutines.flow.MutableSharedFlow

object MenuFlows {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val stringFlow = SharedFlows.stringFlow.value as MutableSharedFlow<String>

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val eventFlow = SharedFlows.eventFlow.value as MutableSharedFlow<FlowEvent>
}
