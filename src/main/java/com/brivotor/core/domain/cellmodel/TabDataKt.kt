/*
 * Builds tab models from the menu entries of a Data.
 */
@file:JvmName("TabDataKt")

package com.brivotor.core.domain.cellmodel

import com.brivotor.core.domain.model.Data

fun getTabsData(data: Data): List<TabData>? {
    // A null menu returns null, while an empty menu returns an empty list.
    return data.menu?.map { it.toTabData() }
}
