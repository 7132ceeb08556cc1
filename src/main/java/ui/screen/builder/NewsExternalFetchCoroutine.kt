package ui.screen.builder

import app.menu.Result as ApiResult
import com.brivotor.core.domain.model.NewsExternal

class NewsExternalFetchCoroutine(private val viewModel: NewsExternalFromUrlViewModel) {
    suspend operator fun invoke(it: ApiResult.Success<NewsExternal>) {
        with(viewModel) {
            // Only a true status with non-empty external text updates externalText. Every other
            // outcome shows a message.
            if (it.data?.status == true) {
                if (it.data?.external.isNullOrEmpty()) postMessage("External null veya boş döndü")
                else externalText.value = it.data?.external ?: ""
            } else postMessage("Hata Oluştu")
        }
    }

}
