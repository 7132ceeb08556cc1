/*
 * Launches runHostedContentEffect with the pager state and the other arguments as a coroutine tied
 * to this composable, which is cancelled when the composable leaves composition.
 */
package app.ui.skeleton

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.menu.GlobalsViewModel

@Composable
fun HostedContent(
    state: PagerState,
    index: Int,
    count: Int,
    config: z7.s_2,
    options: GlobalsViewModel,
    title: String
) {
    // Restarts only when the state changes
    LaunchedEffect(state) {
        runHostedContentEffect(state, index, count, config, options, title)
    }
}
