/*
 * Builds a composable lambda whose LaunchedEffect, keyed on key, restarts the auto-size launcher
 * for model and state whenever key changes.
 */
package app.ui.skeleton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import app.menu.FontSizeRange

/** Content that restarts the auto-size launcher whenever [key] changes. */
internal fun launchedEffectContent(
    key: String,
    model: FontSizeRange,
    state: MutableState<TextStyle>
): @Composable () -> Unit = {
    LaunchedEffect(key) {
        // Runs in the effect's coroutine, which is cancelled when key changes or the content
        // leaves composition.
        autoSizeTextLauncher(model, state)
    }
}
