/*
 * Describes one left-menu setup: a config plus separate item lists for the main menu, menu
 * settings, social links and settings.
 */
package com.brivotor.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads isActive from the JSON key isActiveAndroid.
 */
data class LeftMenuModel(
    @field:SerializedName(value = "isActiveAndroid")
    val isActive: Boolean = false,
    val config: Config?,
    val leftMenu: List<MenuItem>?,
    val leftMenuSettings: List<MenuItem>?,
    val leftMenuSocial: List<MenuItem>?,
    val settings: List<MenuItem>?
)
