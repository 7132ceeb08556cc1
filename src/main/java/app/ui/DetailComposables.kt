/*
 * Holds two shared composable lambdas: one draws nothing, the other draws a SourceCell.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.detail.SourceCell

object DetailComposables {
    val emptyLambda: @Composable () -> Unit = {}
    val defaultLambda: @Composable () -> Unit = {
        SourceCell()
    }
}
