/*
 * Wraps a composable lambda so that calling invoke simply runs it.
 */
package com.brivotor.core

import androidx.compose.runtime.Composable

internal class ContentWrapperLambda(
    private val contentLambda: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        contentLambda()
    }
}
