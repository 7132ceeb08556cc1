/*
 * Turns a list of Shortcuts into launcher shortcuts. invoke loads one bitmap per shortcut through
 * ShortcutBitmapLoader, keeps the results in input order, and builds one r4.j_2 per shortcut whose
 * intent opens MainActivity with the title and external value as extras. ShortcutPublisher then
 * rewrites URI icons on older APIs, builds platform ShortcutInfo objects from API 25 and adds them
 * as dynamic shortcuts. Finally it hands the unfiltered list to every r4.b_2 returned by r4.n_2.a.
 * invoke returns publish's result, which is false only when ShortcutManager rejects the batch.
 */
package app.menu

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.PersistableBundle
import android.text.TextUtils
import androidx.core.graphics.drawable.IconCompat
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.brivotor.core.domain.model.Shortcuts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.brivotor.core.R
import java.io.InputStream

// Preloads all shortcut bitmaps in parallel, then builds the shortcut infos
// and publishes them on the main dispatcher. A shortcut whose image fails to
// load still gets published, with a transparent icon.
class PreloadShortcutsCoroutine(private val shortcuts: List<Shortcuts>, private val app: App) {

    /**
     * Pairs each result with its shortcut so order and identity survive the parallel load. Any
     * Exception thrown while loading is printed and becomes a null bitmap, so one failing image
     * does not fail the batch.
     */
    private class ShortcutBitmapLoader(private val shortcut: Shortcuts) {
        suspend fun load(): Pair<Shortcuts, Bitmap?> {
            val bitmap: Bitmap? = try {
                // LoadBitmapCoroutine runs on Dispatchers.IO whatever dispatcher the caller's
                // scope uses.
                withContext(Dispatchers.IO) { LoadBitmapCoroutine(shortcut.image).run() }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            return Pair(shortcut, bitmap)
        }
    }

    private class ShortcutPublisher(
            private val app: App,
            private val list: ArrayList<r4.j_2>) {

        /**
         * The only false result comes from ShortcutManager refusing the batch; every other path
         * returns true or throws.
         */
        fun publish(): Boolean {
            var shortcutInfos: MutableList<r4.j_2> = list
            // On API 32 and below, shortcutInfos becomes a shallow copy, so the removals below
            // leave list intact. Above that it aliases list, but removals only happen on API 29
            // and below. Icon replacements still change the shared objects, so list sees them.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                shortcutInfos = ArrayList(list)
            }
            // Up to API 29, URI icons are decoded into bitmap icons; shortcuts
            // whose icon can't be converted are dropped.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // The loop walks a snapshot because items are removed from shortcutInfos inside
                // it, and removing from the list being iterated would throw
                // ConcurrentModificationException.
                val shortcutInfosClone: ArrayList<r4.j_2> = ArrayList(shortcutInfos)
                for (shortcutInfo in shortcutInfosClone) {
                    val icon = shortcutInfo.f
                    // Each shortcut ends one of three ways: a null icon is removed; a non-URI icon
                    // is kept unchanged; a URI icon is replaced by a bitmap icon of the same
                    // adaptive or plain kind when its stream opens and decodes, and is removed
                    // otherwise.
                    if (icon != null) {
                        val type = icon.mType
                        if (type == IconCompat.TYPE_URI_ADAPTIVE_BITMAP || type == IconCompat.TYPE_URI) {
                            val inputStream: InputStream? = icon.getUriInputStream(app)
                            if (inputStream != null) {
                                val bitmap: Bitmap? = BitmapFactory.decodeStream(inputStream)
                                if (bitmap != null) {
                                    val newIcon: IconCompat
                                    if (type == IconCompat.TYPE_URI_ADAPTIVE_BITMAP) {
                                        newIcon = IconCompat.createWithAdaptiveBitmap(bitmap)
                                    } else {
                                        newIcon = IconCompat.createWithBitmap(bitmap)
                                    }
                                    shortcutInfo.f = newIcon
                                    continue
                                }
                            }
                        } else {
                            continue
                        }
                    }
                    shortcutInfos.remove(shortcutInfo)
                }
            }

            // ShortcutInfo.Builder needs API 25. On lower APIs nothing is added to
            // ShortcutManager, and control goes straight to the listeners, returning true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val platformShortcuts: ArrayList<ShortcutInfo> = ArrayList<ShortcutInfo>()
                for (shortcutInfo in shortcutInfos) {
                    r4.d_2.a()
                    // Fields a and b fill the builder's context and id arguments, the short label
                    // comes from d and the intents from c.
                    val builder = ShortcutInfo.Builder(shortcutInfo.a, shortcutInfo.b)
                        .setShortLabel(shortcutInfo.d)
                        .setIntents(shortcutInfo.c)
                    val icon = shortcutInfo.f
                    if (icon != null) {
                        builder.setIcon(icon.toIcon(shortcutInfo.a))
                    }
                    if (!TextUtils.isEmpty(shortcutInfo.e)) {
                        builder.setLongLabel(shortcutInfo.e)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        m3.u_2.a(builder)
                    }
                    // Every shortcut gets the same rank, 0.
                    builder.setRank(0)
                    val persons = shortcutInfo.g
                    if (persons != null) {
                        builder.setExtras(persons)
                    }
                    val sdk = Build.VERSION.SDK_INT
                    // From API 29 the long-lived flag goes to setLongLived. Below that, it is
                    // written as extraLongLived into g, creating the bundle if absent, and that
                    // bundle is set as extras again.
                    if (sdk >= Build.VERSION_CODES.Q) {
                        builder.setLongLived(false)
                    } else {
                        if (shortcutInfo.g == null) {
                            shortcutInfo.g = PersistableBundle()
                        }
                        shortcutInfo.g!!.putBoolean("extraLongLived", false)
                        builder.setExtras(shortcutInfo.g)
                    }
                    if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                        // A mask of 0 excludes the shortcut from no surface.
                        builder.setExcludedFromSurfaces(0)
                    }
                    platformShortcuts.add(builder.build())
                }
                // The getSystemService result is asserted non-null with !!. A false from
                // addDynamicShortcuts returns false at once, so the listeners below are not
                // notified.
                if (!app.getSystemService(ShortcutManager::class.java)!!.addDynamicShortcuts(platformShortcuts)) {
                    return false
                }
            }

            r4.n_2.b(app)
            // Each service receives the original list, including shortcuts removed above for
            // unconvertible icons, but with any converted icons and extras bundles in place.
            for (service: r4.b_2 in r4.n_2.a(app)) {
                service.b(list)
            }
            return true
        }
    }

    // Fetch every bitmap in parallel, wait for all of them, then publish
    // on the main dispatcher. Each loader switches to Dispatchers.IO itself.
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // All loads start before any await, so they overlap, and awaiting in map order keeps
        // bitmapEvents aligned with shortcuts. An empty list loads nothing and publishes an empty
        // batch.
        val bitmapEvents: List<Pair<Shortcuts, Bitmap?>> = shortcuts.map { shortcut ->
            scope.async {
                ShortcutBitmapLoader(shortcut).load()
            }
        }.map { loader -> loader.await() }

        val shortcutInfos = ArrayList<r4.j_2>(bitmapEvents.size)
        for (event: Pair<Shortcuts, Bitmap?> in bitmapEvents) {
            val shortcut = event.first
            val bitmap = event.second
            // Only the second and fourth components of Shortcuts, title and external, are used.
            val (_, title, _, external) = shortcut
            val intent: Intent = Intent(Intent.ACTION_MAIN)
                .setComponent(ComponentName(app.packageName, MainActivity::class.java.name))
                .putExtra("shortcut_title", title)
                .putExtra("shortcut_external", external)
            val icon: IconCompat = if (bitmap != null) {
                IconCompat.createWithBitmap(bitmap)
            } else {
                IconCompat.createWithResource(
                    app.resources,
                    app.packageName,
                    R.drawable.ic_transparent
                )
            }
            val shortcutInfo = r4.j_2()
            shortcutInfo.a = app
            // The id is the lowercased title, an underscore and external's hash: title "Sports"
            // with an external value hashing to 42 gives "sports_42", so shortcuts equal in both
            // fields share an id.
            shortcutInfo.b = title.lowercase().plus("_").plus(external.hashCode())
            shortcutInfo.d = title
            shortcutInfo.e = title
            shortcutInfo.f = icon
            shortcutInfo.c = arrayOf(intent)
            // An empty title throws here, after every bitmap has loaded and before anything is
            // published, so one such shortcut aborts the whole call.
            if (TextUtils.isEmpty(shortcutInfo.d)) {
                throw IllegalArgumentException("Shortcut must have a non-empty label")
            }
            val intents = shortcutInfo.c
            if (intents == null || intents.isEmpty()) {
                throw IllegalArgumentException("Shortcut must have an intent")
            }
            shortcutInfos.add(shortcutInfo)
        }

        // Building and adding the platform shortcuts runs on the main dispatcher, and its Boolean
        // is returned unchanged.
        return withContext(Dispatchers.Main) {
            ShortcutPublisher(app, shortcutInfos).publish()
        }
    }
}
