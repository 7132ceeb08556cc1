package com.brivotor.core.domain.cellmodel

import com.brivotor.core.domain.model.CardData

/** A live card of a list. */
class Live : CardData()
