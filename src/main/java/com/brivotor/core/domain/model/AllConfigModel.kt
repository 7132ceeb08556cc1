/*
 * Bundles the navbar, layout and request settings into one serializable configuration object.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input that lacks any section, and a missing
 * navbar stays null.
 */
@Serializable
data class AllConfigModel(
    val navbarConfig: NavBarConfig? = null,
    val layoutConfig: LayoutConfig = LayoutConfig(),
    val requestConfig: RequestConfig = RequestConfig(),
)
