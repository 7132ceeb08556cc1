package com.brivotor.core.domain.cellmodel

import com.brivotor.core.domain.model.CardData

/** A columnist card of a list. */
class Columnist : CardData()
