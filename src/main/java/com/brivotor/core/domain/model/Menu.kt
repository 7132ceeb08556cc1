/*
 * Menu entry with a title, external value and current-selection flag.
 */
package com.brivotor.core.domain.model

import com.brivotor.core.domain.cellmodel.TabData

data class Menu(
    val isCurrent: Boolean = false,
    val external: String = "",
    val title: String = ""
) {
    /**
     * Copies all three fields unchanged into a TabData.
     */
    fun toTabData(): TabData = TabData(
        title = title,
        external = external,
        isCurrent = isCurrent
    )
}
