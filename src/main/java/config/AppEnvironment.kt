package config

import app.config2.brand

/** The app's environment: the brand that the package name selects, which names the preference file. */
object AppEnvironment {
    fun current() = brand
}
