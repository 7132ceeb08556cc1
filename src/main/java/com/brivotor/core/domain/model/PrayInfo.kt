package com.brivotor.core.domain.model

import yj.b_2

/**
 * Every field is nullable, so callers must handle absent values.
 */
data class PrayInfo(
    @b_2("Status") val status : Boolean?,
    @b_2("Message") val message : String?,
    @b_2("Timeleft") val timeLeft : TimeLeft?,
    @b_2("RamadanText")  val messageRamadan : String? ,
    @b_2("RamadanTimeleft") val  timeLeftRamadan : TimeLeft?,
    @b_2("PrayTimes") val prayTimes : List<PrayTime>?,
) {

    /**
     * isCurrent defaults to false; text and date have no default.
     */
    data class PrayTime(
        @b_2("Text") val text : String?,
        @b_2("Date") val date : String?,
        @b_2("IsActive") val isCurrent: Boolean = false,
    )

    /**
     * Each part is nullable on its own, so any may be missing.
     */
    data class TimeLeft(
        @b_2("Hours") val hours : Int?,
        @b_2("Minutes") val minutes : Int?,
        @b_2("Seconds") val seconds : Int?
    )
}
