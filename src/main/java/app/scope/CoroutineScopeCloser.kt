/*
 * Makes a coroutine scope closeable: close cancels the Job in the context, if there is one, and
 * with it every coroutine launched in this scope.
 */
package app.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class CoroutineScopeCloser( 
    override val coroutineContext: CoroutineContext 
) : AutoCloseable, CoroutineScope { 
    override fun close() { 
        coroutineContext.cancel() 
    } 
}
