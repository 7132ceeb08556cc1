/*
 * Pairs optional per-platform link strings, either of which may be null.
 */
package com.brivotor.core.domain.model

data class Url(
    val android: String? = null,
    val huawei: String? = null
)
