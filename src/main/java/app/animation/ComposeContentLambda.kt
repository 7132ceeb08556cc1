/*
 * One function class serves two roles, chosen by kind. Kind 0 tests two enter/exit phases against
 * an ExitSpec. Any other kind acts as composable content: it shows the text held in a MutableState
 * unless that text is blank, or skips the group when the composer allows it. Callers must pass
 * arguments that match the kind, since each branch casts them directly.
 */
package app.animation

import i1.qb_2

class ComposeContentLambda(
    val state: Any,
    val kind: Int
) : (Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?): Any {
        if (kind == 0) {
            val value1 = first as EnterExitPhase
            val value2 = second as EnterExitPhase
            val exitSpec = state as ExitSpec
            val info = exitSpec.settings()
            // True only when both phases are PostExit and the spec's settings do not ask to keep
            // content. For example, PostExit and PostExit with keepAfterExit false gives true,
            // while PreEnter in either slot gives false.
            return value1 == EnterExitPhase.PostExit && value2 == EnterExitPhase.PostExit && !info.keepAfterExit
        } else {
            val composer = first as androidx.compose.runtime.Composer
            // When the low two bits of second equal 2 and composer.skipping holds, only composer.skipToGroupEnd()
            // runs and nothing is emitted.
            if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val value = state as androidx.compose.runtime.MutableState<*>
                // Text made only of whitespace counts as blank and emits nothing.
                val isNotBlank = !(value.value as CharSequence).isBlank()
                if (isNotBlank) {
                    val title = value.value as String
                    // Only the title and the composer carry real values. The other arguments are
                    // nulls, zeros and the trailing integers, passed unchanged.
                    qb_2.b(
                        title,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
            }
            // Both composable paths return Unit to satisfy the Any result type.
            return Unit
        }
    }

}
