/*
 * Behaves the same as ZeroIntLambdaA: any Int argument maps to 0, from a single shared instance.
 */
package app.animation

object ZeroIntLambdaB : (Int) -> Int {

    override fun invoke(ignored: Int): Int {
        return 0
    }

}
