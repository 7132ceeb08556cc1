/*
 * Takes push items from a flow and, when the UI is ready, queues a SendPushReceivedCoroutine
 * request on the view model. That request carries the platform id, device id, stored token and the
 * item's pushId. It then closes the drawer and opens the push dialog with the item as JSON. Items
 * are dropped with no retry while compose is not ready, while the player screen is showing, or
 * when no user is logged in.
 */
package com.brivotor.core

import ui.screen.builder.NotificationViewModel
import ui.screen.builder.SendPushReceivedCoroutine
import com.google.gson.Gson
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.getDeviceId
import com.brivotor.core.util.toScreenId
import app.config2.getBrand
import app.config2.getPlatformId
import kotlinx.coroutines.flow.FlowCollector
import gp.AuthItem as NotificationItem

internal class NotificationCollector(
    private val activity: MainActivity,
    private val viewModel: NotificationViewModel
) : FlowCollector<NotificationItem> {

        override suspend fun emit(value: NotificationItem) {
            collectNotification(value)
        }

        private suspend fun collectNotification(value: NotificationItem) {
                if (activity.globals._isComposeReady) {
                    if (App.instance.state.currentRoute() == Screen.JwPlayerScreen().route || !activity.globals._isLogin.value) return
                    val token = App.instance.getSharedPreferences("sp_" + getBrand().name, 0)
                        .getString("token", "") as String
                    viewModel.launchRequest(
                        SendPushReceivedCoroutine(
                            viewModel,
                            getPlatformId(),
                            getDeviceId(),
                            token,
                            value.pushId
                        )
                    )

                    // close() suspends, so navigation to the dialog waits until the drawer has
                    // finished closing.
                    activity.globals.scaffoldState.drawerState.close()
                    toScreenId(Screen.PushDialog(Gson().toJson(value)))
                }
            }
        }
