package com.brivotor.core.domain.model

/** The fixture of a tournament, week by week. */
data class Fixture(
    val status: Boolean? = null,
    val fixture: List<FixtureData>? = null,
) {
    data class FixtureData(val week: Int? = null, val matches: List<Match>? = null) {
        class Match
    }
}
