package com.brivotor.core.domain.cellmodel

import com.brivotor.core.domain.model.CardData

/** A source card of a list. */
class Source : CardData()
