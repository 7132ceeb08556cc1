/*
 * Holds an a5.n_2 object, a volatile closed flag, and two collections of closeables, one keyed by
 * name and one a set.
 */
package app.scope

class ClosableRegistry { 
    val registry = a5.n_2() 
 
    @Volatile var isClosed = false 
    val closeables = mutableMapOf<String, AutoCloseable>() 
    val closeableSet = mutableSetOf<AutoCloseable>() 
 
    companion object { 
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) { 
            try { 
                // A null closeable is skipped; an exception from close reaches the caller wrapped
                // in RuntimeException.
                closeable?.close() 
            } catch (e: Exception) { 
                throw RuntimeException(e) 
            } 
        } 
    } 
}
