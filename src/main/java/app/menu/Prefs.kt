/*
 * Reads and writes the current brand's SharedPreferences file. Both preferences and getPreferences
 * fetch it afresh from App.instance on each access. putPreference picks the typed setter from the
 * value's runtime type and saves with apply.
 */
package app.menu

import android.content.Context
import android.content.SharedPreferences
import app.config2.getBrand
import com.brivotor.core.App

object Prefs {
    /** The brand's preference file: the same as [getPreferences]. */
    val preferences: SharedPreferences
        @JvmName("preferences") get() = getPreferences()

    @JvmStatic
    fun getPreferences(): SharedPreferences {
        // Each brand gets its own file named sp_ plus the brand name.
        return App.instance.getSharedPreferences("sp_${getBrand().name}", Context.MODE_PRIVATE)
    }
    @JvmStatic
    fun putPreference(key: String, value: Any, preferences: SharedPreferences) {
        // Only String, Int, Boolean, Float and Long are stored; any other type, e.g. a Double,
        // throws UnsupportedOperationException and nothing is written.
        when (value) {
            is String -> {
                val editor = preferences.edit()
                editor.putString(key, value)
                // apply updates the in-memory values at once and writes the file in the
                // background, so an immediate read sees the new value.
                editor.apply()
            }
            is Int -> {
                val editor = preferences.edit()
                editor.putInt(key, value)
                editor.apply()
            }
            is Boolean -> {
                val editor = preferences.edit()
                editor.putBoolean(key, value)
                editor.apply()
            }
            is Float -> {
                val editor = preferences.edit()
                editor.putFloat(key, value)
                editor.apply()
            }
            is Long -> {
                val editor = preferences.edit()
                editor.putLong(key, value)
                editor.apply()
            }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }
}
