/*
 * Search-menu entry with a title, external value, current flag and typeId string.
 */
package com.brivotor.core.domain.model

data class MenuSearch(
    val isCurrent: Boolean = false,
    val external: String = "",
    val title: String = "",
    val typeId: String = "",
)
