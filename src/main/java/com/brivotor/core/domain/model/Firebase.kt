/*
 * Serializable settings holding an active flag, an optional event and three optional EventGA4
 * entries, all defaulting to false or null.
 */
package com.brivotor.core.domain.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Firebase(
    @SerializedName("isActiveAndroid")
    var isActive: Boolean = false,
    val event: Event? = null,
    var articleCompleted: EventGA4? = null,
    var screenView: EventGA4? = null,
    var videoPlay: EventGA4? = null
)
