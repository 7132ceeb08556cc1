/*
 * Serializable settings for a consent notice: active by default, with empty title and description.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Gdpr(
    val isActive: Boolean = true,
    val isGoogleGdpr: Boolean = false,
    val title: String = "",
    val description: String = ""
)
