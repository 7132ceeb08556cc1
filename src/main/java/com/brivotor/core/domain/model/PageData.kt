package com.brivotor.core.domain.model

/** One page of the server: its widgets, the next page's link, its ads and its analytics settings. */
data class PageData(
    val meta: Meta? = null,
    val data: List<Data>? = null,
    val pagination: Pagination? = null,
    val adUnits: AdUnitPage? = null,
    val stats: Stats? = null,
) {
    data class Pagination(val next_url: String? = null)
}
