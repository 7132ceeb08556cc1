package com.brivotor.core.domain.model

/** One exchange-rate chart. */
class ExchangeGraphics
