package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Represents the configuration for layout colors.
 *
 * @property bgColorLight The background color in light theme mode.
 * @property bgColorDark The background color in dark theme mode.
 */
@Serializable
data class LayoutConfig(
    val bgColorLight: String = "",
    val bgColorDark: String = ""
)
