/*
 * Scaffold body slot that wraps ContentSlotLambda in ThemedSurface, so visibility and loading
 * checks apply inside the surface.
 */
package com.brivotor.core

import androidx.compose.runtime.Composable
import app.ui.skeleton.ThemedSurface

internal class ScaffoldBodyLambda(
    private val activity: MainActivity,
) {
    @Composable
    operator fun invoke() {
        ThemedSurface {
            ContentSlotLambda(activity)()
        }
    }
}
