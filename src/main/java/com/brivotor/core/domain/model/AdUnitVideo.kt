package com.brivotor.core.domain.model

/** The ad slots of a video player. */
class AdUnitVideo
