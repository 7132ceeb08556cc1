/*
 * Tab model with fixed title and flags, but a replaceable config.
 */
package com.brivotor.core.domain.cellmodel

import com.brivotor.core.domain.model.Config

data class TabData(
    val title: String,
    val external: String,
    val isCurrent: Boolean = false,
    var config: Config = Config()
)
