package splash

import android.os.Bundle
import com.brivotor.core.domain.model.FirstConfigModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.repository.FetchLeftMenuFlow
import ui.screen.builder.CheckFromIpViewModel
import ui.screen.builder.LeftMenuErrorStep
import ui.screen.builder.LeftMenuOfflineStep
import ui.screen.builder.LeftMenuDataSuspendLambda
import ui.screen.builder.NotificationViewModel
import ui.screen.builder.PageViewModel
import kotlin.jvm.internal.Ref

/**
 * Runs after the splash screen data has been requested: loads the menu path from the
 * first config and, once the request finishes, hands over to [PushIntentHandler].
 */
internal class SplashStartupTask(
    private val firstConfig: FirstConfigModel,
    private val pageViewModel: PageViewModel,
    private val coroutineScope: CoroutineScope,
    private val bundle: Bundle?,
    private val external: Ref.ObjectRef<String>,
    private val notifyViewModel: NotificationViewModel,
    private val allConfigUrl: String?,
    private val gdprViewModel: CheckFromIpViewModel,
) : () -> Unit {
    override fun invoke() {
        // A null menu link becomes an empty string before its leading "/" is removed.
        val menu = firstConfig.apiLinks.menu
        // One handler is given to every callback of createRequest, so any path through the menu
        // request ends in the same config load and the same external ref.
        val pushIntentHandler = PushIntentHandler(
            coroutineScope,
            bundle,
            external,
            notifyViewModel,
            pageViewModel,
            allConfigUrl,
            gdprViewModel,
        )
        val trimmedPath = (menu ?: "").removePrefix("/")
        // Set before createRequest, so the view model already holds the menu path while that
        // request runs.
        pageViewModel.currentPath = trimmedPath
        val leftMenuFlow = FetchLeftMenuFlow(pageViewModel.repository, trimmedPath)

        // flowOn moves only the upstream fetch to Dispatchers.IO; the callbacks are not moved by
        // it.
        pageViewModel.createRequest(
            request = leftMenuFlow.build().flowOn(Dispatchers.IO),
            onError = LeftMenuErrorStep(pushIntentHandler),
            onOffline = LeftMenuOfflineStep(pushIntentHandler),
            onProgress = LeftMenuDataSuspendLambda(pushIntentHandler, pageViewModel),
            onFailure = { pushIntentHandler() },
        )
    }
}
