/*
 * Turns a reminder broadcast for a show into an alert, then clears that reminder. onReceive reads
 * the title, id, image and "external" extras, builds a tap target that opens MainActivity with
 * "external", and makes sure the "broadcast_reminder" channel exists on Android O and later. If
 * notification permission is missing, it asks through the configured launcher on API 33+ and stops
 * there. Otherwise it posts a system notification when the process is not in the foreground, or
 * emits a NotificationEmit on NotificationEventBus when it is. Both of these paths then call
 * removeReminder with the id.
 */
package com.brivotor.core.receiver

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.brivotor.core.util.removeReminder
import com.brivotor.core.util.logDebug
import dagger.hilt.android.EntryPointAccessors
import app.config.ConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.NotificationEmit
import notification.NotificationEventBus
import app.di.DrawableResources
import kotlin.random.Random

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, oldIntent: Intent) {
        val contextApp = context.applicationContext
        // The receiver has no injected fields, so the config comes from the application-level Hilt
        // entry point; below, only its notificationPermissionLauncher is used.
        val globals = EntryPointAccessors.fromApplication(contextApp, ConfigProvider::class.java).getConfig()
        logDebug("GlobalVariables broadcast " + globals)

        // Missing extras become empty strings, so with no title the text starts with a space, as
        // in " Atv'de Başlıyor!".
        val name = oldIntent.getStringExtra("SHOW_TITLE") ?: ""
        // A missing SHOW_ID falls back to a random number, so removeReminder always receives
        // some id.
        val id = oldIntent.getStringExtra("SHOW_ID") ?: Random.nextInt().toString()
        val imageurl = oldIntent.getStringExtra("SHOW_IMAGE") ?: ""
        val external_value = oldIntent.getStringExtra("external") ?: ""

        val alarmIntent = Intent(context, MainActivity::class.java)
        alarmIntent.putExtra("external", external_value)
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is reused and receives the
        // intent, instead of a new instance being stacked on top.
        alarmIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        // The random value is both the notification id and the PendingIntent request code, so each
        // alarm gets its own notification and its own pending intent instead of replacing an
        // earlier one.
        val notificationId = Random.nextInt()
        val notificationManager = NotificationManagerCompat.from(context)
        val pending = PendingIntent.getActivity(
            context, notificationId,
            alarmIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The channel id here must match the one created below, or the notification is not tied to
        // that channel on Android O and later.
        val notification = NotificationCompat.Builder(
            context,
            "broadcast_reminder"
        )
            .setSmallIcon(DrawableResources.ic_stat_name)
            .setContentTitle("Hatırlatma")
            .setContentText("$name Atv'de Başlıyor!")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pending)
            .build()


        // Runs on every alarm; creating a channel again with an existing id keeps the user's
        // settings for it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                "broadcast_reminder", "Program Hatırlatma",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            notificationManager.createNotificationChannel(mChannel)
        }

        // Without the permission the method returns here, so neither the notification nor the
        // event is sent and removeReminder is not reached.
        if(ContextCompat.checkSelfPermission(App.instance, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // A null launcher means nothing is asked, and the alarm is still dropped by the
                // return below.
                globals.notificationPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            return
        }

        val message = "$name Atv'de Başlıyor!"
        // The event carries the same text as the notification body, plus the image URL and the
        // external value that the notification itself does not use.
        val event = NotificationEmit(name, message, imageurl, external_value, 4)

        val _manager = ActivityManager.RunningAppProcessInfo()
        // getMyMemoryState fills in the importance of this process; FOREGROUND or VISIBLE counts
        // as foreground.
        ActivityManager.getMyMemoryState(_manager)
        val isAppInForeground = _manager.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                _manager.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
        // In the background the system notification is shown; in the foreground the app receives the event instead.
        if (!isAppInForeground) {
            notificationManager.notify(notificationId, notification)
        } else {
            // The emit runs in a new IO scope, so onReceive returns without waiting for
            // collectors.
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                NotificationEventBus.notifications.emit(event)
            }
        }

        removeReminder(id)
    }
}
