/*
 * Groups several zero-argument callbacks under one class, with tag choosing how captured is cast
 * and used. The branches create a navigation controller, notify a pending or enabled callback,
 * bind a view's expression controller, provide a value, reapply a node's state, run a task, derive
 * the fragment arguments of a deep link, build a deep link from a string, or read a lazily held
 * reporter.
 */
package app.lambdas

import android.content.Context
import android.net.Uri
import div.DivView
import histogram.ParsingReporter
import inject.LazyValue
import navigation.DeepLink
import nodes.UpdatableNode
import providers.ValueProvider
import tasks.Task

class ThunkSupplier(
    val captured: Any?,
    val tag: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (tag) {
        0 -> {
            val context = captured as Context
            PlayerScreen.createNavController(context)
        }
        // Takes the in-progress callback, or the last enabled one, and notifies it
        1 -> {
            val dispatcher = captured as androidx.activity.z_2
            val callback = dispatcher.c ?: dispatcher.b.lastOrNull { it.a }
            // The field is cleared before notifying, so a later call falls back to the list; when
            // neither yields a callback, nothing is notified.
            dispatcher.c = null
            callback?.a()
            Unit
        }
        2 -> {
            val view = captured as DivView
            val runtime = view.expressionsRuntime
            // Does nothing when either the runtime or its controller is null.
            if (runtime != null) {
                val controller = runtime.controller
                if (controller != null) {
                    controller.bind(view)
                }
            }
            Unit
        }
        3 -> {
            val provider = captured as ValueProvider
            provider.provide()
        }
        4 -> {
            val node = captured as UpdatableNode
            // Throws NullPointerException when no state is set.
            val state = node.state!!
            node.applyState(state, node.options)
            Unit
        }
        5 -> {
            val task = captured as Task
            task.run()
            Unit
        }
        // Builds the fragment arguments and regex of the deep link, if its pattern has a fragment
        6 -> {
            val uriPattern = (captured as DeepLink).uriPattern
            val fragmentArguments: Pair<ArrayList<String>, String>?
            if (Uri.parse(uriPattern).fragment == null) {
                fragmentArguments = null
            } else {
                val arguments = ArrayList<String>()
                val fragment = Uri.parse(uriPattern).fragment
                val fragRegex = StringBuilder()
                DeepLink.buildRegex(fragment!!, arguments, fragRegex)
                fragmentArguments = Pair(arguments, fragRegex.toString())
            }
            fragmentArguments
        }
        7 -> DeepLink(captured as String)
        else -> {
            val parsingHistogramReporter = captured as LazyValue<*>
            // The cast throws if the lazily held value is not a ParsingReporter.
            parsingHistogramReporter.get() as ParsingReporter
        }
    }
}
