/*
 * One-argument function whose kind picks the behaviour. Kind 0 copies an animated value into a
 * layer's alpha, 1 applies semantics, 2 reports an exception, 3 sets a text colour, 4 resolves a
 * navigation entry, and any other kind queries raw JSON rows. The target holds whatever the chosen
 * kind needs and is cast on every call, so a target of the wrong type fails with
 * ClassCastException only when invoked.
 */
package app.animation

import divs.ErrorReporter
import divs.FailureType
import graphics.LayerScope
import modifiers.SemanticsApplier
import modifiers.SemanticsSource
import semantics.SemanticsReceiver
import storage.Database
import transition.StateTransition
import widgets.InputView

class ChainedFunction(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds a kind-4 instance with the navigator as its target.
     */
    constructor(navigator: androidx.navigation.p_2, options: androidx.navigation.NavOptions) : this(navigator, 4)

    override fun invoke(arg: Any?): Any? {
        val obj = arg
        return when (kind) {
            0 -> {
                val layer = obj as LayerScope
                // The animation's current value must be a Number; for example, 0.5 becomes alpha
                // 0.5f.
                val alpha = ((target as StateTransition<*>.AnimationState<*, *>).value as Number).toFloat()
                layer.setAlpha(alpha)
                Unit
            }
            1 -> {
                SemanticsApplier.applyTo(obj as SemanticsReceiver, target as SemanticsSource)
                Unit
            }
            2 -> {
                val error = obj as Exception
                (target as ErrorReporter).invoke(error, FailureType.GENERAL)
                Unit
            }
            3 -> {
                val color = (obj as Number).toInt()
                val view = target as InputView
                view.setTextColor(color)
                Unit
            }
            4 -> {
                val entry = obj as androidx.navigation.d_2
                val destination = entry.c
                // An entry without a destination gives null, and so does a null mapping from the
                // navigator. If the navigator maps the destination to itself, the original entry
                // is returned. If it maps to another destination, a new entry is built from the
                // navigator state with arguments derived for that destination.
                if (destination != null) {
                    entry.a()
                    val navigator = target as androidx.navigation.p_2
                    val navigated = navigator.c(destination)
                    if (navigated != null) {
                        if (navigated == destination) {
                            return entry
                        }
                        val state = navigator.b()
                        val arguments = navigated.d(entry.a())
                        return state.a(navigated, arguments)
                    }
                }
                null
            }
            else -> {
                val database = obj as Database
                val ids = target as Set<*>
                // The template ends with the IN keyword, so the parenthesised id list is appended
                // directly.
                val rawQueryTemplate = "\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n "
                // Quotes inside an id are doubled so it stays one SQL string literal
                val idList = ids.joinToString("', '", "('", "')") { it.toString().replace("'", "''") }
                // For ids a and b'c, the query ends with IN ('a', 'b''c').
                val query = rawQueryTemplate + idList
                val noArgs = emptyArray<String>()
                // No bind arguments are passed because the ids are inlined into the text; the
                // query's result is the function's return value.
                database.rawQuery(query, noArgs)
            }
        }
    }
}
