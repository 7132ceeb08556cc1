package gp

/**
 * A push message: what the push dialog shows (title, message and an optional image), the
 * push's id, which the receipt reports, and the link that its Show button opens.
 */
data class AuthItem(
    val title: String? = null,
    val message: String? = null,
    val imageUrl: String? = null,
    val pushId: Long = 0L,
    val link: String? = null,
)
