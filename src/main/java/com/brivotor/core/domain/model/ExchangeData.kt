package com.brivotor.core.domain.model

/** The exchange rates shown in the information bar. */
data class ExchangeData(
    val status: Boolean? = null,
    val exchange: List<InfoBar.Exchange>? = null,
)
