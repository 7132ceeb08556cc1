package app.ui.broadcast

import androidx.compose.runtime.Composer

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
                BroadcastCategoryPreview.renderBroadcastCategory(androidx.compose.runtime.h3_2.a(1), first as Composer)
                return Unit
            }

            // Lacks the minified t1.m_2, h3.k_2, h3.a0_2 and rn.h0_2, which stand nowhere.
            1 -> return null

            // Lacks kotlinx-serialization's serializersForParameters and parametrizedSerializerOrNull, which are internal.
            else -> return null
        }
    }

}
