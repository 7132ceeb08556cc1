package com.brivotor.core

import androidx.compose.material.FabPosition

/** Where the main scaffold places its floating button: the menu button, in the middle of the bottom bar. */
class FabState(var position: FabPosition = FabPosition.Center)
