/*
 * Serializable grouping of Gdpr and Kvkk settings with popup strings and a country list, each with
 * a default value.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class GdprKvkk(
    val gdpr: Gdpr = Gdpr(),
    val kvkk: Kvkk = Kvkk(),
    val popupExternal: String = "",
    val popupTitle: String = "",
    val countryList: String = ""
)
