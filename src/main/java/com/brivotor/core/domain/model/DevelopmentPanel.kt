/*
 * Serializable password holder; decoding input that lacks the field falls back to the constructor
 * default.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DevelopmentPanel(
    val password: String = "1453"
)
