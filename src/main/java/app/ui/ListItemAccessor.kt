/*
 * Reads the item at the index given as a Number and always returns null; kind 0 first casts the
 * list to ArrayList.
 */
package app.ui

class ListItemAccessor(val items: List<*>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (value as Number).toInt()
                (items as ArrayList<*>)[index]
                return null
            }
            else -> {
                val index = (value as Number).toInt()
                items[index]
                return null
            }
        }
    }
}
