/*
 * One class serves several unrelated interfaces, and which methods work depends on what target
 * holds. It can hold a TreeSet for the node set, a SimpleArrayMap for key lookup, a coroutine
 * Continuation for the Retrofit callbacks, or an AppModule for building the retained component.
 * Each method casts target to the type it needs, so a method that does not match the stored target
 * throws ClassCastException.
 */
package app.di

import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeSet

/**
 * Shared implementation of several callbacks; [target] holds the wrapped object and
 * [kind] 3 marks the depth-sorted node set created by the no-argument constructor.
 */
class ProxyWrapper(
    val target: Any,
    val kind: Int
) : SnapLayoutInfoProvider, Callback<Any>, ws.b_2, ActivityRetainedComponentBuilder {

    /**
     * Starts an empty TreeSet ordered by the given comparator. Nodes that compare equal count as
     * duplicates, so adding one leaves the set unchanged.
     */
    constructor() : this(TreeSet<w2.b0_2>(w2.n_2.a), 3)

    /**
     * Target must be a SnapLayoutInfoProvider, or this throws ClassCastException.
     */
    override fun calculateSnapOffset(velocity: Float): Float = (target as SnapLayoutInfoProvider).calculateSnapOffset(velocity)
    override fun calculateApproachOffset(velocity: Float, decayOffset: Float): Float = 0.0f
    fun add(node: w2.b0_2) {
        if (!node.m()) t2.a_2.b("DepthSortedSet.add called on an unattached node")
        @Suppress("UNCHECKED_CAST")
        (target as TreeSet<w2.b0_2>).add(node)
    }
    fun remove(node: w2.b0_2): Boolean {
        if (!node.m()) t2.a_2.b("DepthSortedSet.remove called on an unattached node")
        @Suppress("UNCHECKED_CAST")
        return (target as TreeSet<w2.b0_2>).remove(node)
    }
    @Suppress("UNCHECKED_CAST")
    override fun get(key: String): us.b_2? = (target as androidx.collection.SimpleArrayMap<String, Any?>).get(key) as us.b_2?
    override fun onFailure(call: Call<Any>, t: Throwable) {
        // Retrofit calls exactly one of these two per call. An HTTP error status still arrives
        // through onResponse as a success carrying the Response, and only transport failures
        // resume with the exception.
        @Suppress("UNCHECKED_CAST")
        (target as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.failure(t))
    }
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        @Suppress("UNCHECKED_CAST")
        (target as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.success(response))
    }
    /** Kind 0: builds the activity-retained component from the app-wide AppModule in target. */
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
    override fun build(): ComponentFactory = ComponentFactory(target as AppModule)
    override fun toString(): String = if (kind == 3) target.toString() else super.toString()
}
