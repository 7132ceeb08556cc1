package app.repository

/**
 * Reports an exception that a request threw before it is turned into an error result.
 */
fun ErrorEmitCoroutine(e: Exception) {
    e.printStackTrace()
}
