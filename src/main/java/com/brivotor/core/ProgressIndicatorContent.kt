/*
 * Covers the whole screen with a black box while the overlay is requested, or while the app is not
 * ready and the settings enable the overlay.
 */
package com.brivotor.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ProgressIndicatorContent(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because && binds tighter than ||, showOverlay alone suffices: for example, isReady true
        // with showOverlay true still draws the box.
        if (!activity.globals.isReady.value && activity.globals.appSettings?.overlayEnabled == true || activity.globals.showOverlay.value) {
            Box(Modifier.fillMaxSize().background(Color.Black))
        }
    }
}
