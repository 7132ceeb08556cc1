package com.brivotor.core.domain.model

/** The matches being played now, or the reason why there are none. */
data class CurrentMatches(
    val status: Boolean? = null,
    val message: String? = null,
    val currentMatches: List<CurrentMatch>? = null,
) {
    class CurrentMatch
}
