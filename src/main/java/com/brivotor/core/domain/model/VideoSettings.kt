/*
 * Kotlinx-serializable picture-in-picture switches; keys missing on decode default to false.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class VideoSettings(
    val isActivePipMode: Boolean? = false,
    val isActivePipModeFenbenix: Boolean? = false
)
