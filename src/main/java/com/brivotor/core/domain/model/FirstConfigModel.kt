/*
 * Serializable root config pairing API links with app settings.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Both defaults let decoding succeed when either key is missing.
 */
@Serializable
data class FirstConfigModel(
    val apiLinks: ApiLinks = ApiLinks(),
    val settings: AppSettings = AppSettings()
)
