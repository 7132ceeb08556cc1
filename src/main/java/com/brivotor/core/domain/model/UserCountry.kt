/*
 * Holds a location lookup result for Gson, which maps capitalized JSON keys onto mutable nullable
 * fields.
 */
package com.brivotor.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * cityCode is filled from the SubDivisionCode JSON key.
 */
data class UserCountry(

    @SerializedName(value = "CountryCode")
    var countryCode: String? = null,

    @SerializedName(value = "CountryName")
    var countryName: String? = null,

    @SerializedName(value = "IP")
    var ip: String? = null,

    @SerializedName(value = "SubDivisionCode")
    var cityCode: String? = null,

    @SerializedName(value = "CityName")
    var cityName: String? = null
)
