/*
 * Draws one item of a lazy stories list: a clickable circular image with a ring drawn around it,
 * and the story name beneath it when titles are active. Image and ring sizes come from the
 * horizontalSpacing and verticalSpacing passed in, converted with quarterUnitsToDp. Padding, title
 * font and colours come from the given Config. A click hands the story, the whole item list and
 * the selected index to onStoryClick. The ring drawing reads the story preferences.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.StoryPrefData
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.toTextAlignment
import app.ui.skeleton.CellImage
import app.ui.theme.fontWeightFromName
import app.ui.modifier.noRippleClickable
import app.ui.common.resolveColor as resolveConfigColor

/**
 * Every input is fixed at construction, so invoke needs only the lazy item scope. storyItems and
 * selectedIndex go only to the click handler, and storyPrefs goes only to the ring drawing.
 */
class StoriesRowItem(private val config: Config, private val data: Data, private val stories: Stories,private val horizontalSpacing : Int,private val verticalSpacing : Int,private val storyItems: ArrayList<*>,private val selectedIndex:Int,private val storyPrefs:List<StoryPrefData>) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The vertical padding comes from the image config's top and bottom padding. Children have
        // a percentWidthToDp(0.0f) gap and are centred both ways.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = UiHelper.quarterUnitsToDp(config.image.padding.top),
                    bottom = UiHelper.quarterUnitsToDp(config.image.padding.bottom)
                ),
            verticalArrangement = Arrangement.spacedBy(UiHelper.percentWidthToDp(0.0f), Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Centring overlays the image and the ring on each other. With both spacings at 60,
            // the image is 60 units and the ring 63, so the ring reaches 1.5 units past each side.
            Box(
                modifier = Modifier.padding(top = UiHelper.percentWidthToDp(1.0f)),
                contentAlignment = Alignment.Center
            ) {
                // The image is horizontalSpacing wide and verticalSpacing tall, clipped to a
                // circle. Unequal values therefore give an oval.
                Box(
                    modifier = Modifier
                        .size(
                            UiHelper.quarterUnitsToDp(horizontalSpacing),
                            UiHelper.quarterUnitsToDp(verticalSpacing)
                        )
                        .clip(CircleShape)
                        .noRippleClickable { onStoryClick(stories, storyItems, selectedIndex) }
                ) {
                    // With a null image URL, only the empty clipped circle is left, and it still
                    // handles clicks.
                    stories.image?.let { image ->
                        CellImage(imageUrl = image)
                    }
                }

                // Ring drawn around the story image, slightly larger than the image itself
                Canvas(
                    modifier = Modifier.size(
                        UiHelper.quarterUnitsToDp(horizontalSpacing + 3),
                        UiHelper.quarterUnitsToDp(verticalSpacing + 3)
                    )
                ) {
                    // The ring's look depends on this story together with the saved story
                    // preferences.
                    drawStoryRing(stories, storyPrefs)
                }
            }
            // Whether the name shows is read from data.config, while its styling comes from the
            // config passed to the constructor. A null data.config hides the name.
            if (data.config?.title?.isActive == true) {
                if (!stories.name.isNullOrEmpty()) {
                    // The name is as wide as the image and is cut to config.title.maxLines with an
                    // ellipsis. Its colour is resolved from the dark font colour.
                    Text(
                        text = stories.name,
                        modifier = Modifier.width(UiHelper.quarterUnitsToDp(horizontalSpacing)),
                        color = resolveConfigColor(config, config.title.fontColorDark),
                        fontSize = UiHelper.dpToSp(UiHelper.quarterUnitsToDp(config.title.fontSize)),
                        fontFamily = fontWeightFromName(config.title.fontType),
                        textAlign = toTextAlignment(config.title.align),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = config.title.maxLines
                    )
                }
            }
        }
    }
}
