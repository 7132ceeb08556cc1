package app.menu

/**
 * The state of one request: not started, loading, answered with its data, or failed with a
 * message and the name of the screen or request that failed.
 */
sealed class Result<out T> {
    data object Idle : Result<Nothing>()

    data object Loading : Result<Nothing>()

    open class Success<out T>(val data: T?) : Result<T>()

    data class Error(val message: String, val code: String = "") : Result<Nothing>()
}
