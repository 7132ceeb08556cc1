package com.brivotor.core.domain.model

import yj.b_2

/**
 * Only isActive has a default (false); callers must pass every other field, null included.
 */
data class LeftMenuModel(
    @field:b_2(value = "isActiveAndroid")
    val isActive: Boolean = false,
    val config: Config?,
    val leftMenu: List<MenuItem>?,
    val leftMenuSettings: List<MenuItem>?,
    val leftMenuSocial: List<MenuItem>?,
    val settings: List<MenuItem>?
)
