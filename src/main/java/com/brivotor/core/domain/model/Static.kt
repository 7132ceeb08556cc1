package com.brivotor.core.domain.model

/** A static text block, such as the privacy text. */
data class Static(val title: String? = null)
