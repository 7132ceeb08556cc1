/*
 * Throws IllegalArgumentException or IllegalStateException with the given message, typed Nothing
 * so callers need no return after them.
 */
package animation.core

object ThrowUtils {
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
