/*
 * A serializable config collection that is itself an ArrayList of AllConfigItem and also holds a
 * separate nullable conf list, which defaults to null.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AllConfigData(
    val conf: ArrayList<AllConfigItem>? = null
) : ArrayList<AllConfigItem>()
