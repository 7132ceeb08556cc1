/*
 * Handles a successful external-link response. A true status with a non-empty link sets
 * externalText, and any other outcome posts a message through the view model instead.
 */
package ui.screen.builder

import app.menu.Result as ApiResult
import com.brivotor.core.domain.model.NewsExternal

class NewsExternalFetchCoroutine(private val viewModel: NewsExternalFromUrlViewModel) {
    suspend operator fun invoke(result: ApiResult.Success<NewsExternal>) {
        with(viewModel) {
            if (result.data?.status == true) {
                if (result.data?.external.isNullOrEmpty()) postMessage("External null veya boş döndü")
                else externalText.value = result.data?.external ?: ""
            } else postMessage("Hata Oluştu")
        }
    }

}
