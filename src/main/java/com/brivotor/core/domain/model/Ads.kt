/*
 * Serializable ad settings with nested sticky and interstitial objects; every field has a default,
 * so decoding input that omits a key keeps that default.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Ads(
    val sticky: Sticky = Sticky(),
    val interstitial: Interstitial = Interstitial(),
    val vMapIsActive: Boolean = false
) {
    @Serializable
    data class Sticky(
        val showInPixel: Int = 100,
        val showExitButton: Boolean = true
    )
    /**
     * Encoded as an object nested under Ads.
     */
    @Serializable
    data class Interstitial(
        val counter : Int = 1
    )
}
