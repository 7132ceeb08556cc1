package com.brivotor.core.util

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivotor.core.R

/** The picture of the config icon over a player: "pause" or else play. */
fun iconDrawable(type: String): Int = if (type == "pause") R.drawable.ic_player_pause else R.drawable.ic_player_play

fun iconSize(size: Int): Dp = size.dp

/** Where the icon sits over the player: a corner ("topLeft", "topRight", "bottomLeft", "bottomRight") or the centre. */
fun iconAlignment(position: String): Alignment = when (position) {
    "topLeft" -> Alignment.TopStart
    "topRight" -> Alignment.TopEnd
    "bottomLeft" -> Alignment.BottomStart
    "bottomRight" -> Alignment.BottomEnd
    else -> Alignment.Center
}

/** The JW players of a page keep in step: one plays at a time. */
fun shouldSyncPlayers(): Boolean = true
