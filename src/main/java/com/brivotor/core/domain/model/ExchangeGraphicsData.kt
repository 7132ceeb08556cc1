/*
 * Holds a nullable status flag and an optional ExchangeGraphics list, defaulting to null.
 */
package com.brivotor.core.domain.model

data class ExchangeGraphicsData(
    val status: Boolean?,
    val exchangeGraphics: List<ExchangeGraphics>? = null
)
