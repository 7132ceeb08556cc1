/*
 * Groups the Ramadan timer's cities and config, and the JSON key isActiveAndroid fills isActive.
 */
package com.brivotor.core.domain.model

import com.google.gson.annotations.SerializedName

data class RamadanTimer(
    val cities: List<InfoBar.CityList>?,
    val config: Config?,
    @SerializedName("isActiveAndroid") val isActive: Boolean?,
)
