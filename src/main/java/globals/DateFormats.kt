package globals

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date and time as written to preferences and crash reports, and read back. */
val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)

/** The day, as a key that groups crash reports. */
val keyFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)

val nowNewDate: Date get() = Date()

/** The language of the app's dates and of its text case changes: Turkish. */
val appLocale: Locale = Locale("tr", "TR")
