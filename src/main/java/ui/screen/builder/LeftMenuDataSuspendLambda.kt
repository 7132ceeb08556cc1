/*
 * Applies a left menu response to the page view model's globalSettings, then signals completion.
 */
package ui.screen.builder

import com.brivotor.core.domain.model.LeftMenuData
import app.menu.Result as Resource
import splash.PushIntentHandler

/**
 * Sol menü verisi alınarak global ayarlar güncellenir ve [onComplete] çağrılır.
 */
internal class LeftMenuDataSuspendLambda(
    private val onComplete: PushIntentHandler,
    private val viewModel: PageViewModel
) : suspend (Resource.Success<LeftMenuData>) -> Unit {
    override suspend fun invoke(result: Resource.Success<LeftMenuData>) {
        // Menu items are appended, not replaced, so a repeated call adds them again. Stats change
        // only when present.
        result.data?.let { leftMenuData ->
            if (leftMenuData.meta?.isSuccess() == true) {
                leftMenuData.data?.let { menuList ->
                    viewModel.globalSettings.menuItems.addAll(menuList)
                }

                leftMenuData.stats?.let { stats ->
                    viewModel.globalSettings.stats = stats
                }
            }
        }
        // This runs even when data is missing or meta fails, so the caller still continues.
        onComplete.invoke()
    }
}
