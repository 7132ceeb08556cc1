package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/** The contact page of the settings: its base URL and the product id appended to it. */
@Serializable
class ContactUs(
    val baseUrl: String = "",
    val pid: String = "",
)
