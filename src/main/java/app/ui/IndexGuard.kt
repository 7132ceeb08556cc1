package app.ui

/**
 * Reads the list entry at the given index and yields no value.
 */
class IndexGuard(
    private val list: List<*>,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Both kinds behave alike. index must be a Number, an out-of-range position throws
     * IndexOutOfBoundsException, and the result is always null.
     */
    override fun invoke(index: Any?): Any? {
        when (kind) {
            0 -> {
                val position = (index as Number).toInt()
                list[position]
                return null
            }

            else -> {
                val position = (index as Number).toInt()
                list[position]
                return null
            }
        }
    }

}
