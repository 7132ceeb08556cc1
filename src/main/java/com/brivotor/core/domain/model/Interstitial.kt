package com.brivotor.core.domain.model

/**
 * A page's interstitial ad is an ad roll: its type, the ad unit per platform, the targeting values
 * and the seconds that must pass between two shows.
 */
typealias Interstitial = AdRoll
