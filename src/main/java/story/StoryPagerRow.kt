/*
 * Lays out a top-aligned row of thin progress bars, one per entry in data, including null entries.
 * The bars are spaced by a scaled 2dp gap and each is drawn by StoryPageItem.
 */
package story

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.util.UiHelper
import app.ui.skeleton.ThemedSurface

@Composable
fun StoryPagerRow(data: List<Stories.Story?>, viewModel: StoryViewModel, currentPage: Int, storyIndexState: MutableIntState) {
    Row(
        Modifier.fillMaxWidth(1.0f),
        Arrangement.spacedBy(UiHelper.scaledDp(2.0f)),
        androidx.compose.ui.Alignment.Top
    ) {
        // One progress bar per story.
        repeat(data.size) { idx ->
            ThemedSurface(
                Modifier.height(UiHelper.scaledDp(0.5f)).weight(1f)
            ) { StoryPageItem(viewModel, currentPage, idx, storyIndexState) }
        }
    }
}
