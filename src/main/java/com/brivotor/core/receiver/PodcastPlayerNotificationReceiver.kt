/*
 * Relays a notification button press by rebroadcasting its action as the "actionname" extra of an
 * "AudioPlayer" broadcast; a null intent gives a null extra.
 */
package com.brivotor.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PodcastPlayerNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            context.sendBroadcast(
                Intent("AudioPlayer").putExtra("actionname", intent?.action))
        }
    }
}
