package com.brivotor.core.domain.model

import yj.b_2

/**
 * Every field defaults to null; data and utc stay unparsed strings.
 */
data class LastPublishDate(@field:b_2("meta") val meta: Meta? = null,
                                            @field:b_2("data") val data: String? = null, @field:b_2("utc") val utc: String? = null)
