package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.domain.model.StoryPrefData
import com.brivotor.core.domain.model.StoryScreenParams
import com.brivotor.core.util.handleClickItem

/** Opens the story screen on the tapped person, with every person of the row to page through. */
fun onStoryClick(story: Stories, persons: ArrayList<*>, index: Int) {
    @Suppress("UNCHECKED_CAST")
    handleClickItem(
        ClickItemData(external = story.external, storyParams = StoryScreenParams(persons as List<Stories?>, index))
    )
}

/**
 * The ring around a story bubble: coloured while the person has a story not yet seen, grey once
 * every one of the person's links is stored as seen.
 */
fun DrawScope.drawStoryRing(story: Stories, storyPrefs: List<StoryPrefData>) {
    val seen = storyPrefs.firstOrNull { it.personId == story.name }?.stories.orEmpty()
    val links = story.stories.orEmpty().map { it.external }
    val watched = links.all { it in seen }
    drawCircle(
        color = if (watched) Color.Gray else Color(0xFFE1306C),
        style = Stroke(width = 2.dp.toPx())
    )
}
