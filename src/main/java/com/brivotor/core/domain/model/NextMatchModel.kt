/*
 * Pairs a status flag with at most one match, and every field defaults to null, so data that is
 * absent stays null instead of failing.
 */
package com.brivotor.core.domain.model

/** The next match of a team. */
data class NextMatchModel(
    val status: Boolean? = null,
    val match: Match? = null,
) {
    /**
     * It has the same thirteen fields as the Fixture and CurrentMatches match types but is its own
     * class, and scores and times are strings.
     */
    data class Match(
        val id: Int? = null,
        val homeTeamId: Int? = null,
        val homeTeamName: String? = null,
        val homeTeamLogo: String? = null,
        val homeScore: String? = null,
        val awayTeamId: Int? = null,
        val awayTeamName: String? = null,
        val awayTeamLogo: String? = null,
        val awayScore: String? = null,
        val matchTime: String? = null,
        val status: String? = null,
        val scheduledDate: String? = null,
        val dateStr: String? = null,
    )
}
