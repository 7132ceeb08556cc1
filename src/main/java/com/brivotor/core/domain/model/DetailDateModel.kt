package com.brivotor.core.domain.model

/** The date line of a detail page: the dates it was written and last changed. */
data class DetailDateModel(
    val createdDateStr: String? = null,
    val modifiedDateStr: String? = null,
    val isModified: Boolean? = null,
)
