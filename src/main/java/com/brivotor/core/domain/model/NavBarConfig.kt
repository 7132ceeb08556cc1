/*
 * Navigation bar settings with light and dark colors as eight-digit hex strings and left, right
 * and center top-bar item lists, each defaulting to empty.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class NavBarConfig(
    val tintColorLight: String = "FFFFFFFF",
    val tintColorDark: String = "FFFFFFFF",
    val bgColorLight: String = "FFED1C24",
    val bgColorDark: String = "FFED1C24",
    val topBarLeftItems: List<TopBarItems> = arrayListOf(),
    val topBarRightItems: List<TopBarItems> = arrayListOf(),
    val topBarCenterItems: List<TopBarItems> = arrayListOf(),
)
