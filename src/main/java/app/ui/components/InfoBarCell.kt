package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper

/**
 * One cell of the info bar: its content, padded as the config's cell says, with the loading
 * content laid over it. The tap comes with the caller's modifier; [isClickable] false marks a cell
 * that has none.
 */
@Composable
fun InfoBarCell(
    modifier: Modifier = Modifier,
    config: Config,
    isClickable: Boolean = true,
    content: @Composable () -> Unit,
    loadingContent: @Composable () -> Unit,
) {
    Box(
        modifier = UiHelper.applyPadding(modifier.fillMaxWidth(), config.cell.itemPadding),
        contentAlignment = Alignment.CenterStart,
    ) {
        content()
        Box(Modifier.align(Alignment.Center)) { loadingContent() }
    }
}
