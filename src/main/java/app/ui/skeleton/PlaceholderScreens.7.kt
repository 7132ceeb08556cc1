package app.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivotor.core.util.dpToPx
import com.brivotor.core.util.widthFractionToDp
import ht.roundedCorners

/**
 * Renders the appropriate loading **placeholder** composable for the given
 * [type].
 *
 * @param type The screen whose placeholder should be shown.
 */
@Composable
fun PageContent(type: ShimmerType) {
    // This when must list every ShimmerType constant, so a new constant needs a branch here before
    // it compiles.
    when (type) {
        ShimmerType.GENERAL -> LoadingPlaceholder()
        ShimmerType.HOME -> SkeletonBanner()
        ShimmerType.VIDEO -> SkeletonCard()
        // VIDEO and GALLERY show the same placeholder.
        ShimmerType.GALLERY -> SkeletonCard()
        ShimmerType.MENU_PAGER -> SkeletonCompactCard()
        ShimmerType.CATEGORY -> SkeletonSection()
        ShimmerType.NOTIFICATIONS -> CardListSkeleton()
        ShimmerType.AUTHORS_OF_DAY -> LoadingItem()
        ShimmerType.ALL_AUTHORS -> LoadingList()
        ShimmerType.AUTHOR_ARCHIVE -> ShimmerGrid()
        ShimmerType.NEWS_DETAIL -> ListItemSkeleton()
        ShimmerType.GALLERY_DETAIL -> PlaceholderHeader()
        ShimmerType.VIDEO_DETAIL -> ShimmerPreview()
        ShimmerType.COLUMNIST_DETAIL -> ColumnistDetailSkeleton()
        ShimmerType.PODCAST -> PodcastSkeleton()
        ShimmerType.PODCAST_CATEGORY -> ItemListSkeleton()
        ShimmerType.PODCAST_DETAIL -> SkeletonList()
        ShimmerType.DETAIL_SOURCE -> listSkeleton()
        ShimmerType.SEARCH -> SkeletonChart()
        ShimmerType.SEARCH_DETAIL -> ProfileSkeleton()
        ShimmerType.LIVE_STREAM -> PlaceholderItem()
        ShimmerType.DISCOVER -> DiscoverSkeleton()
        ShimmerType.BROADCAST -> LoadingBars()
        ShimmerType.BOOKMARK_ARTICLE -> LoadingPlaceholders()
    }
}

/**
 * A generic placeholder used for type [ShimmerType.GENERAL].
 *
 * Shows a scrollable column of placeholder boxes whose widths are fractions
 * of the screen width, separated by small spacers.
 *
 * @param modifier The [Modifier] applied to the column and the placeholder boxes.
 */
@Composable
fun LoadingPlaceholder(modifier: Modifier = Modifier) {
    // This value sets only the gaps between blocks, so changing it moves every block.
    val cornerRadius = dpToPx(4f)
    // All widths below are fractions of this value; if it is 360, then 0.66f gives 237.6, 0.8f
    // gives 288 and 0.6f gives 216.
    val screenWidthDp = widthFractionToDp(1f)

    // The caller's modifier is applied both to this column and to every block inside it, so any
    // padding or size the caller sets repeats on each block.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A gap comes before every block, including the first, and none follows the last.
        Spacer(modifier = Modifier.height(cornerRadius))
        PlaceholderImageCard(modifier = modifier)
        Spacer(modifier = Modifier.height(cornerRadius))
        PlaceholderLines(
            modifier = modifier,
            width = screenWidthDp * 0.66f,
            height = dpToPx(50f),
        )
        Spacer(modifier = Modifier.height(cornerRadius))
        PlaceholderLines(
            modifier = modifier,
            width = screenWidthDp * 0.66f,
            height = dpToPx(37.5f),
        )
        Spacer(modifier = Modifier.height(cornerRadius))
        PlaceholderLines(
            modifier = modifier,
            width = screenWidthDp * 0.8f,
            height = dpToPx(22.5f),
        )
        Spacer(modifier = Modifier.height(cornerRadius))
        PlaceholderLines(
            modifier = modifier,
            width = screenWidthDp * 0.8f,
            height = dpToPx(27.5f),
        )
        Spacer(modifier = Modifier.height(cornerRadius))
        shimmerBox(
            modifier = modifier,
            width = screenWidthDp * 0.8f,
            height = dpToPx(62.5f),
        )
        Spacer(modifier = Modifier.height(cornerRadius))
        PlaceholderLines(
            modifier = modifier,
            width = screenWidthDp * 0.8f,
            height = dpToPx(50f),
        )
        Spacer(modifier = Modifier.height(cornerRadius))
        PlaceholderLines(
            modifier = modifier,
            width = screenWidthDp * 0.6f,
            height = dpToPx(62.5f),
        )
        Spacer(modifier = Modifier.height(cornerRadius))
        PlaceholderLines(
            modifier = modifier,
            width = screenWidthDp * 0.8f,
            height = dpToPx(20f),
        )
    }
}

/**
 * A placeholder of stacked text rows painted with the shimmer brush.
 *
 * @param modifier The [Modifier] applied to the column and its rows.
 */
@Composable
fun TextRowPlaceholder(modifier: Modifier) {
    // One brush is created here and painted on every row and on the filler below.
    val brush = shimmerBrush()
    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(dpToPx(4f)),
        verticalArrangement = Arrangement.spacedBy(dpToPx(2f)),
    ) {
        // The caller's modifier is reused on each row, so its padding or size stacks with the
        // column's.
        Text(
            text = "",
            modifier = modifier
                .fillMaxWidth()
                .height(dpToPx(12.5f))
                .roundedCorners(2.dp)
                .background(brush),
        )
        // This middle bar has a fixed width, unlike the full-width rows around it.
        Text(
            text = "",
            modifier = modifier
                .width(dpToPx(67.5f))
                .height(dpToPx(5f))
                .roundedCorners(2.dp)
                .background(brush),
        )
        Text(
            text = "",
            modifier = modifier
                .fillMaxWidth()
                .height(dpToPx(12.5f))
                .roundedCorners(2.dp)
                .background(brush),
        )
        // The column measures this spacer last, so fillMaxHeight gives it whatever height the rows
        // above leave, and the brush fills that space.
        Spacer(
            modifier = modifier
                .fillMaxHeight()
                .roundedCorners(2.dp)
                .background(brush),
        )
    }
}
