/*
 * Search flags and config; Gson reads isActive from the JSON key "isActiveAndroid", and any field
 * may be null.
 */
package com.brivotor.core.domain.model

import com.google.gson.annotations.SerializedName

data class SearchOption(
    val searchSort: Boolean?,
    val searchFilter: Boolean?,
    @SerializedName("isActiveAndroid") val isActive: Boolean?,
    val config: Config?,
)
