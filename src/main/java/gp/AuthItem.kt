package gp

/**
 * A push message: what the push dialog shows (title, message and an optional image) and the
 * push's id, which the receipt reports.
 */
data class AuthItem(
    val title: String? = null,
    val message: String? = null,
    val imageUrl: String? = null,
    val pushId: Long = 0L,
)
