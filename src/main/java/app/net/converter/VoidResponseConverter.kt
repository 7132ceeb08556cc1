/*
 * Closes any response body without reading it and always returns null.
 */
package app.net.converter

import okhttp3.ResponseBody

internal class VoidResponseConverter : ResponseConverter<ResponseBody?, Void?> {
    override fun convert(value: ResponseBody?): Void? {
        value?.use {
            it.close()
        }

        return null
    }
}
