/*
 * Serializable page-tracking fields whose property names serve as keys; every field defaults to an
 * empty string except platform.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Dimensions(
    var page_location: String? = "",
    val page_title: String? = "",
    val page_type: String? = "",
    val platform: String? = "android",
    val reference: String? = "",
    val title: String? = "",
    val clickType: String? = ""
)
