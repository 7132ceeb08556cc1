/*
 * Holds one flag, read by Gson from the key isActiveAndroid, defaulting to false.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class Tiak(
    @SerializedName("isActiveAndroid") val isActive: Boolean = false
)
