package com.brivotor.core.domain.model

/** One match on TV: when, on which channel, and the two teams. */
data class TodayOnTv(
    val time: String? = null,
    val channel: String? = null,
    val homeTeamName: String? = null,
    val awayTeamName: String? = null,
)
