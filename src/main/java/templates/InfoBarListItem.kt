/*
 * Wraps InfoBarSection for one InfoBar in a lambda usable as a lazy-list item.
 */
package templates

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.brivotor.core.domain.model.InfoBar

internal fun infoBarListItem(infoBar: InfoBar): @Composable LazyItemScope.() -> Unit = {
    InfoBarSection(infoBar)
}
