/*
 * Card whose title mirrors source, null included, while description reads and writes the base
 * property unchanged.
 */
package com.brivotor.core.domain.cellmodel

import com.brivotor.core.domain.model.CardData

data class DetailSource(
    val source: String?,
    val isAgency: Boolean? = false
) : CardData() {
    override val title: String?
        get() = source

    override var description: String?
        get() = super.description
        set(value) {
            super.description = value
        }
}
