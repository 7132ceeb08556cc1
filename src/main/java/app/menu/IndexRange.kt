/*
 * Holds a start index and an end index, with no check on their order.
 */
package app.menu

internal class IndexRange(val start: Int, val end: Int)
