/*
 * Serializable request settings; missing fields fall back to defaults, so inactive with
 * scroll-to-top on.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class RequestConfig(
    val isActive: Boolean = false,
    val scrollToTop: Boolean = true,
    val time: Int = 1000,
    val lastPublish: LastPublish? = null
)
