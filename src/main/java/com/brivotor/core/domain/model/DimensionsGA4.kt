/*
 * Serializable holder of ten nullable string dimensions, each defaulting to an empty string.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Only cd1, cd3, cd5, cd7 and screenClass are var, so only they can be reassigned.
 */
@Serializable
data class DimensionsGA4(
    var cd1: String? = "",
    val cd2: String? = "",
    var cd3: String? = "",
    val cd4: String? = "",
    var cd5: String? = "",
    val cd6: String? = "",
    var cd7: String? = "",
    val cd8: String? = "",
    var screenClass: String? = "",
    val screenName: String? = ""
)
