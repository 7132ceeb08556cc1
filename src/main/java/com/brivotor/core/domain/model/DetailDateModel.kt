package com.brivotor.core.domain.model

/** The date line of a detail page. */
class DetailDateModel
