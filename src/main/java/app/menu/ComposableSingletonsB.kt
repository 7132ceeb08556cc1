/*
 * Defines four composable lambdas at top level. Three take only the composer and change flags and
 * emit nothing. The fourth takes a SnackbarHostState, folds whether that state changed into its
 * flags, and hands the state and masked flags to ha_2.b unless the call can be skipped.
 */
package app.menu

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import i1.ha_2

internal val StandardStringTemplateLambda: ComposableLambda =
  composableLambdaInstance(1481650912, false) { composer: Composer, changed: Int ->
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }

internal val SingleImageLambda: ComposableLambda =
  composableLambdaInstance(850580432, false) { composer: Composer, changed: Int ->
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }

// Shows the snackbar host for the given host state.
internal val StateContentLambda: ComposableLambda =
  composableLambdaInstance(-1994048733, false) { hostState: SnackbarHostState, composer: Composer, changed: Int ->
    var flags = changed
    if ((flags and 6) == 0) {
      // When the caller left bits 1–2 unset, this records 4 if hostState differs from the last
      // composition, else 2.
      flags = flags or if (composer.changed(hostState)) 4 else 2
    }
    // Mask 0x13 keeps bits 0, 1 and 4, and 18 is bit 1 (hostState unchanged) plus bit 4, so
    // skipping needs both and a skipping composer.
    if ((flags and 0x13) == 18 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Mask 0xe keeps bits 1–3, so only the hostState flags are passed on.
      ha_2.b(hostState, null, null, composer, flags and 0xe)
    }
  }

internal val StreamDataLambda: ComposableLambda =
  composableLambdaInstance(1558538736, false) { composer: Composer, changed: Int ->
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }
