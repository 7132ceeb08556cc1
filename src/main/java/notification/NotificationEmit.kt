package notification

/**
 * An in-app notification: its title, message, optional image, the link that opening it follows,
 * and its kind (4 for a broadcast reminder).
 */
data class NotificationEmit(
    val title: String,
    val message: String,
    val imageUrl: String,
    val external: String,
    val type: Int,
)
