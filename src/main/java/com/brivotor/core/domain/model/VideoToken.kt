package com.brivotor.core.domain.model

/** A signed video address. */
data class VideoToken(val data: Data? = null) {
    data class Data(val url: String? = null)
}
