/*
 * Holds one a_2 instance, created on first access and exposed as a static field.
 */
package app.text

import a2.a_2

object SharedInstances {
    @JvmField
    val instance = a_2()
}
