package com.brivotor.core.domain.model

/** The weather of a city. */
data class WeatherInfo(val status: Boolean? = null) {
    class Weather
}
