/*
 * A bound service that holds the podcast player objects. onCreate builds a
 * PodcastNotificationManager and a Wi-Fi lock, onDestroy releases the notification session, and
 * clients reach the instance through PlayerBinder.
 */
package com.brivotor.core.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.IBinder
import com.brivotor.core.util.PodcastPlayerHolder
import app.menu.PodcastNotificationManager

class PodcastPlayerService : Service() {
    val binder = PlayerBinder()

    lateinit var wifiLock: WifiManager.WifiLock

    /**
     * Starts as null and is never set in this class, so callers must assign it after binding.
     */
    var playerHelper: PodcastPlayerHolder? = null

    lateinit var notificationManager: PodcastNotificationManager

    override fun onStartCommand(intent: Intent?, flags:Int, startId:Int):Int {
        // START_NOT_STICKY: if the system kills the service, it is not recreated until it is
        // started or bound again.
        return Service.START_NOT_STICKY
    }

    override fun onBind(intent:Intent?):IBinder {
        return this.binder
    }

    override fun onCreate() {
        super.onCreate()
        this.notificationManager = PodcastNotificationManager(this)
        val systemService = this.applicationContext.getSystemService(Context.WIFI_SERVICE)
        // The lock is only created here; this class never acquires or releases it.
        this.wifiLock = (systemService as WifiManager).createWifiLock(1, "mcScPAmpLock")
    }

    override fun onRebind(intent:Intent?) {
    }

    override fun onDestroy() {
        // The session is released before super.onDestroy, while the service context is still
        // usable.
        this.notificationManager.releaseSession()
        super.onDestroy()
    }

    /** The binder that a local bind hands out: it gives the running service. */
    inner class PlayerBinder : Binder() {
        val service: PodcastPlayerService get() = this@PodcastPlayerService
    }
}
