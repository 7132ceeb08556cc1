/*
 * Holds one shared composable lambda that only calls SearchBarForHomeScreen.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.ui.searchbar.SearchBarForHomeScreen

object ComposableSingletons {

    val contentLambda: @Composable () -> Unit = { SearchBarForHomeScreen() }

}
