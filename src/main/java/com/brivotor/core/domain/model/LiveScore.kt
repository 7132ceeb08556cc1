/*
 * Holds flags for which live-score views to show, with a team id, tournament id and tournament
 * list; every field is nullable.
 */
package com.brivotor.core.domain.model

data class LiveScore(
    val showFixture: Boolean?,
    val showLiveScore: Boolean?,
    val showStandings: Boolean?,
    val showPlayers: Boolean?,
    val teamId: Int?,
    val tournaments: List<Tournament>?,
    val tournamentId: Int?
) {
    /**
     * One tournament entry in the tournaments list, with a nullable id and name.
     */
    data class Tournament(
        val id: Int?,
        val name: String?
    )
}
