package ui.screen.builder

import com.brivotor.core.domain.model.PageData
import app.menu.Result as Resource

/**
 * Sayfa verisi yüklendiğinde sonraki sayfa url'ini ve sayfa verisini state'e kaydeder; geçerli başarılı cevabı [PageViewModel.state] içine yazar.
 */
internal class PageDataSuspendLambda(
    private val viewModel: PageViewModel
) : suspend (Resource.Success<PageData>) -> Unit {
    override suspend fun invoke(result: Resource.Success<PageData>) {
        val pageData = result.data

        // Set before the success check, so failed responses also overwrite it; missing pagination
        // sets null.
        viewModel.pageState.value = pageData?.pagination?.next_url

        result.data?.let { data ->
            if (data.meta?.isSuccess == true && data.data != null) {
                viewModel.pageState.value = data

                viewModel.state.value = result
            }
        }
    }
}
