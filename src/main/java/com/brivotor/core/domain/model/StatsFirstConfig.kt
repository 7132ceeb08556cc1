/*
 * Serializable flag pair; omitted keys decode to webviewStatsIsActive true and sendManuelEvent
 * false.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class StatsFirstConfig(
    val webviewStatsIsActive: Boolean = true,
    val sendManuelEvent: Boolean = false,
)
