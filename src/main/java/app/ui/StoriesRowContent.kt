/*
 * Fills a lazy row with one item per story, with stories first and extraStories after them. Each
 * item receives the shared settings, the combined list and its own index, so every index refers to
 * the combined order.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.domain.model.StoryPrefData

/**
 * Lazy row body that adds one item per story of both lists, in order.
 */
class StoriesRowContent(
  @JvmField val stories: List<Stories>,
  @JvmField val extraStories: List<Stories>,
  @JvmField val config: Config,
  @JvmField val data: Data,
  @JvmField val primaryValue: Int,
  @JvmField val secondaryValue: Int,
  @JvmField val dataStories: List<StoryPrefData>,
) : (LazyListScope) -> Unit {

  override fun invoke(scope: LazyListScope) {
    // Both lists are joined into a new ArrayList; e.g. 3 stories and 2 extras give indices 0 to 4,
    // with the extras at 3 and 4.
    val storyRows = ArrayList(stories + extraStories)
    storyRows.forEachIndexed { index, story ->
      val item = StoriesRowItem(config, data, story, primaryValue, secondaryValue, storyRows, index, dataStories)
      // Here this is the LazyItemScope that the item lambda receives.
      scope.item { item(this) }
    }
  }

}
