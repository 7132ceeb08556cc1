/*
 * Describes one video item: links, title, artwork, durations, ad units and an event, all nullable.
 */
package com.brivotor.core.domain.model

data class VideoPlayerModel(
    val adUnits: AdUnitVideo? = null,
    val image: String? = null,
    val isTokenRequired: Boolean? = null,
    val title: String? = null,
    val url: String? = null,
    val videoDuration: String? = null,
    val videoDurationDisplay: String? = null,
    var videoPlay: EventGA4? = null,
    val videoUrl: String? = null,
    var id: String? = null,
    var fbTime: String? = null

)
