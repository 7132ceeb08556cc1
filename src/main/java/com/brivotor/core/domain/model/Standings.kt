package com.brivotor.core.domain.model

/** The standings of a tournament, by group. */
data class Standings(val status: Boolean? = null)
