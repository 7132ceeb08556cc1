package com.brivotor.core.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import gp.AuthItem
import gp.SharedFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the app's Firebase pushes and hands them to the flows that MainActivity collects while
 * it is resumed: a renewed token to SharedFlows.stringFlow (stored as "token"), a push to
 * SharedFlows.eventFlow (receipt and push dialog). With no collector the value is dropped; a push
 * that the system shows while the app is closed opens MainActivity with its "external" and "pid"
 * extras instead.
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
        CoroutineScope(Dispatchers.Main).launch { SharedFlows.eventFlow.value.emit(item) }
    }

    override fun onNewToken(token: String) {
        CoroutineScope(Dispatchers.Main).launch { SharedFlows.stringFlow.value.emit(token) }
    }
}
