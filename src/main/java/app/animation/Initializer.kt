/*
 * Declares one factory method that produces a DeferredLambda.
 */
package app.animation

interface Initializer {
    fun init():DeferredLambda
}
