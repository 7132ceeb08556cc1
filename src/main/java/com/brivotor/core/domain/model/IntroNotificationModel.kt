/*
 * Pairs a nullable id with a nullable name as a plain value holder.
 */
package com.brivotor.core.domain.model

data class IntroNotificationModel(val id: String?,
                                                   val name: String?)
