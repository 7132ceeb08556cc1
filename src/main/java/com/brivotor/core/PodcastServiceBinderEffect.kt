/*
 * Binds or releases the podcast playback service, depending on whether the shared playback state
 * has a playlist. With a playlist and no connector, it creates a connector, hands it to the player
 * manager, binds the service and registers the "AudioPlayer" receiver. Without a playlist, it
 * reverses those steps and stops the player. The activity's sessionHolder field records which side
 * was last taken.
 */
package com.brivotor.core

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.brivotor.core.service.PodcastPlayerService
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.CoroutineScope
import app.menu.PlayerServiceConnector

class PodcastServiceBinderEffect(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (PlaybackUiState.current().playlist == null) {
            if (activity.sessionHolder != null) {
                // Cleanup old receiver and connector
                activity.unregisterReceiver(activity.broadcastReceiver)
                val connector = activity.sessionHolder
                if (connector != null) {
                    val service = connector.service
                    if (service != null) {
                        service.notificationManager.releaseSession()
                    }
                    // Unbind failures are printed and swallowed, so the holder is still cleared
                    // and the player still stopped.
                    try {
                        connector.context.unbindService(connector.connection)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            activity.sessionHolder = null
            activity.podcastPlayerManager.player.stop()
        } else if (activity.sessionHolder == null) {
            activity.sessionHolder = PlayerServiceConnector(activity, activity.podcastPlayerManager)
            activity.podcastPlayerManager.serviceBinder = activity.sessionHolder
            val connector = activity.sessionHolder
            if (connector != null) {
                val context = connector.context
                context.bindService(Intent(context, PodcastPlayerService::class.java), connector.connection, Context.BIND_AUTO_CREATE)
            }
            // The RECEIVER_NOT_EXPORTED flag exists from API 33, so only those versions register
            // the receiver as not exported; older ones use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(activity.broadcastReceiver, IntentFilter("AudioPlayer"), Context.RECEIVER_NOT_EXPORTED)
            } else {
                activity.registerReceiver(activity.broadcastReceiver, IntentFilter("AudioPlayer"))
            }
        }
    }
}
