/*
 * Holds one search suggestion; every field defaults to null, so any subset can be given.
 */
package com.brivotor.core.domain.model

data class SuggestedSearchItem(
    val text: String? = null,
    val value: String? = null,
    val external: String? = null
)
