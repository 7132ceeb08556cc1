package app.ui.broadcast

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.parametrizedSerializerOrNull
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializersForParameters
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Shared two-argument callback. kind picks one of three bodies and decides how the untyped
 * arguments are cast.
 */
class BroadcastLambda : Function2<Any?, Any?, Any?> {
    private val kind: Int

    /**
     * The marker byte is not stored. It only keeps this signature distinct from the Int-only
     * constructor.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
    }

    // Restart lambda of renderBroadcastCategory; the flags are not kept.
    constructor(changed: Int) {
        kind = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                // The caller's changed flags are never forwarded. The restart always passes
                // updateChangedFlags(1).
                BroadcastCategoryPreview.renderBroadcastCategory(updateChangedFlags(1), first as Composer)
                return Unit
            }

            1 -> {
                val scope = first as t1.m_2
                val link = second as h3.k_2.b_2
                return rn.h0_2.e(arrayOf<Any?>(link.a, h3.a0_2.a(link.b, h3.a0_2.j, scope)))
            }

            else -> {
                val clazz = first as KClass<Any>
                val types = second as List<KType>
                // The !! turns a null result from serializersForParameters into an exception
                // instead of a null return.
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                // The result is made nullable, and the whole call yields null when clazz has no
                // parametrized serializer for these arguments.
                return clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }?.nullable
            }
        }
    }

}
