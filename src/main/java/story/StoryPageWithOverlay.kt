/*
 * Draws one person's story page. The story content fills a themed surface, and a column laid out
 * after it holds the progress row, the person's avatar and name, and a close icon. The content and
 * the progress row get the same index state, so both show one story position. Tapping the close
 * icon calls the view model's onClose with no ripple.
 */
package story

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.ui.theme.AppFonts
import app.di.DrawableResources
import coil.compose.rememberAsyncImagePainter
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.ui.screen.story.StoryPrefHelper
import com.brivotor.core.util.UiHelper
import cp.ThemeColors
import app.ui.modifier.noRippleClickable as appClickable
import app.ui.skeleton.ThemedSurface

@Composable
internal fun StoryPageWithOverlay(
    stories: List<Stories.Story?>,
    index: Int,
    pagerState: PagerState,
    person: Stories,
    indexState: MutableIntState,
    pageState: StoryViewModel,
    prefHelper: StoryPrefHelper
) {
    ThemedSurface {
        StoryPageContent(stories, index, pagerState, person, indexState, pageState, prefHelper)
    }

    // Spacing and padding both come from UiHelper.dpToPx(3f). It is used here as a Dp value,
    // because Compose takes it where a Dp is expected.
    Column(
        verticalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(3f)),
        modifier = Modifier
            .padding(UiHelper.dpToPx(3f))
            .fillMaxWidth()
    ) {
        ThemedSurface {
            StoryPagerRow(stories, pageState, index, indexState)
        }

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Person avatar with the name below it
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Coil loads the avatar from person.image asynchronously. A null
                // contentDescription marks the image as decorative for accessibility.
                val personImagePainter = rememberAsyncImagePainter(person.image)
                Image(
                    painter = personImagePainter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(UiHelper.dpToPx(8.5f))
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                // A null name shows as empty text. A long name is cut to one line with an
                // ellipsis.
                val personName = person.name.orEmpty()
                val dp: Dp = UiHelper.dpToPx(3f)
                // The font size is taken from the same scaled 3 unit used for spacing and
                // converted to sp, so the text size follows the layout's scale.
                val sp: TextUnit = UiHelper.dpToSp(dp)
                val font = AppFonts.fontFamilyFor("regular")

                Text(
                    text = personName,
                    color = ThemeColors.textPrimary,
                    fontSize = sp,
                    fontFamily = font,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The exit drawable is tinted white below. Its click handler only forwards to the view
            // model, which decides how the screen closes.
            val closeIconRes = DrawableResources.svg_common_exit

            val closeIconPainter = painterResource(closeIconRes)

            Image(
                painter = closeIconPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(UiHelper.dpToPx(7f))
                    .appClickable { pageState.onClose() },
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}
