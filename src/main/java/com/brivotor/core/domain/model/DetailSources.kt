/*
 * Wraps an optional list of DetailSource entries, null unless one is supplied.
 */
package com.brivotor.core.domain.model

import com.brivotor.core.domain.cellmodel.DetailSource

data class DetailSources(
    val articleSourceInfo: List<DetailSource>? = null
)
