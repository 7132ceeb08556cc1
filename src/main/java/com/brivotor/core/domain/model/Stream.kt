/*
 * Stream is a CardData whose date accessors are mapped onto its own fields, all nullable.
 */
package com.brivotor.core.domain.model

data class Stream(
    val text: String?,
    val dayName: String?,
    val publishDate: String?,
    val hour: String?,
    val minute: String?,
    val startTime: String?
) : CardData() {
    /**
     * The created-date string is taken from text.
     */
    override val createdDateStr: String?
        get() = text

    /**
     * The dateTime comes from startTime.
     */
    override val dateTime: String?
        get() = startTime
}
