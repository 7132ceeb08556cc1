/*
 * Models a three-level nesting: an ExchangePeriod holds periods, and each period holds exchange
 * entries.
 */
package com.brivotor.core.domain.model

data class ExchangePeriod(
    val periods: List<Period>?,
    val title: String = "",
    val config: Config?
) {

    data class Period(
        val title: String?,
        val exchange: List<Exchange>?
    ) {

        /**
         * Every field is nullable, so readers must handle missing values.
         */
        data class Exchange(
            val direction: String?,
            val name: String?,
            val value: Float?
        )
    }
}
