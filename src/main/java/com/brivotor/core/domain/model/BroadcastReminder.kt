/*
 * Reminder data where title and startTime must be passed, possibly as null, while thumbnailImage
 * and id default to empty.
 */
package com.brivotor.core.domain.model

data class BroadcastReminder(
    val title: String?,
    val startTime: String?,
    val thumbnailImage: String? = "",
    val id: String? = ""
)
