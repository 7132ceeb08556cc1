/*
 * Wraps one s2_2 delegate and shows it inside WaiterEB(...) in toString.
 */
package app.waiter

import yu.s2_2

class WaiterEB(
    @JvmField val delegate: s2_2
) {
    override fun toString(): String = "WaiterEB($delegate)"
}
