package com.brivotor.core.domain.model

/** The weather of a city: today's and the next days'. */
data class WeatherInfo(
    val status: Boolean? = null,
    val cityId: Int? = null,
    val cityName: String? = null,
    val today: Today? = null,
    val weather: List<Weather?>? = null,
) {
    data class Today(val weather: Weather? = null)

    /** One day: its name, the icon for the light and the dark theme, and the temperatures. */
    data class Weather(
        val dayName: String? = null,
        val icon: String? = null,
        val iconDark: String? = null,
        val max: Int? = null,
        val min: Int? = null,
        val description: String? = null,
    )
}
