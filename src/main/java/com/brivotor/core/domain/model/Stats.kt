/*
 * Serializable holder of three nested sections; each field missing from the input decodes to that
 * section's no-argument default.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Stats(
    val firebase: Firebase = Firebase(),
    val gemius: Gemius = Gemius(),
    val tiak: Tiak = Tiak(),
)
