package cp

import androidx.compose.ui.graphics.Color

/** Fixed colours of the settings page: its switches, the notification settings panel and the version cell. */
object AppColors {
    val toggleOn = Color(0xFF2E7D32)
    val switchOn = Color(0xFF2E7D32)
    val toggleOff = Color(0xFF9E9E9E)
    val notificationPanel = Color(0xFF212121)
    val notificationRow = Color(0xFF424242)
    val cellBorder = Color(0xFFBDBDBD)
    val inputBackground = Color(0xFFEEEEEE)
}
