/*
 * No-argument lambda whose f selects one of seven bodies. Depending on f, the body calls b(), runs
 * an action, dismisses, converts a density, or produces a file or a list from the captured g.
 */
package androidx.activity

import i1.Dismissible
import i1.FileProducer
import java.io.File
import kotlin.jvm.internal.Lambda
import t3.Density
import x2.InputSession
import z7.DataStoreHolder

// f selects which bundled lambda body runs; g is the value it captured.
class w_2(@JvmField val g: Any?, @JvmField val f: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (f) {
            0 -> {
                (g as z_2).b()
                return Unit
            }
            1 -> {
                val action = g as () -> Any?
                action.invoke()
                // Returns true whatever the action returned.
                return true
            }
            2 -> return (g as Density).toPx(125)
            3 -> {
                (g as Dismissible).dismiss()
                return true
            }
            4 -> {
                val file = (g as FileProducer).invoke() as File
                // The extension is the text after the last dot, or empty without one, so
                // data.preferences_pb passes and a name like data fails check with
                // IllegalStateException.
                val extension = file.name.substringAfterLast('.', "")
                check(extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for " +
                        "Preferences file: preferences_pb"
                }
                return file
            }
            5 -> {
                (g as InputSession).javaClass
                return Unit
            }
            else -> {
                val holder = g as DataStoreHolder
                val entries = (holder.parsedEntries as Lazy<*>).value as Pair<*, *>?
                return entries?.second as List<*>?
                    ?: ArrayList<Any?>()
            }
        }
    }
}
