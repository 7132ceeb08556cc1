/*
 * A shared, stateless function object that returns true on every call.
 */
package app.animation

object AlwaysTrueLambda : () -> Boolean {

    override fun invoke() = true

}
