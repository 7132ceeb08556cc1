package com.brivotor.core.domain.model

/** The ad slots of a page. */
data class AdUnitPage(val sticky: AdUnit? = null, val interstitial: Interstitial? = null)
