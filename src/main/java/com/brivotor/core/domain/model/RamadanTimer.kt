package com.brivotor.core.domain.model

import yj.b_2

/**
 * No field has a default, so every value is passed explicitly.
 */
data class RamadanTimer(
    val cities: List<InfoBar.CityList>?,
    val config: Config?,
    @b_2("isActiveAndroid") val isActive: Boolean?,
)
