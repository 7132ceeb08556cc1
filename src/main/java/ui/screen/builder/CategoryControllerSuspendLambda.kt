package ui.screen.builder

import kotlinx.coroutines.CoroutineScope

/**
 * Sayfayı [PageViewModel.currentPath] ile yeniden yükler.
 */
internal class CategoryControllerSuspendLambda(
    private val viewModel: PageViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Reloads from viewModel.currentPath, not the url first given to CategoryContent.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadPage(viewModel.currentPath)
    }
}
