/*
 * An album media entry in which every property is nullable and defaults to null, so callers can
 * build it from any subset of fields.
 */
package com.brivotor.core.domain.model

/**
 * id, key, page_location and richTextActive are var and can be reassigned after construction; all
 * other properties are read-only.
 */
data class AlbumMedia(
    val adUnit: AdUnit? = null,
    val albumMediaCount: Int? = null,
    val albumTitle: String? = null,
    val description: String? = null,
    var id: String? = null,
    val image: String? = null,
    var key: String? = null,
    var page_location: String? = null,
    var richTextActive: Boolean? = null,
    val showWebView: Boolean? = null,
    val sortOrder: Int? = null,
    val title: String? = null,
    val width: Int? = null,
    val height: Int? = null,
)
