package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/** Settings block of the first config that the app carries without reading. */
@Serializable
class ContactUs
