package ui.screen.builder

import androidx.compose.foundation.lazy.LazyListScope
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.PageData
import common.ItemOptions
import kotlinx.coroutines.CoroutineScope

/**
 * LazyColumn içeriği: [items] içindeki her [Data] için [pageItems] çağrılır.
 */
internal class DataListContent(
    private val items: ArrayList<Data>?,
    private val scope: CoroutineScope,
    private val pageData: PageData
) : (LazyListScope) -> Unit {

    /**
     * Null items emit nothing; each entry gets fresh ItemOptions, pageData.stats and the fixed
     * trailing 0.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        if (items != null) {
            for (data in items) {
                lazyListScope.pageItems(data, scope, ItemOptions(), null, pageData.stats, 0)
            }
        }
    }
}
