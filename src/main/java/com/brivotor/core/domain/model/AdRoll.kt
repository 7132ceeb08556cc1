/*
 * Ad roll settings; every field is nullable, but applovinAdType has no default, so callers must
 * pass it.
 */
package com.brivotor.core.domain.model

data class AdRoll(
    val kvCategory: String? = null,
    val kvSize: String? = null,
    val type: String? = null,
    val url: Url? = null,
    val maxCount: Int? = null,
    val periodSec: PeriodSec? = null,
    val applovinAdType: AdUnit.ApplovinAdType?,
)
