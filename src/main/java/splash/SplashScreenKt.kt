/*
 * Builds the splash UI and starts a startup chain. SplashContent calls startHomeScreen, which
 * requests the splash path. Every callback of that request is built around SplashStartupTask,
 * which requests the menu path and then runs PushIntentHandler, which loads the full config. The
 * chain shares one CoroutineScope, the view models resolved here, the launch extras and a single
 * external holder.
 */
package splash

import android.annotation.SuppressLint
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.App
import com.brivotor.core.domain.model.FirstConfigModel
import com.brivotor.core.util.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.repository.FetchLeftMenuFlow
import app.ui.theme.AppTheme
import ui.screen.builder.CheckFromIpViewModel
import ui.screen.builder.FirstConfigViewModel
import ui.screen.builder.LiveTokenViewModel
import ui.screen.builder.NotificationViewModel
import ui.screen.builder.PageViewModel
import ui.screen.builder.SplashConfigFallbackSuspendLambda
import ui.screen.builder.SplashConfigSuspendLambda
import ui.screen.builder.SplashStatsSuspendLambda
import kotlin.jvm.internal.Ref

/**
 * Entry point of the splash destination: resolves the view models and shows
 * [SplashContent] inside the app theme.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun SplashScreen() {
    // Coroutines launched in this scope are cancelled when SplashScreen leaves the composition.
    val scope = rememberCoroutineScope()
    val liveTokenViewModel = hiltViewModel<LiveTokenViewModel>()
    logDebug("liveToken::" + liveTokenViewModel.toString())
    val firstConfigViewModel = hiltViewModel<FirstConfigViewModel>()
    val pageViewModel = hiltViewModel<PageViewModel>()
    val notifyViewModel = hiltViewModel<NotificationViewModel>()
    val gdprViewModel = hiltViewModel<CheckFromIpViewModel>()

    AppTheme {
        Surface {
            SplashContent(
                splashViewModel = firstConfigViewModel,
                scope = scope,
                viewModel = pageViewModel,
                notifyViewModel = notifyViewModel,
                gdprViewModel = gdprViewModel,
            )
        }
    }
}

/**
 * Requests the splash screen path from the first config and continues with
 * [SplashStartupTask] once that request is done.
 */
fun startHomeScreen(
    model: FirstConfigModel,
    vmPage: PageViewModel,
    vmNotify: NotificationViewModel,
    scope: CoroutineScope,
    vmGdpr: CheckFromIpViewModel,
) {
    // The extras are read once here, are null when there is no intent or no extras, and are passed
    // down to PushIntentHandler.
    val bundle = App.activity.intent?.extras
    val allConfig = model.apiLinks.allConfig
    // This one holder is shared by the startup task and the push handler. It starts as "", so
    // getAllConfig receives "" when no push value is found.
    val external = Ref.ObjectRef<String>()
    external.element = ""
    val splashScreen = model.apiLinks.splashScreen
    val startupTask = SplashStartupTask(model, vmPage, scope, bundle, external, vmNotify, allConfig, vmGdpr)
    // A null splashScreen link becomes an empty string before its leading "/" is removed.
    val trimmedPath = (splashScreen ?: "").removePrefix("/")
    // Example: "/splash" becomes "splash". SplashStartupTask later overwrites currentPath with the
    // menu path.
    vmPage.currentPath = trimmedPath
    val splashFlow = FetchLeftMenuFlow(vmPage.repository, trimmedPath)

    // The flow runs on the IO dispatcher through flowOn. onFailure calls startupTask directly, and
    // the other three callbacks wrap the same task.
    vmPage.createRequest(
        request = splashFlow.build().flowOn(Dispatchers.IO),
        onError = SplashConfigSuspendLambda(startupTask),
        onOffline = SplashConfigFallbackSuspendLambda(startupTask),
        onProgress = SplashStatsSuspendLambda(startupTask),
        onFailure = { startupTask() },
    )
}
