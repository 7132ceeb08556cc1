package com.brivotor.core.domain.model

import yj.b_2

/**
 * All fields are mutable and start null, so a token can be filled in after creation.
 */
data class LiveToken(
    @field:b_2(value = "access_token")
    var accessToken: String? = null,
    @field:b_2(value = "token_type")
    var tokenType: String? = null,
    @field:b_2(value = "expires_in")
    var expiresIn: Int? = null
)
