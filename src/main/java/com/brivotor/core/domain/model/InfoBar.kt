package com.brivotor.core.domain.model

/** The information bar widget: its cities and exchange rates. */
data class InfoBar(
    val config: Config? = null,
    val cities: ArrayList<CityList>? = null,
    val exchange: List<Exchange>? = null,
) {
    data class CityList(val id: Int? = null, val name: String? = null)

    data class Exchange(val direction: String? = null, val name: String? = null, val value: Float? = null)
}
