package app.menu

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells the view models whether the device has a connected network before they send a request.
 */
class NetworkHelper(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
