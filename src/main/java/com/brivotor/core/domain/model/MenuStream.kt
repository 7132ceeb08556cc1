/*
 * Stream menu entry with a day number, day and month names, an external value and a start date
 * string.
 */
package com.brivotor.core.domain.model

data class MenuStream (
    val dayInt: Int = 0,
    val external: String = "",
    val dayName: String = "",
    val monthName: String = "",
    val startDate: String = ""
)
