/*
 * A shared function object that ignores its Int argument and always returns 0.
 */
package app.animation

object ZeroIntLambdaA : (Int) -> Int {

    override fun invoke(ignored: Int) = 0

}
