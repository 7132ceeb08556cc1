/*
 * Nullable external string and title for a news video, both defaulting to empty.
 */
package com.brivotor.core.domain.model

data class NewsVideo(
    val external: String? = "",
    val title: String? = ""
)
