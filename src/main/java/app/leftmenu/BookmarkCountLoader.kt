/*
 * Counts saved bookmark entries by reading one comma-separated string from a private preferences
 * file named after the current brand. It writes the comma count into the shared count state, which
 * BookmarkCountContent refreshes whenever the drawer changes.
 */
package app.leftmenu

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.brivotor.core.App
import app.config2.getBrand as currentApp

fun BookmarkCountLoader(
    count: MutableIntState
) {
    val ctx  = App.instance
    val key  = "BOOKMARK_AGENDA_NEW"
    val name = currentApp().name
    val prefs = ctx.getSharedPreferences(
        "sp_$name",
        Context.MODE_PRIVATE
    )

    // The subject is String::class, so only the getString branch is ever taken, and a missing key
    // yields the empty default.
    val csv: String = when (String::class) {
        String::class  -> prefs.getString(key, "") as String
        Int::class     -> prefs.getInt(key, -1) as String
        Boolean::class -> prefs.getBoolean(key, false) as String
        Float::class   -> prefs.getFloat(key, -1f) as String
        Long::class    -> prefs.getLong(key, -1L) as String
        else           -> throw UnsupportedOperationException("Not yet implemented")
    }

    // Counts commas rather than entries: "12,34," gives 2, "12" gives 0, and an empty string gives
    // 0.
    count.intValue = csv.count { it == ',' }
}
