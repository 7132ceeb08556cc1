package app.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.theme.LocalThemeColors
import com.brivotor.core.util.UiHelper
import modifiers.roundCorners

// -------------------------------------------------------------------------
// Header bar followed by the skeleton body
// -------------------------------------------------------------------------

@Composable
fun ListItemSkeleton(modifier: Modifier = Modifier) {
    // A 50 scaled dp header bar, a 2 scaled dp gap, then the body, all centred horizontally.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AvatarSkeleton(Modifier)
        Spacer(modifier = Modifier.height(UiHelper.scaledDp(2f)))
        SkeletonBody(Modifier)
    }
}

// -------------------------------------------------------------------------
// Full-width header bar placeholder
// -------------------------------------------------------------------------

@Composable
fun AvatarSkeleton(modifier: Modifier) {
    val brush = skeletonBrush()
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(UiHelper.scaledDp(50f))
            .background(brush)
    )
}

// -------------------------------------------------------------------------
// Card content skeleton
// -------------------------------------------------------------------------

@Composable
fun CardSkeleton(
    modifier: Modifier,
    width: Dp,
    height: Dp
) {
    val brush = skeletonBrush()
    // The caller's modifier is not applied to this outer card; it is chained onto each inner
    // placeholder instead. Padding comes before background, so the card colour stops 4 scaled dp
    // short of the start, end and bottom edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = UiHelper.scaledDp(4f),
                end = UiHelper.scaledDp(4f),
                bottom = UiHelper.scaledDp(4f)
            )
            .roundCorners(2f)
            .background(LocalThemeColors.current.cardBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Thumbnail placeholder with the given size
            Spacer(
                modifier = modifier
                    .width(width)
                    .height(height)
                    .padding(end = UiHelper.scaledDp(4f))
                    .roundCorners(2f)
                    .background(brush)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty Text still takes one line of height, so the bar's height follows the
                // current text style and only its width is fixed.
                Text(
                    text = "",
                    modifier = modifier
                        .width(UiHelper.scaledDp(70f))
                        .roundCorners(2f)
                        .background(brush)
                )
                Spacer(modifier = modifier.height(UiHelper.scaledDp(2f)))
                // The end padding sits inside the 30 scaled dp width, so 26 of it is painted.
                Text(
                    text = "",
                    modifier = modifier
                        .width(UiHelper.scaledDp(30f))
                        .padding(end = UiHelper.scaledDp(4f))
                        .roundCorners(2f)
                        .background(brush)
                )
            }
        }
    }
}

// -------------------------------------------------------------------------
// Compact item skeleton
// -------------------------------------------------------------------------

@Composable
fun ItemSkeleton(modifier: Modifier) {
    val brush = skeletonBrush()
    // This matches CardSkeleton except the outer card has no rounded corners and the thumbnail
    // size is fixed.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = UiHelper.scaledDp(4f),
                end = UiHelper.scaledDp(4f),
                bottom = UiHelper.scaledDp(4f)
            )
            .background(LocalThemeColors.current.cardBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail is 37 by 22.5 scaled dp; after the end padding, 33 of the width is
            // painted.
            Spacer(
                modifier = modifier
                    .width(UiHelper.scaledDp(37f))
                    .height(UiHelper.scaledDp(22.5f))
                    .padding(end = UiHelper.scaledDp(4f))
                    .roundCorners(2f)
                    .background(brush)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "",
                    modifier = modifier
                        .width(UiHelper.scaledDp(70f))
                        .roundCorners(2f)
                        .background(brush)
                )
                Spacer(modifier = modifier.height(UiHelper.scaledDp(2f)))
                Text(
                    text = "",
                    modifier = modifier
                        .width(UiHelper.scaledDp(30f))
                        .padding(end = UiHelper.scaledDp(4f))
                        .roundCorners(2f)
                        .background(brush)
                )
            }
        }
    }
}

// -------------------------------------------------------------------------
// Repeating skeletons (convenience)
// -------------------------------------------------------------------------

@Composable
fun ItemListSkeleton(modifier: Modifier = Modifier) {
    // Ten items can be taller than the screen, so the column scrolls. The remembered state keeps
    // the offset across recompositions.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each item pads only its bottom, so this matching gap above the first item keeps the
        // spacing even.
        Spacer(modifier = Modifier.height(UiHelper.scaledDp(4f)))
        repeat(10) {
            ItemSkeleton(Modifier)
        }
    }
}

/**
 * Square thumbnails of 22.5 scaled dp, painted 18.5 wide after the inner end padding.
 */
@Composable
fun CardListSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(UiHelper.scaledDp(4f)))
        repeat(10) {
            CardSkeleton(
                modifier = Modifier,
                width = UiHelper.scaledDp(22.5f),
                height = UiHelper.scaledDp(22.5f)
            )
        }
    }
}

// -------------------------------------------------------------------------
// Dot and short label row skeleton
// -------------------------------------------------------------------------

@Composable
fun ProfileSkeleton() {
    val brush = skeletonBrush()
    // Background comes before padding here, so the card colour fills the 2 scaled dp padding as
    // well.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalThemeColors.current.cardBackground)
            .padding(UiHelper.scaledDp(2f)),
        horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(3f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .size(UiHelper.scaledDp(11f))
                .background(brush, CircleShape)
        )
        // The bar is 5 high, and the CircleShape background rounds its short ends into a pill.
        Spacer(
            modifier = Modifier
                .width(UiHelper.scaledDp(80f))
                .height(UiHelper.scaledDp(5f))
                .roundCorners(5f)
                .background(brush, CircleShape)
        )
    }
}
