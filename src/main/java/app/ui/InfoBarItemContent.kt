/*
 * Lazy-list item content that draws an ExchangeInfoBar for the stored InfoBar.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.InfoBar

class InfoBarItemContent(
    private val infoBar: InfoBar
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ExchangeInfoBar(infoBar)
    }
}
