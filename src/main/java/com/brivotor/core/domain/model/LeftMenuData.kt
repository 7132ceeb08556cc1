/*
 * Wraps the left-menu payload: optional meta, a mutable list of menu models and optional stats.
 */
package com.brivotor.core.domain.model

data class LeftMenuData(
    val meta: Meta? = null,
    var data: List<LeftMenuModel>? = null,
    val stats: Stats? = null
)
