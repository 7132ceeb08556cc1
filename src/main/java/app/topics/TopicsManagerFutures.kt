package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

public abstract class TopicsManagerFutures {

    public companion object {
        @JvmStatic
        public fun create(context: Context): Api33Ext4JavaImpl? {
            var implementation: h8.f_2? = null

            // The higher level is checked first: 5 or more selects h8.e_2, and exactly 4 falls
            // through to h8.d_2.
            if (Build.VERSION.SDK_INT >= 30 && c8.a_2.a.a() >= 5) {
                val localImpl: TopicsManager = context.getSystemService(TopicsManager::class.java)
                implementation = h8.e_2(localImpl)
            } else if (Build.VERSION.SDK_INT >= 30 && c8.a_2.a.a() == 4) {
                val localImpl: TopicsManager = context.getSystemService(TopicsManager::class.java)
                implementation = h8.d_2(localImpl)
            }

            return implementation?.let { Api33Ext4JavaImpl(it) }
        }
    }

    /// Api33Ext4JavaImpl is the implementation of TopicsManagerFutures -- it converts suspending calls to futures
    public class Api33Ext4JavaImpl public
    /**
     * Constructor that wraps a topics implementation. The values in the futures
     * are returned from that implementation.
     *
     * @param delegate - The topics implementation to use for the requests
     */
    constructor(public val delegate: h8.f_2) : TopicsManagerFutures() {
        /// Requests the topics on the main dispatcher, and returns a future with the result.
        fun getTopicsAsync(topicsRequest: h8.a_2): ListenableFuture<h8.b_2> =
            d8.b_2.a(CoroutineScope(Dispatchers.Main).async {
                // Each call opens a new scope on Dispatchers.Main that no owner holds; the future
                // wraps its deferred result.
                delegate.e1(topicsRequest)
            })
    }
}
