package app.model

/** A push message as the in-app push dialog shows it; the JSON of the received push item. */
data class AuthModel(
    val pushId: String? = null,
    val title: String? = null,
    val message: String? = null,
    val imageUrl: String? = null,
)
