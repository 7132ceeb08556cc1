/*
 * Carries a single optional spot text, null unless supplied.
 */
package com.brivotor.core.domain.model

data class DetailSpotModel(
    val spot: String? = null
)
