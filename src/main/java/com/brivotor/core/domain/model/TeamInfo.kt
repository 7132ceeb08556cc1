/*
 * Holds team details with every field nullable, including performance entries and the nested logo.
 */
package com.brivotor.core.domain.model

data class TeamInfo(
    val directorName: String?,
    val foundationYear: String?,
    val league: String?,
    val logo: Logo?,
    val managerName: String?,
    val performance: List<String?>?,
    val teamId: Int?,
    val teamName: String?,
    val tournamentId: Int?,
    val venueName: String?
) {
    /**
     * Keeps the logo as three size variants, each possibly absent.
     */
    data class Logo(
        val small: String?,
        val medium: String?,
        val big: String?
    )
}
