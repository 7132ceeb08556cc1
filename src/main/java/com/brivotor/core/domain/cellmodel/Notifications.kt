package com.brivotor.core.domain.cellmodel

import com.brivotor.core.domain.model.CardData

data class Notifications(
    val source: String?
) : CardData() {

    /**
     * Falls back to true when the base card leaves showTitle null.
     */
    override val showTitle: Boolean
        get() = super.showTitle ?: true

    // The description always mirrors the source; assignments are ignored.
    override var description: String?
        get() = source
        set(value) = Unit
}
