package com.brivotor.core.domain.model

/** The next match of a team. */
data class NextMatchModel(
    val status: Boolean? = null,
    val match: Match? = null,
) {
    class Match
}
