/*
 * Holds a stream type and URL for kotlinx serialization; absent fields become empty strings.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class LiveStreamPlayerModel(
    val streamType: String? = "",
    val streamURL: String? = ""
)
