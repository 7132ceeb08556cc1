/*
 * Album card whose showTitle falls back to true when the base gives null.
 */
package com.brivotor.core.domain.cellmodel

import com.brivotor.core.domain.model.CardData

data class Album(
    val albumId: String = "",
) : CardData() {
    override val showTitle: Boolean?
        get() = super.showTitle ?: true
}
