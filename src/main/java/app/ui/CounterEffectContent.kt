/*
 * Restarts counterEffect whenever the counter's index changes: LaunchedEffect cancels the
 * coroutine running for the old key and launches a new one.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import widgets.CounterHolder

@Composable
fun CounterEffectContent(counterHolder: CounterHolder, viewModel: app.home.viewmodel.LiveScoreViewModel) {
    LaunchedEffect(
        key1 = counterHolder.counter.indexState.intValue,
        block = {
            counterEffect(viewModel, counterHolder)
        }
    )
}
