package com.brivotor.core.domain.model

/** The programmes of one day on TV. */
data class TodayOnTvData(val programs: List<Any>? = null)
