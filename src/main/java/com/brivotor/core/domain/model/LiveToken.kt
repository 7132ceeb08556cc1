/*
 * Holds a token response whose snake_case JSON keys map to camelCase fields through Gson
 * annotations.
 */
package com.brivotor.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * All three fields are mutable and nullable, and each defaults to null.
 */
data class LiveToken(
    @field:SerializedName(value = "access_token")
    var accessToken: String? = null,
    @field:SerializedName(value = "token_type")
    var tokenType: String? = null,
    @field:SerializedName(value = "expires_in")
    var expiresIn: Int? = null
)
