/*
 * Keeps RetryButtonContent as one stored lambda that matches the type of Button's content
 * parameter.
 */
package app.ui.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Content of the retry button
 */
object RetryButtonHolder {
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        with(RetryButtonContent) { invoke() }
    }
}
