/*
 * Decodes an OkHttp response body as JSON into the type described by kType. All instances share
 * one lenient Json from the companion object, built by JsonConfigurer, so unknown keys are ignored
 * and bad enum values or nulls for non-null fields fall back to defaults.
 */
package app.net.converter

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializer
import okhttp3.ResponseBody
import kotlin.reflect.KType

internal class JsonResponseConverter<out E>(private val kType: KType) : ResponseConverter<ResponseBody?, E?> {

    override fun convert(value: ResponseBody?): E? {

        // use closes the body after reading, even when decoding throws; a null body gives null
        // without decoding.
        return value?.use { body ->
            val string = body.string() ?: return@use null
            @Suppress("UNCHECKED_CAST")
            json.decodeFromString(serializer(kType), string) as E
        }
    }

    private object JsonConfigurer : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.encodeDefaults = true
            builder.explicitNulls = false
            builder.coerceInputValues = true
        }
    }

    companion object {
        private val json = Json {
            JsonConfigurer(this)
        }
    }
}
