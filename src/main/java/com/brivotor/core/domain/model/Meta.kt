/*
 * Response status holder deserialized with Gson; isSuccess is true only for a code of exactly 200,
 * never for null.
 */
package com.brivotor.core.domain.model

import com.google.gson.annotations.SerializedName

data class Meta(
    @field:SerializedName("status_code")
    val statusCode: Int?,
    val message: String = "",
    val description: String = "",
    val brand: String = ""
) {
    fun isSuccess(): Boolean {
        return statusCode != null && statusCode == 200
    }
}
