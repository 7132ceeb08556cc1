/*
 * A function object that reads the element at the index given by the numeric argument, then
 * returns null.
 */
package app.ui

class ListItemAccessor3(val list: List<*>) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        list.get(index)
        return null
    }
}
