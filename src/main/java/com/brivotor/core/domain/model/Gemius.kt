/*
 * Serializable wrapper for Android settings, defaulting to a GemiusAndroid built without
 * arguments.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Gemius(
    val android: GemiusAndroid = GemiusAndroid()
)
