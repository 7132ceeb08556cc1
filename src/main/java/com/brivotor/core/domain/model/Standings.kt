package com.brivotor.core.domain.model

/** The standings of a tournament, by group. */
data class Standings(
    val status: Boolean? = null,
    val tournament: Tournament? = null,
    val groups: List<Group>? = null,
) {
    /** A cup's standings come in groups; a league has one. */
    data class Tournament(val id: Int? = null, val name: String? = null, val isCup: Boolean? = null)

    data class Group(val name: String? = null, val standings: List<Standing>? = null)

    /** One team's row. */
    data class Standing(
        val team: Team? = null,
        val teamName: String? = null,
        val teamLogo: String? = null,
        val rank: Int? = null,
        val played: Int? = null,
        val win: Int? = null,
        val draw: Int? = null,
        val lost: Int? = null,
        val goalScored: Int? = null,
        val average: Int? = null,
        val point: Int? = null,
        val currentOutcome: String? = null,
    )

    data class Team(val id: Int? = null, val name: String? = null)
}
