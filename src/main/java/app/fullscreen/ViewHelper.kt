/*
 * Wraps one value picked by an integer kind, together with operations that each expect a
 * particular kind of value. The kind-only constructor builds the value itself: an ArrayMap for 3,
 * a WeakHashMap for 7, a LinkedHashSet for 8, and otherwise whatever HandlerFactory.create returns
 * for the main looper. The other constructors take a pager (kind 5) or a long array (kind 6).
 * getViewId treats the value as a name-to-id map, createFullscreenHandler looks at the player
 * view's ancestors to pick a layout delegate, and toString formats a string value for kind 2. No
 * method checks kind before casting, so callers must pair each method with the matching
 * construction.
 */
package app.fullscreen

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewParent
import android.widget.ListView
import androidx.collection.ArrayMap
import androidx.collection.MutableLongList
import androidx.collection.mutableLongListOf
import com.jwplayer.pub.api.fullscreen.ExtensibleFullscreenHandler
import com.jwplayer.pub.api.fullscreen.FullscreenDialog
import com.jwplayer.pub.api.fullscreen.delegates.DeviceOrientationDelegate
import com.jwplayer.pub.api.fullscreen.delegates.DialogLayoutDelegate
import com.jwplayer.pub.api.fullscreen.delegates.LayoutDelegate
import com.jwplayer.pub.api.fullscreen.delegates.ListViewLayoutDelegate
import com.jwplayer.pub.api.fullscreen.delegates.RecyclerViewLayoutDelegate
import com.jwplayer.pub.api.fullscreen.delegates.SystemUiDelegate
import com.jwplayer.pub.view.JWPlayerView
import com.yandex.div.internal.widget.tabs.ScrollableViewPager
import handlers.HandlerFactory
import java.util.WeakHashMap

class ViewHelper {
    /**
     * Read only by toString here; it decides whether data is shown as a bracketed string.
     */
    val kind: Int

    val data: Any?

    constructor(data: Any?, kind: Int) {
        this.kind = kind
        this.data = data
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 3, 7 and 8 start with an empty collection; every other kind, including 2 and 5,
        // gets the main-looper handler.
        this.data = when (kind) {
            3 -> ArrayMap<Any?, Any?>()
            7 -> WeakHashMap<Any?, Any?>()
            8 -> LinkedHashSet<Any?>()
            else -> HandlerFactory.create(Looper.getMainLooper())
        }
    }

    constructor(scrollableViewPager: ScrollableViewPager) {
        this.kind = 5
        this.data = scrollableViewPager
    }

    constructor(values: LongArray?) {
        this.kind = 6
        // A null array gives an empty list with initial capacity 16 rather than null; otherwise
        // the list starts with the given values in order.
        this.data = if (values != null) mutableLongListOf(*values) else MutableLongList(16)
    }

    /**
     * Builds a [ExtensibleFullscreenHandler] with the layout delegate most appropriate for [view]'s ancestor chain.
     */
    fun createFullscreenHandler(
        activity: Activity,
        handler: Handler,
        lifecycle: androidx.lifecycle.l_2,
        view: JWPlayerView,
        dialog: FullscreenDialog
    ): ExtensibleFullscreenHandler {
        // The system UI delegate works on the fullscreen dialog's window decor view, not on the
        // activity's window.
        val systemUiDelegate: SystemUiDelegate =
            SystemUiDelegate(activity, lifecycle, handler, dialog.window.decorView)
        val deviceOrientationDelegate: DeviceOrientationDelegate =
            DeviceOrientationDelegate(activity, lifecycle, handler)

        // RecyclerView is looked up reflectively, so it only counts when it is on the classpath
        val classNames = arrayOf(
            "androidx.recyclerview.widget.RecyclerView",
            "androidx.recyclerview.widget.RecyclerView"
        )
        // Stays null when no candidate class loads, which skips the RecyclerView search below.
        var recyclerViewClass: Class<*>? = null
        for (className in classNames) {
            try {
                recyclerViewClass = Class.forName(className)
                break
            } catch (e: ClassNotFoundException) {
                // try the next candidate
            }
        }

        // 0: plain dialog, 1: inside a ListView, 2: inside a RecyclerView
        var containerType = 0
        if (recyclerViewClass != null) {
            // Walks from the direct parent up to the root and stops at the first RecyclerView
            // ancestor.
            var parent: ViewParent? = view.parent
            while (parent != null) {
                if (recyclerViewClass.isInstance(parent)) {
                    containerType = 2
                    break
                }
                parent = parent.parent
            }
        }
        // The ListView search runs only when no RecyclerView was found, so a player in a ListView
        // nested in a RecyclerView still gets type 2.
        if (containerType != 2) {
            var parent: ViewParent? = view.parent
            while (parent != null) {
                if (parent is ListView) {
                    containerType = 1
                    break
                }
                parent = parent.parent
            }
        }

        // Only the RecyclerView delegate receives the handler; the dialog fallback casts data, so
        // it throws ClassCastException when data is not of that type.
        val layoutDelegate: LayoutDelegate = when (containerType) {
            1 -> ListViewLayoutDelegate(view, dialog)
            2 -> RecyclerViewLayoutDelegate(view, handler, dialog)
            else -> DialogLayoutDelegate(view, dialog, data as com.jwplayer.b.a.c_2)
        }

        return ExtensibleFullscreenHandler(layoutDelegate, deviceOrientationDelegate, systemUiDelegate)
    }

    /** Returns the view id registered for [name], generating and storing a new one on first use. */
    fun getViewId(name: String?): Int {
        // A null name returns -1 without touching the map.
        if (name == null) {
            return -1
        }
        // Needs a map such as the one the kind-3 constructor builds; the cast is unchecked, so a
        // map with other key types fails only later.
        @Suppress("UNCHECKED_CAST")
        val ids = data as ArrayMap<String, Any>
        var id = ids[name]
        // The first lookup of a name stores a fresh id, so repeated calls agree: two calls with
        // "title" both return the id generated on the first.
        if (id == null) {
            id = View.generateViewId()
            ids[name] = id
        }
        return (id as Number).toInt()
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 2, data must be a String; for example "row" renders as <row>.
            2 -> "<" + (data as String) + ">"

            else -> super.toString()
        }
    }
}
