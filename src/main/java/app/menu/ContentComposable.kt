/*
 * Makes the given IndexRange available as LocalIndexRange to every composable inside content.
 */
package app.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.menu.IndexRange

@Composable
internal fun ContentComposable(
    config: IndexRange,
    content: @Composable () -> Unit
) = CompositionLocalProvider(LocalIndexRange provides config, content)
