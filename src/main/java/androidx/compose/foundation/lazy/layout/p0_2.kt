/*
 * Declares one method, a, taking an r0_2 scope and a Long constraints value, returning u2.e0_2.
 */
package androidx.compose.foundation.lazy.layout

interface p0_2 {
    fun a(scope: r0_2, constraints: Long): u2.e0_2
}
