/*
 * Serializable settings: an activity flag plus channel, site and CQ codes, each with a default
 * when not supplied.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TiakSettings(
    val isActive: Boolean = false,
    val channelCode: String = "11",
    val siteName: String = "example-site",
    val cqCode: String = "CQ_CODE_PLACEHOLDER"
)
