package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable
import yj.b_2

/**
 * Defaults to false, so a Tiak built without the flag is inactive.
 */
@Serializable
data class Tiak(
    @b_2("isActiveAndroid") val isActive: Boolean = false
)
