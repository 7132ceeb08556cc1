/*
 * Carries the list of Stories, entries possibly null, plus a startIndex; kotlinx serializable.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class StoryScreenParams(val persons : List<Stories?>, val startIndex: Int)
