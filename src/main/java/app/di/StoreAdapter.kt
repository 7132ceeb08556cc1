/*
 * Stores every role's state in the same two fields, data and extra. Each secondary constructor
 * sets type while filling them: a WorkDatabase with its DependencyDao, a font map with a default
 * provider, a registry's owner with its EventRaiser component, or an empty HashMap with a new
 * ReentrantLock. The builder and both cue timelines come only from the three-argument constructor.
 * Cache methods take extra's lock around each map access, except putUnlocked and peek, which rely
 * on the caller holding it through lock().
 */
package app.di

import android.graphics.Typeface
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import androidx.work.impl.WorkDatabase_Impl
import cache.Lockable
import androidx.media3.common.text.Cue
import androidx.media3.extractor.text.Subtitle
import components.ComponentRegistry
import fontmap.FontMapper
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.compose.ui.text.font.FontWeight
import typefaces.TypefaceProvider
import androidx.work.impl.model.DependencyDao_Impl
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock

/**
 * Multi-purpose holder whose role is picked by [type]: a weak-reference cache guarded by a lock,
 * a cue timeline (4 uses lists, others arrays), a typeface lookup, a work dependency query helper or
 * the builder of the view models' component (0).
 */
class StoreAdapter : Subtitle, Lockable, ViewModelComponentBuilder {
    /**
     * Role tag: 0 view-model component builder (data the AppModule, extra the ComponentFactory), 1 typeface lookup, 2 work dependency queries, 3 registry owner with its named
     * component, 4 list-backed cue timeline, 7 weak-reference cache, and any other value an
     * array-backed cue timeline. Each method casts data and extra for one role only, so calling it
     * on another role throws ClassCastException.
     */
    val type: Int
    /**
     * Untyped state whose cast depends on type, for example the HashMap of WeakReferences for 7 or
     * the Cue array for the array timeline.
     */
    val data: Any?
    val extra: Any?

    constructor(db: WorkDatabase_Impl) : this(2, db, DependencyDao_Impl(db)) {
    }

    constructor(typefaceProviders: HashMap<*, *>, defaultTypeface: TypefaceProvider) : this(
        1,
        typefaceProviders,
        defaultTypeface
    ) {
    }

    constructor(type: Int, data: Any?, extra: Any?) {
        this.type = type
        this.data = data
        this.extra = extra
    }

    constructor() : this(7, HashMap<Any?, Any?>(), ReentrantLock()) {
    }

    constructor(registry: ComponentRegistry) : this(3, registry.owner, registry.forName("EventRaiser")) {
    }

    /**
     * Both setters ignore their argument and return this, so build() produces the same kind of
     * module whatever handle or lifecycle was given.
     */
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    /**
     * Valid only for an instance made with type 0 through the three-argument constructor. Each
     * call creates a new ComponentModule, and with it a fresh set of providers.
     */
    override fun build(): ComponentModule = ComponentModule(data as AppModule, extra as ComponentFactory)

    /**
     * Capacity is ignored: the map never evicts, and a collected value leaves its key behind,
     * holding a cleared reference.
     */
    override fun setCapacity(capacity: Int) {
    }

    /**
     * Compares by identity, so an equal but distinct value is not removed. A null value returns
     * false, as does a key whose referent was collected, because get then returns null. get and
     * remove take the same lock again, which ReentrantLock allows for the thread that already
     * holds it.
     */
    override fun removeIfMatches(key: Any?, value: Any?): Boolean {
        val lock = this.extra as ReentrantLock
        lock.lock()
        try {
            if (get(key) !== value || value == null) {
                return false
            }
            this.remove(key)
            return true
        } finally {
            lock.unlock()
        }
    }

    /**
     * Stores the value weakly, as put does, but without locking.
     */
    override fun putUnlocked(key: Any?, value: Any?) {
        (this.data as HashMap<Any?, Any?>)[key] = WeakReference(value)
    }

    override fun clear() {
        val lock = this.extra as ReentrantLock
        lock.lock()
        try {
            (this.data as HashMap<Any?, Any?>).clear()
        } finally {
            lock.unlock()
        }
    }

    override fun peek(key: Any?): Any? {
        val reference = (this.data as HashMap<Any?, Any?>)[key] as Reference<*>?
        return reference?.get()
    }

    override fun removeAll(keys: ArrayList<*>) {
        val lock = this.extra as ReentrantLock
        lock.lock()
        try {
            for (key in keys) {
                (this.data as HashMap<Any?, Any?>).remove(key)
            }
        } finally {
            lock.unlock()
        }
    }

    fun getDependentWorkIds(prerequisiteId: String?): ArrayList<String> {
        // Pooled query with one argument. The finally block releases it back to Room's pool, so it
        // must not be used after return.
        val acquire = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        if (prerequisiteId == null) {
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, prerequisiteId)
        }
        val database: RoomDatabase = this.data as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val query = database.query(acquire)
        try {
            val list = ArrayList<String>(query.count)
            while (query.moveToNext()) {
                list.add(query.getString(0))
            }
            return list
        } finally {
            query.close()
            acquire.release()
        }
    }

    /**
     * Falls back to extra's default provider when fontFamily is null or is not a key in data.
     * Falls back to Typeface.DEFAULT when the chosen provider returns null for the style.
     */
    fun resolveTypeface(fontFamily: String?, weight: FontWeight, fontStyle: Long?): Typeface {
        var provider = this.extra as TypefaceProvider
        if (fontFamily != null) {
            val familyProvider = (this.data as HashMap<Any?, Any?>)[fontFamily] as TypefaceProvider?
            if (familyProvider != null) {
                provider = familyProvider
            }
        }
        val style = FontMapper.typefaceStyle(weight, fontStyle)
        val typefaceFor = provider.getTypefaceFor(style)
        return typefaceFor ?: Typeface.DEFAULT
    }

    override fun get(key: Any?): Any? {
        // Only the map read is locked. The WeakReference is dereferenced after unlocking, so get
        // returns null if the value was collected.
        val lock = this.extra as ReentrantLock
        lock.lock()
        val reference: Reference<*>?
        try {
            reference = (this.data as HashMap<Any?, Any?>)[key] as Reference<*>?
        } finally {
            lock.unlock()
        }
        return reference?.get()
    }

    override fun getCues(time: Long): List<Cue> {
        if (this.type != 4) {
            // Array timeline: binarySearchFloor finds the last event time at or before time, or -1
            // when time precedes the first. Example: times [0, 1000, 2000] and time 1500 give
            // index 1 and data[1]; an EMPTY cue there yields an empty list.
            val index = Util.binarySearchFloor(this.extra as LongArray, time, true, false)
            if (index != -1) {
                val cue = (this.data as Array<Cue>)[index]
                if (cue !== Cue.EMPTY) {
                    return listOf(cue)
                }
            }
            return Collections.EMPTY_LIST as List<Cue>
        }
        // List timeline: the same floor search, but each index holds a whole list of cues, which
        // is returned as is, even when empty.
        val index = Util.binarySearchFloor(this.extra as ArrayList<Long>, time, true, false)
        return if (index == -1) {
            Collections.EMPTY_LIST as List<Cue>
        } else {
            (this.data as ArrayList<*>)[index] as List<Cue>
        }
    }

    override fun getEventTime(index: Int): Long {
        return when (this.type) {
            4 -> {
                Assertions.checkArgument(index >= 0)
                val times = this.extra as ArrayList<*>
                Assertions.checkArgument(index < times.size)
                times[index] as Long
            }
            else -> {
                Assertions.checkArgument(index >= 0)
                val times = this.extra as LongArray
                Assertions.checkArgument(index < times.size)
                times[index]
            }
        }
    }

    override fun getEventTimeCount(): Int {
        return when (this.type) {
            4 -> (this.extra as ArrayList<*>).size
            else -> (this.extra as LongArray).size
        }
    }

    override fun getNextEventTimeIndex(time: Long): Int {
        if (this.type == 4) {
            val list = this.extra as ArrayList<Long>
            // A miss gives -(insertion point)-1, which inv() turns back into the insertion point;
            // a hit walks forward past equal times. Example: [0, 1000, 1000, 2000] gives 3 for
            // 1000, 1 for 500, and 4 for 3000, which then becomes -1.
            var index = Collections.binarySearch(list, time)
            index = if (index < 0) {
                index.inv()
            } else {
                // skip past every entry equal to the searched time
                val size = list.size
                do {
                    index++
                    if (index >= size) {
                        break
                    }
                } while (list[index].compareTo(time) == 0)
                index
            }
            return if (index < list.size) index else -1
        }
        val times = this.extra as LongArray
        // inclusive=false finds the first time strictly after time. With stayInBounds=false it
        // returns the array length when none exists, and that becomes -1.
        val index = Util.binarySearchCeil(times, time, false, false)
        return if (index < times.size) index else -1
    }

    fun isReady(workSpecId: String?): Boolean {
        val acquire = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)",
            1
        )
        if (workSpecId == null) {
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, workSpecId)
        }
        val database: RoomDatabase = this.data as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val query = database.query(acquire)
        try {
            // COUNT(*)=0 yields 1 when no dependency of this work points at a workspec whose state
            // is not 2, so true means every prerequisite is in state 2. An empty cursor returns
            // false.
            return query.moveToFirst() && query.getInt(0) != 0
        } finally {
            query.close()
            acquire.release()
        }
    }

    /**
     * lock and unlock expose the cache's lock so callers can group peek and putUnlocked calls.
     * Each lock() must be paired with unlock() on the same thread.
     */
    override fun lock() {
        (this.extra as ReentrantLock).lock()
    }

    override fun put(key: Any?, value: Any?) {
        val lock = this.extra as ReentrantLock
        lock.lock()
        try {
            (this.data as HashMap<Any?, Any?>)[key] = WeakReference(value)
        } finally {
            lock.unlock()
        }
    }

    override fun remove(key: Any?) {
        val lock = this.extra as ReentrantLock
        lock.lock()
        try {
            (this.data as HashMap<Any?, Any?>).remove(key)
        } finally {
            lock.unlock()
        }
    }

    override fun unlock() {
        (this.extra as ReentrantLock).unlock()
    }
}
