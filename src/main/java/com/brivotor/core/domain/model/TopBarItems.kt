/*
 * Holds one top bar entry as an immutable value, with child entries nested as a list of the same
 * type in menuItems.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding fills any absent key with that value.
 */
@Serializable
data class TopBarItems(
    val isActive: Boolean = true,
    val title: String = "",
    val external: String = "",
    val image: String = "",
    val imageDark: String = "",
    val imageSelected: String = "",
    val size: String = "30x30",
    val type: String = "title",
    val isColorFilter: Boolean = true,
    val isActiveTiak: Boolean = false,
    val menuItems: List<TopBarItems>? = null
)
