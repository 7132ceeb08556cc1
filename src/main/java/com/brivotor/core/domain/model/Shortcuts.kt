/*
 * Serializable shortcut entry; any missing key becomes false or an empty string.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Shortcuts(
    val isActive: Boolean = false,
    val title: String = "",
    val image: String = "",
    val external: String = "",
)
