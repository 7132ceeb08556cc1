/*
 * Holds nullable display strings for one astrology entry; every field defaults to null, so any
 * subset may be given.
 */
package com.brivotor.core.domain.model

data class Astrology(
    val icon_dark: String? = null,
    val icon: String? = null,
    val name: String? = null,
    val external: String? = null,
    val description: String? = null,
    val startEndDateDisplay: String? = null
)
