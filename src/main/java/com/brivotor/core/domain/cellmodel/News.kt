package com.brivotor.core.domain.cellmodel

import com.brivotor.core.domain.model.CardData

/** A news card of a list. */
class News : CardData()
