package com.brivotor.core.domain.model

/** One entry of the watched-videos list kept in preferences (key WATCHED_VIDEOS) as JSON. */
data class WatchedVideoData(
    val id: String = "",
    val isWatched: Boolean = false
)
