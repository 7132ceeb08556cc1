/*
 * Menu entry model whose sub-items Gson reads from the JSON key "items", carrying Compose
 * visibility state and an open timestamp.
 */
package com.brivotor.core.domain.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.annotations.SerializedName

/**
 * Copies made with copy() share the same visibilityState object, and subItems is nullable, so
 * callers must handle null.
 */
data class MenuItem(
    val title: String = "",
    val image: String = "",
    val external: String = "",
    val singleImageUrl: String = "",
    val type: String = "",
    val titleType: String = "",
    val isColorFilter:Boolean = true,
    @SerializedName("items")
    val subItems: List<MenuSubItem>? = emptyList(),
    val visibilityState:MutableState<Boolean> = mutableStateOf(false) ,
    var openedAtTimeStamp: Long = 0,
    // The settings pages open in this order, the higher one on top.
    val order: Int = 0
)
