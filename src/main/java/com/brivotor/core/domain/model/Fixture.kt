package com.brivotor.core.domain.model

/** The fixture of a tournament, week by week. */
data class Fixture(
    val status: Boolean? = null,
    val tournament: Standings.Tournament? = null,
    val fixture: List<FixtureData>? = null,
) {
    /** One week (or round) of the fixture; isCurrent marks the week being played. */
    data class FixtureData(
        val week: String? = null,
        val weekName: String? = null,
        val group: String? = null,
        val isCurrent: Boolean? = null,
        val matches: List<Match>? = null,
    ) {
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
}
