/*
 * Provides a coroutine context element under the CoroutineExceptionHandler key, so uncaught
 * exceptions from coroutines whose context holds it are routed to handleException.
 */
package app.imageload

import coil.RealImageLoader
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionLogger(private val loader: RealImageLoader) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are dropped here.
    }
}
