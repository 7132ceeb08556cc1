package com.brivotor.core.domain.model

/** The media of an album detail page. */
data class DetailAlbumMediasModel(val albumMedias: List<AlbumMedia>? = null)
