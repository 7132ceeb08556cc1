/*
 * Serializable single-flag model whose isActive defaults to false when not given.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorLogging(
    val isActive: Boolean = false
)
