package com.brivotor.core.domain.model

/**
 * One exchange-rate chart: the tab's name, the shown texts (sell, change ratio, last update,
 * day's low, high and opening), the same values as numbers for the range slider, and the price
 * history the line chart draws.
 */
data class ExchangeGraphics(
    val name: String? = null,
    val direction: String? = null,
    val sell: String? = null,
    val ratio: String? = null,
    val lastDataTime: String? = null,
    val min: String? = null,
    val max: String? = null,
    val starting: String? = null,
    val sellValue: Double? = null,
    val minValue: Double? = null,
    val maxValue: Double? = null,
    val history: List<History?>? = null,
) {
    /** One price of the history: its value, its date (sortable) and the date as shown. */
    data class History(
        val value: Double? = null,
        val date: String? = null,
        val dateStr: String? = null,
    )
}
