package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/** An analytics event: its name and the dimensions sent with it. */
@Serializable
data class Event(val key: String? = null, var dimensions: Dimensions? = null)
