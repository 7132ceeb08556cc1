package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/** Gemius tracking switch and id for Android. */
@Serializable
data class GemiusAndroid(val isActive: Boolean = false, val id: String = "")
