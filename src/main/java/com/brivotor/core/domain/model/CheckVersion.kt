/*
 * Serializable version-check data; every field has a default, so keys missing from the input
 * decode to zero, false or empty.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckVersion(
    val marketVersion: Int = 0,
    val minSdk: Int = 0,
    val isForce: Boolean = false,
    val title: String = "",
    val message: String = "",
    val whatsNew: List<WhatsNew>? = emptyList(),
) {
    /**
     * Marked serializable because the outer serializer needs it to handle whatsNew.
     */
    @Serializable
    data class WhatsNew(
        val featured: String = "",
    )
}
