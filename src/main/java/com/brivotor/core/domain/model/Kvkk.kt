package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Represents the configuration for the KVKK consent.
 *
 * @property isActive Whether the KVKK consent is active.
 * @property title The title of the KVKK consent.
 * @property description The description of the KVKK consent.
 */
@Serializable
data class Kvkk(
    val isActive: Boolean = true,
    val title: String = "",
    val description: String = ""
)
