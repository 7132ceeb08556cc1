package config

/** Platform ids as getPlatformId() returns them. */
object Platform {
    const val ATV = "atv-v2-android-hms"
}
