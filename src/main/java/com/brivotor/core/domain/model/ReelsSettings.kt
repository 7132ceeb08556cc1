/*
 * Reels timing settings for kotlinx.serialization, where absent keys default to zero.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ReelsSettings(
    val watchTime: Int? = 0,
    val clearCacheTime: Int? = 0
)
