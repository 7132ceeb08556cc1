package com.brivotor.core.domain.model

/** The information bar widget: its cities, the weather's city and exchange rates, and whether it shows. */
data class InfoBar(
    val config: Config? = null,
    val cities: ArrayList<CityList>? = null,
    val exchange: List<Exchange>? = null,
    val weather: WeatherInfo? = null,
    val isActive: Boolean? = null,
) {
    data class CityList(val id: Int? = null, val name: String? = null)

    data class Exchange(
        val direction: String? = null,
        val name: String? = null,
        val value: String? = null,
        val ratio: String? = null,
    )
}
