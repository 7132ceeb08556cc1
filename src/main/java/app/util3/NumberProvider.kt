/*
 * Declares a read-only integer exposed by implementing types.
 */
package app.util3

interface NumberProvider {
    val number: Int
}
