/*
 * Holds a group of stories with nullable metadata and story list, plus a Compose mutable int state
 * that serializes only if a contextual serializer for it is registered.
 */
package com.brivotor.core.domain.model

import androidx.compose.runtime.MutableIntState
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Stories(
    val id: Int?,
    val name: String?,
    val external: String?,
    val image: String?,
    val stories: List<Story>?,
    @Contextual var storyIndexState:MutableIntState,
) {
    companion object {
        /**
         * Values compared against Story.mediaType; both are nullable Int codes.
         */
        const val IMAGE_TYPE = 1
        const val VIDEO_TYPE = 2
    }

    @Serializable
    data class Story(
        val external: String? =null,
        val mediaType: Int?=null,
        val sourceUrl: String? =null,
        val spot: String?=null,
        val title: String?=null,
        val duration: Int? = null
    )
}
