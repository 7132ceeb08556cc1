package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/** An analytics event and the dimensions sent with it. */
@Serializable
data class EventGA4(val dimensions: DimensionsGA4? = null)
