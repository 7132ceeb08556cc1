/*
 * Binds a notification setting to the screen lifecycle. It gets the NotificationViewModel from
 * Hilt, builds a SettingsEffectBlock and runs it as a DisposableEffect, so an observer is added on
 * entry and removed on dispose.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import ui.screen.builder.NotificationViewModel

@Composable
fun NotificationSettingsComposable(
    setting: String,
    isActiveState: MutableState<Boolean>
) {

    val viewModel = hiltViewModel<NotificationViewModel>()

    val lifecycleOwner = LocalLifecycleOwner.current

    val settingsEffectBlock = remember(setting, viewModel, lifecycleOwner) {
        SettingsEffectBlock(
            lifecycleOwner = lifecycleOwner,
            isVisibleState = isActiveState,
            setting = setting,
            viewModel = viewModel
        )
    }

    // SettingsEffectBlock is typed (Any?) -> Any, so it is cast to the effect signature; its
    // type-0 branch returns an EffectObserverDisposable.
    @Suppress("UNCHECKED_CAST")
    val effect = settingsEffectBlock as DisposableEffectScope.() -> DisposableEffectResult

    // The effect restarts only when lifecycleOwner changes, so a block rebuilt for a new setting
    // is not run until then.
    DisposableEffect(lifecycleOwner, effect)

}
