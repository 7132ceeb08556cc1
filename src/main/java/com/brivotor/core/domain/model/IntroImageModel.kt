/*
 * Holds one optional image URL as a plain value with data-class equality.
 */
package com.brivotor.core.domain.model

data class IntroImageModel(val imageUrl: String?)
