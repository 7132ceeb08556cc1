/*
 * Function object that reads index i from items, throws the value away and always returns null.
 */
package app.ui

import o1.b_2

class IndexLookup(private val items: b_2<*>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items.get(i)
        return null
    }
}
