/*
 * Optional category, haberVideo, image and title for a detail image; all default to null.
 */
package com.brivotor.core.domain.model

data class DetailImageModel(
    val categoryName: String? = null,
    val haberVideo: NewsVideo? = null,
    val image: String? = null,
    val title: String? = null
)
