package com.brivotor.core.service

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.config2.getBrand
import app.config2.getPlatformId
import app.di.AppEntryPoint
import app.di.DrawableResources
import com.brivotor.core.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.EntryPointAccessors
import gp.AuthItem
import gp.SharedFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the app's Firebase pushes. A renewed token goes to SharedFlows.stringFlow (stored as "token"). A push
 * goes, while the app is in front, to SharedFlows.eventFlow, which MainActivity collects (receipt and push dialog);
 * otherwise it is reported received here and shown as a system notification that opens MainActivity with its
 * "external" and "pid" extras (the opened report and the link).
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val item = AuthItem(
            title = data["title"] ?: message.notification?.title,
            message = data["message"] ?: message.notification?.body,
            imageUrl = data["img"] ?: message.notification?.imageUrl?.toString(),
            // A missing or non-numeric pid reports push 0.
            pushId = data["pid"]?.toLongOrNull() ?: 0L,
            link = data["external"],
        )
        val process = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(process)
        if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
            process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
            CoroutineScope(Dispatchers.Main).launch { SharedFlows.eventFlow.value.emit(item) }
            return
        }
        val token = getSharedPreferences("sp_" + getBrand().name, 0).getString("token", "") as String
        val api = EntryPointAccessors.fromApplication(applicationContext, AppEntryPoint::class.java).appApi()
        CoroutineScope(Dispatchers.IO).launch {
            runCatching { api.sendPushReceived(getPlatformId(), com.brivotor.core.util.getDeviceId(), token, item.pushId, false) }
        }
        val intent = Intent(this, MainActivity::class.java)
            .putExtra("external", item.link.orEmpty())
            .putExtra("pid", item.pushId.toString())
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val manager = NotificationManagerCompat.from(this)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder("push", NotificationManagerCompat.IMPORTANCE_HIGH).setName("Push").build()
        )
        val notification = NotificationCompat.Builder(this, "push")
            .setSmallIcon(DrawableResources.ic_stat_name)
            .setContentTitle(item.title)
            .setContentText(item.message)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, item.pushId.toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        // Without the notification permission nothing is shown; the receipt is still sent.
        if (manager.areNotificationsEnabled()) manager.notify(item.pushId.toInt(), notification)
    }

    override fun onNewToken(token: String) {
        CoroutineScope(Dispatchers.Main).launch { SharedFlows.stringFlow.value.emit(token) }
    }
}
