/*
 * Holds a class name, line number and message; lineNumber defaults to -1.
 */
package com.brivotor.core.domain.model

class ErrorInfo(
    val className: String = "",
    val lineNumber: Int = -1,
    val message: String = ""
)
