/*
 * Draws the stories widget from Data and returns without drawing when it has no config. It parses
 * the story size and sorts the non-null story groups into unwatched and watched. Each group is
 * compared with the seen links StoryPrefHelper has stored under that group's name. Both lists go
 * to StoriesRowContent inside a horizontal LazyRow, which sits below an optional header in a
 * themed column. usesContentPadding decides whether the widget's top padding sits on the column or
 * inside the row's content padding.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.ui.screen.story.StoryPrefHelper
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.applyThemeBackground
import app.ui.components.WidgetContainer
import app.ui.card.drawWidgetHeader
import app.ui.common.cellArrangement
import app.ui.common.hasTopPadding as usesContentPadding

@Composable
fun StoriesWidget(
    data: Data
) {
    val helper = remember { StoryPrefHelper }
    val config = data.config ?: return

    val widgetPadding = config.widget.padding
    val titlePadding = config.widgetTitle.spacer
    // A header is drawn when any of the title text, title icon, more text or more icon is present.
    val showWidgetTitle = config.widgetTitle.text.isNotEmpty() ||
            config.widgetTitle.icon.isActive ||
            config.widgetMore.text.isNotEmpty() ||
            config.widgetMore.icon.isActive
    val storySize = config.image.size
    val sizeList = storySize.split("x")
    // Falls back to 30 unless the size has the form "<width>x<height>"
    val storyWidth = if (sizeList.size > 1) {
        // A size of "48x64" gives 48 by 64. A size of "48x" splits into ["48", ""], and the empty
        // part makes toInt throw.
        sizeList[0].toInt()
    } else 30
    val storyHeight = if (sizeList.size > 1) {
        sizeList[1].toInt()
    } else 30

    // --- Local preferences (seen stories) ---
    val allPrefs = helper.loadStories()

    // These lists are rebuilt on every recomposition. As remember keys below they compare by
    // content, so an unchanged grouping keeps the remembered row content.
    val unwatched = mutableListOf<Stories>()

    val watched = mutableListOf<Stories>()

    data.stories?.forEach { group ->
        group?.let {
            // Links currently in the group that are not stored as seen for the person
            val seenUrls = allPrefs.firstOrNull { it.personId == group.name }?.stories ?: emptyList()
            val unmatchedUrls =
                (group.stories?.map { it?.external } ?: emptyList())
                    .filter { it !in seenUrls }
            // Empty means every link in the group is stored as seen. For example,
            // stored [a, b] with group [a, b] is watched, but group [a, b, c] leaves c unmatched,
            // so the group is unwatched. A group with no stories and no stored entry counts as
            // watched.
            if (unmatchedUrls.isEmpty()) {
                watched.add(group)
            } else {
                unwatched.add(group)
            }
        }

    }


    // --- Root column with optional header and the story row ---
    Column(
        modifier = Modifier
            .applyThemeBackground(
                config.widget.bgColorDark,
                config.widget.bgColorLight
            )
            .padding(
                top = if (usesContentPadding(config)) 0.dp else scaledDp(widgetPadding.top),
                bottom = scaledDp(widgetPadding.bottom)
            )
    ) {

        if (showWidgetTitle) {
            drawWidgetHeader(data.config)
        }

        WidgetContainer {
            // With content padding on, the row's top uses the widget top when there is no header,
            // and the column omits it. With a header, either mode uses the title spacer, or 3
            // scaled units when the spacer is 0 or less. For example, content padding off with no
            // header gives 0dp, because the column already applied the widget top. The bottom gets
            // the cell spacer only when content padding is on.
            LazyRow(
                modifier = Modifier.fillMaxWidth(1f),
                contentPadding = PaddingValues(
                    start = scaledDp(widgetPadding.left),
                    top = if (usesContentPadding(config)) {
                        if (showWidgetTitle) {
                            if (titlePadding > 0) scaledDp(titlePadding) else scaledDp(3f)
                        } else scaledDp(widgetPadding.top)
                    } else if (showWidgetTitle) {
                        if (titlePadding > 0) scaledDp(titlePadding) else scaledDp(3f)
                    } else 0.dp,
                    end = scaledDp(widgetPadding.right),
                    bottom = if (usesContentPadding(config)) {
                        scaledDp(config.cell.spacer)
                    } else 0.dp
                ),
                horizontalArrangement = cellArrangement(config),
                content = remember(
                    unwatched,
                    watched,
                    config,
                    storyWidth,
                    storyHeight,
                    allPrefs,
                    data
                ) {
                    StoriesRowContent(
                        unwatched,
                        watched,
                        config,
                        data,
                        storyWidth,
                        storyHeight,
                        allPrefs
                    )
                }
            )

        }

    }
}
