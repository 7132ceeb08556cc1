package app.net.converter

import java.io.IOException

/**
 * Converter that can safely handle ResponseBody
 */
internal fun interface ResponseConverter<in REQUEST, out R> {
    /**
     * Reading the body can fail with IOException; Java callers see it checked.
     */
    @Throws(IOException::class)
    fun convert(value: REQUEST): R
}
