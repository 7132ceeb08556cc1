/*
 * Nested entry held in MenuItem.subItems, with MenuItem's display fields but no state or ordering.
 */
package com.brivotor.core.domain.model

data class MenuSubItem(
    val title: String = "",
    val image: String = "",
    val external: String = "",
    val type: String = "",
    val isColorFilter:Boolean = true,
    val titleType: String = "",
)
