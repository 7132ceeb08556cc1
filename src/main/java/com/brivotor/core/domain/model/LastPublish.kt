package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Represents the last publish configuration.
 *
 * @property isActive Whether the last publish feature is active.
 * @property url The URL of the last publish.
 */
@Serializable
data class LastPublish(
    val isActive: Boolean = false,
    val url: String = ""
)
