/*
 * Nullable match, season and tournament ids with no defaults, so every constructor call must pass
 * all three.
 */
package com.brivotor.core.domain.model

data class NextMatchData(
    val matchId: Int?,
    val seasonId: Int?,
    val tournamentId: Int?
)
