/*
 * Pairs a sound string with an integer duration; both are nullable and default to an empty string
 * and zero.
 */
package com.brivotor.core.domain.model

data class ArticleSound(
    val articleSound: String? = "",
    val articleSoundDuration: Int? = 0
)
