/*
 * Card model for a video, with an optional orientation and URL.
 */
package com.brivotor.core.domain.cellmodel

import com.brivotor.core.domain.model.CardData

data class Video(
    val orientation: String?,
    val videoUrl: String? = null,
) : CardData() {

    /**
     * Shows the title when the parent gives no setting.
     */
    override val showTitle: Boolean
        get() = super.showTitle ?: true
}
