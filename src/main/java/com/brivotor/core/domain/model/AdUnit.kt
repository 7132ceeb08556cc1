package com.brivotor.core.domain.model

/**
 * One ad slot: its type, the ad unit path per platform, its size (or several sizes) and the
 * targeting values sent with the request.
 */
data class AdUnit(
    val type: String? = null,
    val url: Url? = null,
    val applovinAdType: ApplovinAdType? = null,
    val width: Int? = null,
    val height: Int? = null,
    val multiSize: List<Size>? = null,
    val kvSize: String? = null,
    val kvCategory: String? = null,
    var config: Config? = null,
) {
    data class Size(val width: Int? = null, val height: Int? = null)

    /** The AppLovin ad format per platform. */
    data class ApplovinAdType(val android: String? = null, val huawei: String? = null)
}
