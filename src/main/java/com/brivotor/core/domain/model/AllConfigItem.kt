/*
 * A serializable config entry whose linkId and linkCode are nullable but default to non-null
 * strings, and whose config is non-null and defaults to a new AllConfigModel.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AllConfigItem(
    val linkId: String? = "",
    val linkCode: String? = "",
    val config: AllConfigModel = AllConfigModel(),
)
