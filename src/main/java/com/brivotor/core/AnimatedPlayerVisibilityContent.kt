/*
 * Lays out the player area as a column of two themed surfaces: the player screen on top, then the
 * bottom-bar spacer below it.
 */
package com.brivotor.core

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.skeleton.ThemedSurface as AppSurface

class AnimatedPlayerVisibilityContent(private val activity: MainActivity) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
            Column( Modifier) {
                // A new content object bound to the same activity is built for each surface on
                // every recomposition.
                AppSurface { AppHeaderContent(activity)() }
                AppSurface { PlayerBarContent(activity)() }
            }
    }
}
