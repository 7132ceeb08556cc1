/*
 * Gson-mapped holder for a response's meta, data and utc entries, each nullable and defaulting to
 * null.
 */
package com.brivotor.core.domain.model

import com.google.gson.annotations.SerializedName

data class LastPublishDate(@field:SerializedName("meta") val meta: Meta? = null,
                                            @field:SerializedName("data") val data: String? = null, @field:SerializedName("utc") val utc: String? = null)
