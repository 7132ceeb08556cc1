package app.ui

import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Stories

/**
 * Lazy row body that adds one item per story of both lists, in order.
 */
class StoriesRowContent(
  @JvmField val stories: ArrayList<Stories>,
  @JvmField val extraStories: ArrayList<Stories>,
  @JvmField val config: Config,
  @JvmField val data: Data,
  @JvmField val primaryValue: Int,
  @JvmField val secondaryValue: Int,
  @JvmField val dataStories: List<*>,
) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? {
    val scope = p1 as l0.b0_2
    // Stories come first, then extras. Every item receives the combined list and its index in it,
    // so indexes span both lists.
    val storyRows = stories + extraStories
    storyRows.forEachIndexed { index, story ->
      val item = StoriesRowItem(config, data, story, primaryValue, secondaryValue, storyRows, index, dataStories)
      scope.d(s1.d_2(-1715435127, item, true))
    }
    return Unit
  }

}
