package com.brivotor.core.domain.model

/** The matches being played now, or the reason why there are none. */
data class CurrentMatches(
    val status: Boolean? = null,
    val message: String? = null,
    val currentMatches: List<CurrentMatch>? = null,
) {
    /** One match: the teams, the score, the minute or state, and when it is played. */
    data class CurrentMatch(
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
