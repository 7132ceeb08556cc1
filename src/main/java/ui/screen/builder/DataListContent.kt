package ui.screen.builder

import androidx.compose.foundation.lazy.LazyListScope
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.PageData
import app.menu.MenuState
import kotlinx.coroutines.CoroutineScope

/**
 * LazyColumn içeriği: [items] içindeki her [Data] için [renderTemplateWidget] çağrılır.
 */
internal class DataListContent(
    private val items: ArrayList<Data>?,
    private val scope: CoroutineScope,
    private val pageData: PageData
) : (LazyListScope) -> Unit {

    /**
     * Null items emit nothing; each entry gets a fresh MenuState, pageData.stats and the fixed
     * trailing 0.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        if (items != null) {
            for (data in items) {
                lazyListScope.renderTemplateWidget(data, scope, MenuState(), null, pageData.stats, 0)
            }
        }
    }
}
