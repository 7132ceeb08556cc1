package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/** An analytics event name. */
@Serializable
data class Event(val key: String? = null)
