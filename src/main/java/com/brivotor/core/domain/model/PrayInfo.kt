/*
 * Holds a prayer-times response that Gson maps from capitalized JSON keys. Nullable fields take
 * null when a key is absent, so callers must handle missing values.
 */
package com.brivotor.core.domain.model

import com.google.gson.annotations.SerializedName

data class PrayInfo(
    @SerializedName("Status") val status : Boolean?,
    @SerializedName("Message") val message : String?,
    @SerializedName("Timeleft") val timeLeft : TimeLeft?,
    @SerializedName("RamadanText")  val messageRamadan : String? ,
    @SerializedName("RamadanTimeleft") val  timeLeftRamadan : TimeLeft?,
    @SerializedName("PrayTimes") val prayTimes : List<PrayTime>?,
) {

    /**
     * One prayer entry. A missing IsActive key leaves isCurrent false, because the field is a
     * non-null Boolean.
     */
    data class PrayTime(
        @SerializedName("Text") val text : String?,
        @SerializedName("Date") val date : String?,
        @SerializedName("IsActive") val isCurrent: Boolean = false,
    )

    /**
     * A countdown split into hours, minutes and seconds, each of which may be null.
     */
    data class TimeLeft(
        @SerializedName("Hours") val hours : Int?,
        @SerializedName("Minutes") val minutes : Int?,
        @SerializedName("Seconds") val seconds : Int?
    )
}
