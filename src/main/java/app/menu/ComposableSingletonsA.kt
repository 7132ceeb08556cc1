/*
 * Defines two composable lambdas whose bodies emit nothing. ComposableSingletonsA exposes them as
 * plain @Composable () -> Unit values to serve as empty default slots, and each is created once at
 * top level and then shared.
 */
package app.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal val DefaultContentLambda: ComposableLambda =
  composableLambdaInstance(-839071595, false) { composer: Composer, changed: Int ->
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }

internal val DefaultLayoutLambda: ComposableLambda =
  composableLambdaInstance(406055602, false) { composer: Composer, changed: Int ->
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }

/** The default content and layout slots of PlaybackUiState: composables that draw nothing. */
object ComposableSingletonsA {
  @Suppress("UNCHECKED_CAST")
  val defaultContent = DefaultContentLambda as @Composable () -> Unit
  @Suppress("UNCHECKED_CAST")
  val defaultLayout = DefaultLayoutLambda as @Composable () -> Unit
}
