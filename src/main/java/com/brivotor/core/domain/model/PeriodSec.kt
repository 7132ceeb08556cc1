package com.brivotor.core.domain.model

/** An interval in seconds per platform. */
data class PeriodSec(val huawei: Int? = null)
