/*
 * Connects to PodcastPlayerService through a ServiceConnection. On connect it keeps the service
 * taken from the binder, sets the PodcastPlayerHolder listener as its playerHelper and acquires
 * the service's Wi-Fi lock if not held. On disconnect it releases that lock if held.
 */
package app.menu

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import com.brivotor.core.service.PodcastPlayerService
import com.brivotor.core.util.PodcastPlayerHolder

class PlayerServiceConnector( 
    val context: Context, 
    val listener: PodcastPlayerHolder 
) {
    var service: PodcastPlayerService? = null

    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            Log.e("PlayerManagerService", "connected")
            // Throws ClassCastException if the binder is not a PlayerBinder.
            service = (binder as PodcastPlayerService.PlayerBinder).service
            service?.playerHelper = listener
            if (service?.wifiLock?.isHeld == false) {
                service?.wifiLock?.acquire()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.e("PlayerManagerService", "disconnected")
            if (service?.wifiLock?.isHeld == true) {
                service?.wifiLock?.release()
            }
        }
    }

}
