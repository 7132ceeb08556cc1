package com.brivotor.core.domain.model

/** The programmes of one day on TV, under the day's date text. */
data class TodayOnTvData(val date: String? = null, val programs: List<TodayOnTv>? = null)
