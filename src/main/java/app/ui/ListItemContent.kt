/*
 * Wraps a config's cell card in a Material Surface for one lazy list item.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.Config

@Composable
fun LazyItemScope.ListItemContent(config: Config) {
    Surface {
        CellCardContent2(config)
    }
}
