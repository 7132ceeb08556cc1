/*
 * Pairs a person id string with a mutable list of story strings.
 */
package com.brivotor.core.domain.model

data class StoryPrefData(
    val personId: String,
    val stories: ArrayList<String>
)
