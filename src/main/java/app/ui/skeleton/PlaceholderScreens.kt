/*
 * Draws animated loading placeholders: each composable lays out rows, columns and blocks of empty
 * Spacers and Texts, and PageContent picks one layout per ShimmerType. Shimmering blocks get their
 * paint from rememberShimmerBrush, which each composable calls for itself, so every call runs its
 * own infinite transition and makes its caller recompose on each frame. Sizes come from
 * UiHelper.scaledDp, the imported scaledDp (also imported as dpToPx) and widthFractionToDp (also
 * imported as scaledSize and screenWidthFraction), so one function can appear here under several
 * names. Rounding goes through the two roundedCorners overloads or SpacerHelper.rounded, and
 * PlaceholderLines, PlaceholderImageCard and shimmerBox are the shared building blocks of the
 * longer screens. Besides scroll positions, the only remembered state is each brush animation and
 * the random bar widths in SkeletonChart.
 */
@file:JvmName("PlaceholderScreens")

package app.ui.skeleton

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalThemeColors
import app.ui.theme.appFontFamily
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.scaledDp as dpToPx
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.widthFractionToDp as scaledSize
import com.brivotor.core.util.widthFractionToDp as screenWidthFraction
import com.brivotor.core.util.widthFractionToDp
import kotlin.random.Random

// -------------------------------------------------------------------------
// Header bar followed by the skeleton body
// -------------------------------------------------------------------------

@Composable
fun ListItemSkeleton(modifier: Modifier = Modifier) {
    // Stacks the full-width bar from AvatarSkeleton over TextRowPlaceholder with a scaledDp(2f)
    // gap between them. The caller's modifier goes only on this outer Column, and both children
    // start from a fresh Modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AvatarSkeleton(Modifier)
        Spacer(modifier = Modifier.height(UiHelper.scaledDp(2f)))
        // TextRowPlaceholder fills the height this Column hands it, so when the caller gives a
        // bounded height, its last bar takes whatever is left below its three text bars.
        TextRowPlaceholder(Modifier)
    }
}

// -------------------------------------------------------------------------
// Full-width header bar placeholder
// -------------------------------------------------------------------------

@Composable
fun AvatarSkeleton(modifier: Modifier) {
    // Each call builds its own animation, so this bar shimmers on its own clock and not in step
    // with the text rows beneath it.
    val brush = rememberShimmerBrush()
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
    // One brush paints the thumbnail and both text bars, so these three move in step with each
    // other.
    val brush = rememberShimmerBrush()
    // Modifier order matters here: padding comes before the clip and the background, so the
    // scaledDp(4f) margins stay unpainted and only the inner area gets the card color and the
    // rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = UiHelper.scaledDp(4f),
                end = UiHelper.scaledDp(4f),
                bottom = UiHelper.scaledDp(4f)
            )
            .roundedCorners(2f)
            .background(LocalThemeColors.current.cardBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Row centers the thumbnail and the text column vertically. The thumbnail's end
        // padding lies inside its fixed width, so the painted part is narrower than width by
        // scaledDp(4f), and that strip serves as the gap before the text.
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
                    .roundedCorners(2f)
                    .background(brush)
            )
            // An empty Text still measures one line tall from its text style, so with a set width
            // and the brush behind it, it draws as a bar shaped like a line of text.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "",
                    modifier = modifier
                        .width(UiHelper.scaledDp(70f))
                        .roundedCorners(2f)
                        .background(brush)
                )
                // The caller's modifier is the base of this spacer and of both bars. Modifier
                // chains are immutable, so each child extends that same base and never another
                // child's chain.
                Spacer(modifier = modifier.height(UiHelper.scaledDp(2f)))
                // The end padding is applied inside the 30-unit width before the clip, so the
                // painted bar is that width less scaledDp(4f).
                Text(
                    text = "",
                    modifier = modifier
                        .width(UiHelper.scaledDp(30f))
                        .padding(end = UiHelper.scaledDp(4f))
                        .roundedCorners(2f)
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
    // Same layout as CardSkeleton, but with a fixed 37 by 22.5 thumbnail and no roundedCorners on
    // the card background, so the card's corners stay square.
    val brush = rememberShimmerBrush()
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
            // The end padding sits inside the 37-unit width, so the painted thumbnail is
            // scaledDp(4f) narrower than that width and the strip separates it from the text.
            Spacer(
                modifier = modifier
                    .width(UiHelper.scaledDp(37f))
                    .height(UiHelper.scaledDp(22.5f))
                    .padding(end = UiHelper.scaledDp(4f))
                    .roundedCorners(2f)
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
                        .roundedCorners(2f)
                        .background(brush)
                )
                Spacer(modifier = modifier.height(UiHelper.scaledDp(2f)))
                Text(
                    text = "",
                    modifier = modifier
                        .width(UiHelper.scaledDp(30f))
                        .padding(end = UiHelper.scaledDp(4f))
                        .roundedCorners(2f)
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
    // verticalScroll lets the ten rows run past the screen. It also gives the children an
    // unbounded height, so nothing inside should count on filling the height.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A scaledDp(4f) gap at the top, then ten identical rows. Each row has its own brush, so
        // with ten rows there are ten running animations.
        Spacer(modifier = Modifier.height(UiHelper.scaledDp(4f)))
        repeat(10) {
            ItemSkeleton(Modifier)
        }
    }
}

/**
 * Ten CardSkeletons, each with a square scaledDp(22.5f) thumbnail, below a scaledDp(4f) top gap,
 * all inside one scrolling column.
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
    // The parameterless overload of ProfileSkeleton: a single row with a round dot and one short
    // label bar, both painted by this one brush.
    val brush = rememberShimmerBrush()
    // The background comes before the padding, so the card color also covers the scaledDp(2f)
    // padded ring around the dot and the label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalThemeColors.current.cardBackground)
            .padding(UiHelper.scaledDp(2f)),
        horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(3f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // size gives a square, so CircleShape draws a full circle scaledDp(11f) across.
        Spacer(
            modifier = Modifier
                .size(UiHelper.scaledDp(11f))
                .background(brush, CircleShape)
        )
        // On an 80-by-5 box, CircleShape rounds each corner by half the shorter side, which turns
        // the bar into a pill. The roundedCorners clip before it cuts the same outline with its
        // own radius.
        Spacer(
            modifier = Modifier
                .width(UiHelper.scaledDp(80f))
                .height(UiHelper.scaledDp(5f))
                .roundedCorners(5f)
                .background(brush, CircleShape)
        )
    }
}

/**
 * One SkeletonBlock, then twenty SkeletonListItems. Every item after the first is preceded by a
 * divider and a gap, so the list holds 19 dividers in all. This Column does not scroll on its own.
 */
@Composable
fun SkeletonList(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SkeletonBlock()
        Spacer(Modifier.height(UiHelper.scaledDp(2f)))
        repeat(20) { index ->
            // Items after the first are separated by a faint divider
            if (index > 0) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black.copy(alpha = 0.1f)
                )
                Spacer(Modifier.height(UiHelper.scaledDp(2f)))
            }
            SkeletonListItem()
        }
    }
}

/**
 * A plain full-width shimmer rectangle, scaledDp(65f) tall, with no clip, so its corners are
 * square.
 */
@Composable
fun SkeletonBlock(modifier: Modifier = Modifier) {
    val brush = rememberShimmerBrush()
    Spacer(
        modifier
            .fillMaxWidth()
            .height(UiHelper.scaledDp(65f))
            .background(brush)
    )
}

/**
 * This is the parameterless SkeletonCard. The calls SkeletonCard() in PageContent resolve here and
 * not to the overload with a defaulted modifier, because Kotlin prefers a candidate that needs no
 * default arguments.
 */
@Composable
fun SkeletonCard() {
    val brush = rememberShimmerBrush()
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(UiHelper.scaledDp(65f))
                .background(brush)
        )
        // Eleven dots, each scaledDp(3f) across, with scaledDp(2f) gaps between them. spacedBy
        // with CenterHorizontally groups them in the middle, and the fixed Row height centers them
        // vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(UiHelper.scaledDp(6f)),
            horizontalArrangement = Arrangement.spacedBy(
                UiHelper.scaledDp(2f),
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            repeat(11) {
                Spacer(
                    Modifier
                        .size(UiHelper.scaledDp(3f))
                        .background(brush, CircleShape)
                )
            }
        }
        Spacer(Modifier.height(UiHelper.scaledDp(4f)))
        // Three groups, each a 65-unit block followed by a short caption bar.
        repeat(3) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(UiHelper.scaledDp(65f))
                    .background(brush)
            )
            // The padding comes before the height, so the 6-unit height applies to the content
            // area inside the padding, and the Row is taller than that by the padding above and
            // below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(UiHelper.scaledDp(2f))
                    .height(UiHelper.scaledDp(6f)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "",
                    modifier = Modifier
                        .width(UiHelper.scaledDp(20f))
                        .roundedCorners(2f)
                        .background(brush)
                )
            }
        }
    }
}

@Composable
fun SkeletonChart() {
    // A single brush is shared by the title bar, the caption and every pill bar below.
    val brush = rememberShimmerBrush()
    Column {
        // The Box puts a half-transparent backgroundColor band behind the title bar, across the
        // full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalThemeColors.current.backgroundColor.copy(alpha = 0.5f))
        ) {
            // fontSize fixes the height of the single-space line. The vertical padding comes after
            // the background, so the painted bar covers the line plus scaledDp(2f) above and below
            // it. RoundedCornerShape(0) clips to a plain rectangle.
            Text(
                " ",
                modifier = Modifier
                    .padding(UiHelper.scaledDp(4f))
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(0))
                    .background(brush)
                    .padding(vertical = UiHelper.scaledDp(2f)),
                fontSize = UiHelper.dpToSp(UiHelper.scaledDp(4f)),
                fontFamily = appFontFamily("regular")
            )
        }
        // A 30-unit caption bar, inset from the start and the top, sits under the title band.
        Text(
            "",
            modifier = Modifier
                .padding(
                    start = UiHelper.scaledDp(4f),
                    top = UiHelper.scaledDp(4f)
                )
                .width(UiHelper.scaledDp(30f))
                .roundedCorners(2f)
                .background(brush)
        )
        Spacer(Modifier.height(UiHelper.scaledDp(8f)))

        // Random bar widths, generated once and kept across recompositions
        val list = remember {
            // Five rows of two values each. remember has no keys here, so the widths stay fixed
            // until SkeletonChart leaves composition, and a fresh set is drawn when it comes back.
            // For example, the pair [40f, 55f] yields a row of two outlined pills whose inner bars
            // are scaledDp(40f) and scaledDp(55f) wide.
            List(5) {
                List(2) {
                    // nextInt excludes its upper bound, so each bar is 25 to 64 percent of the
                    // screen width. The value feeds scaledDp below as a width percentage.
                    Random.nextInt(25, 65).toFloat()
                }
            }
        }

        // Each inner list becomes one Row of pills, and every Row is followed by a scaledDp(2.5f)
        // gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = UiHelper.scaledDp(4f),
                    end = UiHelper.scaledDp(4f)
                )
        ) {
            list.forEach {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(4f)),
                    verticalAlignment = Alignment.Top
                ) {
                    it.forEach {
                        // The order is clip, then border, then padding. The border follows the
                        // rounded outline, and the padding inside it makes each pill wider than
                        // its bar by scaledDp(3f) on each side and taller by scaledDp(1.5f) above
                        // and below.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(UiHelper.scaledDp(4f)))
                                .border(
                                    BorderStroke(UiHelper.scaledDp(0.25f), Color.LightGray),
                                    RoundedCornerShape(UiHelper.scaledDp(4f))
                                )
                                .padding(
                                    horizontal = UiHelper.scaledDp(3f),
                                    vertical = UiHelper.scaledDp(1.5f)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Spacer(
                                modifier = Modifier
                                    .width(UiHelper.scaledDp(it))
                                    .height(UiHelper.scaledDp(6f))
                                    .roundedCorners(3f)
                                    .background(brush)
                            )
                        }
                    }
                }
                Spacer(
                    modifier = Modifier.height(UiHelper.scaledDp(2.5f))
                )
            }
        }
        // A closing gap below the last row of pills.
        Spacer(
            modifier = Modifier.height(UiHelper.scaledDp(2.5f))
        )
    }
}


    /**
     * Skeleton Profil
     */
    @Composable
    fun ProfileSkeleton(modifier: Modifier = Modifier) {
        // This overload is reached from PageContent through ProfileSkeleton(Modifier). Passing the
        // argument is what selects it over the parameterless ProfileSkeleton.
        val shimmerBrush = rememberShimmerBrush()
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A header band in half-transparent placeholderBackground holds the two wide bars,
            // above the scrolling list of cards.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(LocalThemeColors.current.placeholderBackground.copy(alpha = 0.5f)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(UiHelper.scaledDp(3f)))
                Row(
                    modifier =
                        Modifier
                            .padding(
                                start = UiHelper.scaledDp(4f),
                                end = UiHelper.scaledDp(4f),
                                bottom = UiHelper.scaledDp(4f),
                            ),
                    verticalAlignment = Alignment.Top,
                ) {
                    repeat(2) {
                        // Each bar is a fifth of percentHeightToDp(1f) wide and
                        // scaledDp(8f) tall. Every bar, including the last, is followed by
                        // a 3% gap.
                        Spacer(
                            modifier =
                                Modifier
                                    .size(
                                        UiHelper.percentHeightToDp(1f) * 0.2f,
                                        UiHelper.scaledDp(8f),
                                    )
                                    .roundedCorners(10f)
                                    .background(shimmerBrush),
                        )
                        Spacer(Modifier.width(UiHelper.scaledDp(3f)))
                    }
                }
            }
            Spacer(Modifier.height(UiHelper.scaledDp(4f)))

            // Ten CardSkeletons with square scaledDp(28f) thumbnails. The caller's modifier
            // becomes the base of each card's thumbnail and text bars.
            repeat(10) {
                CardSkeleton(
                    modifier = modifier,
                    width = UiHelper.scaledDp(28f),
                    height = UiHelper.scaledDp(28f),
                )
            }
        }
    }

    /**
     * One rectangle of exactly width by height. The brush is remembered inside the modifier
     * expression, which still runs during composition, so it is an ordinary remembered call with
     * its own animation.
     */
    @Composable
    fun shimmerBox(
        modifier: Modifier = Modifier,
        width: Dp,
        height: Dp,
    ) {
        Spacer(
            modifier =
                modifier
                    .size(width, height)
                    .clip(RoundedCornerShape(0))
                    .background(rememberShimmerBrush()),
        )
    }

    /**
     * An avatar row, then three groups, each a 65-unit image block, a short caption and a tall
     * text block, all in one scrolling column.
     */
    @Composable
    fun ImageListSkeleton(modifier: Modifier.Companion = Modifier) {
        val shimmerBrush = rememberShimmerBrush()
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SkeletonAvatarRow(modifier)
            Spacer(Modifier.height(UiHelper.scaledDp(4f)))
            repeat(3) {
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(UiHelper.scaledDp(65f))
                            .background(shimmerBrush),
                )
                // The caption is a 20-unit bar inset by scaledDp(2f) from the start and the top.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = UiHelper.scaledDp(2f),
                                top = UiHelper.scaledDp(2f),
                            ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "",
                        modifier =
                            Modifier
                                .width(UiHelper.scaledDp(20f))
                                .roundedCorners(2f)
                                .background(shimmerBrush),
                    )
                }
                // A full-width block, scaledDp(12f) tall, stands in for a paragraph. Its Row's end
                // padding keeps it off the right edge.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = UiHelper.scaledDp(2f),
                                top = UiHelper.scaledDp(2f),
                                end = UiHelper.scaledDp(2f),
                            ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "",
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(UiHelper.scaledDp(12f))
                                .roundedCorners(2f)
                                .background(shimmerBrush),
                    )
                }
                Spacer(Modifier.height(UiHelper.scaledDp(4f)))
            }
        }
    }

    /**
     * Like CardSkeleton, but the card uses placeholderBackground, has no corner clip and puts
     * padding around the thumbnail.
     */
    @Composable
    fun HorizontalCardSkeleton(
        modifier: Modifier = Modifier,
        width: Dp,
        height: Dp,
    ) {
        val shimmerBrush = rememberShimmerBrush()
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = UiHelper.scaledDp(4f),
                        end = UiHelper.scaledDp(4f),
                        bottom = UiHelper.scaledDp(4f),
                    )
                    .background(LocalThemeColors.current.placeholderBackground),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The outer padding(2f) wraps the fixed size, and the clip applies to that size.
                // The end padding after the clip shrinks the area that the background fills, so
                // the painted thumbnail is width less scaledDp(2f), and its right edge falls
                // inside the clipped outline.
                Spacer(
                    modifier =
                        modifier
                            .padding(UiHelper.scaledDp(2f))
                            .width(width)
                            .height(height)
                            .roundedCorners(2f)
                            .padding(end = UiHelper.scaledDp(2f))
                            .background(shimmerBrush),
                )

                // The end padding on the text column keeps its bars off the card's right edge.
                Column(modifier = Modifier.padding(end = UiHelper.scaledDp(2f))) {
                    // Title
                    Text(
                        "",
                        modifier =
                            modifier
                                .width(UiHelper.scaledDp(70f))
                                .roundedCorners(2f)
                                .background(shimmerBrush),
                    )

                    Spacer(modifier.height(UiHelper.scaledDp(2f)))

                    Text(
                        "",
                        modifier =
                            modifier
                                .width(UiHelper.scaledDp(30f))
                                .padding(end = UiHelper.scaledDp(4f))
                                .roundedCorners(2f)
                                .background(shimmerBrush),
                    )
                }
            }
        }
    }


    /**
     * Two label bars and one block sit in a padded column with scaledDp(2f) spacing. All three
     * start from the caller's modifier, so a size set by the caller also reaches each of them.
     */
    @Composable
    fun ShimmerCard(modifier: Modifier) {

        val shimmerBrush = rememberShimmerBrush()

        Column(
            modifier = modifier.fillMaxSize().padding(scaledDp(4f)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(2f))
        ) {
            // A full-width title bar, scaledDp(12.5f) tall.
            Text(
                text = "",
                modifier = SpacerHelper.rounded(2f, modifier.fillMaxWidth().height(scaledDp(12.5f)))
                    .background(shimmerBrush)
            )
            // A shorter subtitle bar, 67.5 by 5 units.
            Text(
                text = "",
                modifier = SpacerHelper.rounded(2f, modifier.width(scaledDp(67.5f)).height(scaledDp(5f)))
                    .background(shimmerBrush)
            )
            // This fills whatever height the card Column has left after the two label bars. In a
            // scrolling list, where the height has no bound, it is 25 units tall instead of none.
            Spacer(SpacerHelper.rounded(2f, modifier.fillMaxSize().height(scaledDp(25f))).background(shimmerBrush))
        }
    }

    /**
     * ShimmerHeader gets a fresh Modifier, while ShimmerCard gets the caller's modifier, so only
     * the card and its bars pick up what the caller passes.
     */
    @Composable
    fun ShimmerCardScreen(modifier: Modifier = Modifier) {

        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ShimmerHeader(Modifier)
            ShimmerCard(modifier)
        }
    }

    // Gradient whose end point moves diagonally with the running animation.
    @Composable
    fun rememberShimmerBrush(): Brush {
        // The colors are read from the composition local on each recomposition, so a theme change
        // shows up in the next frame.
        val colors = LocalAppColors.current.shimmerColors
        // rememberInfiniteTransition keeps the transition across recompositions. The value runs
        // from 0 to 1000 over 1000 ms and jumps back to 0 each cycle, because infiniteRepeatable
        // restarts by default. FastOutLinearInEasing starts it slowly and speeds it up toward the
        // end.
        val translate = rememberInfiniteTransition().animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = FastOutLinearInEasing)
            )
        )
        // Offsets are in pixels, measured in each painted element's own coordinates. At value 500
        // the gradient runs from (0,0) to (500,500), and with the default clamp tile mode every
        // point past that diagonal takes the last color. Reading translate.value here makes the
        // calling composable recompose on every frame.
        return Brush.linearGradient(
            colors = colors,
            start = Offset(0f, 0f),
            end = Offset(translate.value, translate.value)
        )
    }

    @Composable
    fun ShimmerListItem(modifier: Modifier) {

        val shimmerBrush = rememberShimmerBrush()

        // The card applies padding, then the clip, then the card color, so the outer margins stay
        // unpainted and the color fills the rounded inner area.
        Column(
            modifier = SpacerHelper.rounded(
                2f,
                Modifier.fillMaxWidth().wrapContentHeight()
                    .padding(start = scaledDp(4f), end = scaledDp(4f), bottom = scaledDp(4f))
            ).background(LocalAppColors.current.cardBackground, RectangleShape)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 22.5-unit square with scaledDp(4f) padding inside it before the clip, so the
                // painted square is inset by that padding on every side.
                Spacer(
                    SpacerHelper.rounded(
                        2f,
                        modifier.width(scaledDp(22.5f)).height(scaledDp(22.5f)).padding(scaledDp(4f))
                    ).background(shimmerBrush)
                )
                Column {
                    // Both text bars also start from the caller's modifier. The first is 30 units
                    // wide, and the second fills the rest of the width less scaledDp(4f).
                    Text(
                        text = "",
                        modifier = SpacerHelper.rounded(2f, modifier.width(scaledDp(30f)))
                            .background(shimmerBrush)
                    )
                    Spacer(modifier.height(scaledDp(2f)))
                    Text(
                        text = "",
                        modifier = SpacerHelper.rounded(2f, modifier.fillMaxWidth().padding(end = scaledDp(4f)))
                            .background(shimmerBrush)
                    )
                }
            }
        }
    }

    @Composable
    fun ShimmerListScreen(modifier: Modifier = Modifier) {

        // The top gap and all ten items start from the caller's modifier, as does the scrolling
        // Column itself.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier.height(scaledDp(4f)))
            repeat(10) {
                ShimmerListItem(modifier)
            }
        }
    }

    @Composable
    fun ShimmerTextRow(modifier: Modifier) {

        val shimmerBrush = rememberShimmerBrush()


        // The outer padding, clip and card color form the card. The second padding insets the two
        // bars by scaledDp(4f), and spacedBy puts scaledDp(2f) between them.
        Column(
            modifier = SpacerHelper.rounded(
                2f,
                modifier.fillMaxWidth().wrapContentHeight()
                    .padding(start = scaledDp(4f), end = scaledDp(4f), bottom = scaledDp(4f))
            ).background(LocalAppColors.current.cardBackground, RectangleShape)
                .padding(scaledDp(4f)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(2f))
        ) {
            // width(125) is coerced into the width the column offers, so on a narrower card this
            // bar simply fills the available space.
            Text(
                text = "",
                modifier = SpacerHelper.rounded(2f, modifier.width(scaledDp(125f)))
                    .background(shimmerBrush)
            )
            Text(
                text = "",
                modifier = SpacerHelper.rounded(2f, modifier.width(scaledDp(20f)))
                    .background(shimmerBrush)
            )
        }
    }

    @Composable
    fun ShimmerTextListScreen(modifier: Modifier = Modifier) {

        // A header row above eight text cards, all inside one scrolling column.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ShimmerHeader(modifier)
            repeat(8) {
                ShimmerTextRow(modifier)
            }
        }
    }

    @Composable
    fun ShimmerHeader(modifier: Modifier) {

        val shimmerBrush = rememberShimmerBrush()

        // The Row itself uses a fresh Modifier, while the square and the bar start from the
        // caller's modifier. The 24-unit square is inset by scaledDp(4f) padding before its clip.
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(
                SpacerHelper.rounded(
                    2f,
                    modifier.width(scaledDp(24f)).height(scaledDp(24f)).padding(scaledDp(4f))
                ).background(shimmerBrush)
            )
            Text(
                text = "",
                modifier = SpacerHelper.rounded(2f, modifier.width(scaledDp(30f)))
                    .background(shimmerBrush)
            )
        }
    }

// Scrollable skeleton: one header item followed by ten shimmer cards.
@Composable
fun LoadingList(
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied to the scrolling Column, the header, the gap and every
    // card, so a size it carries repeats on each of them.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        LoadingItem(modifier)
        Spacer(modifier = modifier.height(scaledDp(4f)))
        for (i in 1..10) {
            ShimmerCard(modifier)
        }
    }
}

@Composable
fun LoadingItem(
    modifier: Modifier
) {
    val brush = rememberShimmerBrush()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
    ) {
        // weight(1f) is the Row's only weighted child, so the Box takes all of the Row's width.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.weight(1f)
        ) {
            // The full-width bar comes first, and the Box then draws the Row of pills on top of
            // it, centered.
            Spacer(modifier = modifier.fillMaxWidth().height(scaledDp(12.5f)).background(brush))
            // Two empty texts drawn over the bar as shimmer pills.
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The Row wraps its content, so SpaceEvenly has no spare space to spread. The two
                // 30-unit pills with the 15-unit spacer between them sit as one centered group.
                Text(
                    text = "",
                    modifier = modifier.width(scaledDp(30f)).roundedCorners(2f).background(brush),
                )
                Spacer(modifier = Modifier.width(scaledDp(15f)))
                Text(
                    text = "",
                    modifier = modifier.width(scaledDp(30f)).roundedCorners(2f).background(brush),
                )
            }
        }
    }
}

// Scrollable skeleton of ten rows, each with a thumbnail and two text lines.
@Composable
fun LoadingBars() {
    val brush = rememberShimmerBrush()
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        // A short title bar, inset from the start and the top, sits above the ten rows.
        Spacer(
            modifier = Modifier
                .padding(start = scaledDp(2f), top = scaledDp(4f))
                .width(scaledDp(30f))
                .height(scaledDp(6f))
                .roundedCorners(2f)
                .background(brush)
        )
        Spacer(modifier = Modifier.height(scaledDp(4f)))
        for (bar in 1..10) {
            // The row applies padding, then the clip, then the half-transparent placeholderColor,
            // so the scaledDp(2f) ring around each row stays unpainted.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(scaledDp(2f))
                    .roundedCorners(3f)
                    .background(LocalAppColors.current.placeholderColor.copy(alpha = 0.5f), RectangleShape)
            ) {
                Spacer(
                    modifier = Modifier
                        .width(scaledDp(50f))
                        .height(scaledDp(20f))
                        .roundedCorners(2f)
                        .background(brush)
                )
                Spacer(modifier = Modifier.width(scaledDp(2f)))
                // Row measures its unweighted children in order, so fillMaxWidth here receives
                // only the width left after the thumbnail and the spacer.
                Column(
                    verticalArrangement = Arrangement.spacedBy(scaledDp(3f)),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxWidth().padding(end = scaledDp(2f))
                ) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(scaledDp(6f))
                            .roundedCorners(2f)
                            .background(brush)
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .height(scaledDp(6f))
                            .roundedCorners(2f)
                            .background(brush)
                    )
                }
            }
        }
    }
}

@Composable
fun LoadingPlaceholders() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        // The five weighted Spacers share the Row's width equally, so a 360 dp Row gives five 72
        // dp bars. Each loop pass calls rememberShimmerBrush at its own position, so the five bars
        // animate separately.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(bottom = scaledDp(4f))
        ) {
            for (i in 1..5) {
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .height(scaledDp(13f))
                        .roundedCorners(0.5f)
                        .background(rememberShimmerBrush())
                )
            }
        }
        // Ten CardSkeletons follow the bars, each with a 30 by 50 thumbnail.
        for (i in 1..10) {
            CardSkeleton(
                modifier = Modifier,
                width = scaledDp(30f),
                height = scaledDp(50f)
            )
        }
        Spacer(modifier = Modifier.height(scaledDp(4f)))
    }
}

@Composable
fun LoadingCard(
    modifier: Modifier = Modifier
) {
    val spacing = scaledDp(4f)
    // screenWidthFraction is widthFractionToDp under another import alias, and the bars below take
    // fractions of its result.
    val screenWidth = screenWidthFraction(1f)
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        // The caller's modifier is the base of the gaps, the image card and each bar, as well as
        // of the scrolling Column.
        Spacer(modifier = modifier.height(spacing))
        PlaceholderImageCard(modifier)
        Spacer(modifier = modifier.height(spacing))
        // Three single bars at 70, 50 and 60 percent of screenWidth. lines defaults to 1, so each
        // bar gets the full height it is given.
        PlaceholderLines(modifier, screenWidth * 0.7f, scaledDp(30f))
        PlaceholderLines(modifier, screenWidth * 0.5f, scaledDp(40f))
        PlaceholderLines(modifier, screenWidth * 0.6f, scaledDp(45f))
    }
}

// ── Content-Specific Placeholders ──
@Composable
fun SkeletonCard(modifier: Modifier = Modifier) {
    val spacing = scaledDp(4.0f)
    // scaledSize is widthFractionToDp under another alias. The result is scaled by fractions below
    // to size the bars.
    val scale = scaledSize(1.0f)
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(spacing))
        // With lines = 6, each bar is a sixth of scaledDp(9f) tall and the bars have scaledDp(2f)
        // gaps between them, so the group is taller than 9 units by five gaps.
        PlaceholderLines(modifier = Modifier, width = scale * 0.2f, height = scaledDp(9.0f), lines = 6)
        PlaceholderImageCard(Modifier)
        Spacer(modifier = Modifier.height(spacing))
        PlaceholderLines(modifier = Modifier, width = scale * 0.66f, height = scaledDp(50.0f))
        // The same width value is reused for the two bars that follow.
        val fraction = scale * 0.45f
        PlaceholderLines(modifier = Modifier, width = fraction, height = scaledDp(62.5f))
        PlaceholderLines(modifier = Modifier, width = fraction, height = scaledDp(62.5f))
        Spacer(modifier = Modifier.height(spacing))
    }
}

@Composable
fun SkeletonCompactCard(modifier: Modifier = Modifier) {
    // The same as the SkeletonCard overload with a modifier, without the top gap and the six-line
    // group.
    val spacing = scaledDp(4.0f)
    val scale = scaledSize(1.0f)
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PlaceholderImageCard(Modifier)
        Spacer(modifier = Modifier.height(spacing))
        PlaceholderLines(modifier = Modifier, width = scale * 0.66f, height = scaledDp(50.0f))
        val fraction = scale * 0.45f
        PlaceholderLines(modifier = Modifier, width = fraction, height = scaledDp(62.5f))
        PlaceholderLines(modifier = Modifier, width = fraction, height = scaledDp(62.5f))
        Spacer(modifier = Modifier.height(spacing))
    }
}

@Composable
fun SkeletonTextRows(modifier: Modifier = Modifier) {
    val brush = rememberShimmerBrush()
    // fillMaxSize only takes effect under bounded constraints. Under an unbounded height, the
    // Column wraps its children instead.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                top = scaledDp(4.0f),
                start = scaledDp(4.0f),
                end = scaledDp(4.0f)
            ),
        verticalArrangement = Arrangement.spacedBy(scaledDp(2.0f))
    ) {
        Text(
            text = "",
            modifier = modifier
                .fillMaxWidth()
                .roundedCorners(2.0f)
                .background(brush)
        )
        Text(
            text = "",
            modifier = modifier
                .width(scaledDp(67.5f))
                .roundedCorners(2.0f)
                .background(brush)
        )
        // This Spacer takes whatever height remains below the two bars. If the height reaching it
        // is unbounded, it has nothing to fill and measures zero tall.
        Spacer(
            modifier = modifier
                .fillMaxSize()
                .roundedCorners(2.0f)
                .background(brush)
        )
    }
}

@Composable
fun SkeletonSection(modifier: Modifier = Modifier) {
    // A header row above SkeletonTextRows, with both children starting from a fresh Modifier.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ShimmerHeader(Modifier)
        SkeletonTextRows(Modifier)
    }
}

@Composable
fun SkeletonAvatarRow(modifier: Modifier = Modifier) {
    val brush = rememberShimmerBrush()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The padding comes before the circle clip, so the shimmer circle is the 25-unit square
        // less scaledDp(2f) on each side.
        Spacer(
            modifier = modifier
                .width(scaledDp(25.0f))
                .height(scaledDp(25.0f))
                .padding(scaledDp(2.0f))
                .clip(CircleShape)
                .background(brush)
        )
        // spacedBy with CenterVertically puts scaledDp(1.5f) between the two bars and centers the
        // pair within the column's height.
        Column(
            verticalArrangement = Arrangement.spacedBy(scaledDp(1.5f), Alignment.CenterVertically)
        ) {
            Text(
                text = "",
                modifier = modifier
                    .width(scaledDp(30.0f))
                    .roundedCorners(2.0f)
                    .background(brush)
            )
            Text(
                text = "",
                modifier = modifier
                    .width(scaledDp(50.0f))
                    .roundedCorners(2.0f)
                    .background(brush)
            )
        }
    }
}

@Composable
fun SkeletonBanner(modifier: Modifier = Modifier) {
    val spacing = scaledDp(4.0f)
    val scale = scaledSize(1.0f)
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(spacing))
        // With lines = 3, each bar is a third of scaledDp(9f) tall, and each is 30 percent of the
        // scaledSize result wide.
        PlaceholderLines(modifier = Modifier, width = scale * 0.3f, height = scaledDp(9.0f), lines = 3)
        // Three equal bars follow, each at 45 percent of that width and scaledDp(30f) tall.
        val fraction = scale * 0.45f
        PlaceholderLines(modifier = Modifier, width = fraction, height = scaledDp(30.0f))
        PlaceholderLines(modifier = Modifier, width = fraction, height = scaledDp(30.0f))
        PlaceholderLines(modifier = Modifier, width = fraction, height = scaledDp(30.0f))
        Spacer(modifier = Modifier.height(spacing))
    }
}

@Composable
fun SkeletonListItem(modifier: Modifier = Modifier) {
    val brush = rememberShimmerBrush()
    // Seven children with scaledDp(2f) spacing, so six gaps, inside scaledDp(4f) padding. Each
    // child also starts from the caller's modifier.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(scaledDp(4.0f)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(2.0f))
    ) {
        Text(
            text = "",
            modifier = modifier
                .fillMaxWidth()
                .height(scaledDp(15.0f))
                .roundedCorners(2.0f)
                .background(brush)
        )
        Text(
            text = "",
            modifier = modifier
                .width(scaledDp(67.5f))
                .roundedCorners(2.0f)
                .background(brush)
        )
        Spacer(
            modifier = modifier
                .fillMaxWidth()
                .height(scaledDp(20.0f))
                .roundedCorners(2.0f)
                .background(brush)
        )
        // Four full-width blocks, each scaledDp(25f) tall, close out the item.
        repeat(4) {
            Spacer(
                modifier = modifier
                    .fillMaxWidth()
                    .height(scaledDp(25.0f))
                    .roundedCorners(2.0f)
                    .background(brush)
            )
        }
    }
}

/**
 * Renders the appropriate loading **placeholder** composable for the given
 * [type].
 *
 * @param type The screen whose placeholder should be shown.
 */
@Composable
fun PageContent(type: ShimmerType) {
    // Several types share one layout; for example, VIDEO and GALLERY both show the parameterless
    // SkeletonCard. Only the layouts that wrap themselves in verticalScroll can scroll.
    when (type) {
        ShimmerType.GENERAL -> LoadingPlaceholder()
        ShimmerType.HOME -> SkeletonBanner()
        ShimmerType.VIDEO -> SkeletonCard()
        ShimmerType.GALLERY -> SkeletonCard()
        ShimmerType.MENU_PAGER -> SkeletonCompactCard()
        ShimmerType.CATEGORY -> SkeletonSection()
        ShimmerType.NOTIFICATIONS -> CardListSkeleton()
        // LoadingItem is a single row that does not scroll, and it needs an explicit Modifier
        // because its parameter has no default.
        ShimmerType.AUTHORS_OF_DAY -> LoadingItem(Modifier)
        ShimmerType.ALL_AUTHORS -> LoadingList()
        // Passing Modifier selects the scrolling ProfileSkeleton, while SEARCH_DETAIL below calls
        // ProfileSkeleton() and gets the single dot-and-label row.
        ShimmerType.AUTHOR_ARCHIVE -> ProfileSkeleton(Modifier)
        ShimmerType.NEWS_DETAIL -> ListItemSkeleton()
        ShimmerType.GALLERY_DETAIL -> ImageListSkeleton()
        ShimmerType.VIDEO_DETAIL -> LoadingCard()
        ShimmerType.COLUMNIST_DETAIL -> ShimmerTextListScreen()
        ShimmerType.PODCAST -> ShimmerCardScreen()
        ShimmerType.PODCAST_CATEGORY -> ItemListSkeleton()
        ShimmerType.PODCAST_DETAIL -> SkeletonList()
        ShimmerType.DETAIL_SOURCE -> ShimmerListScreen()
        ShimmerType.SEARCH -> SkeletonChart()
        ShimmerType.SEARCH_DETAIL -> ProfileSkeleton()
        ShimmerType.LIVE_STREAM -> SkeletonListItem()
        ShimmerType.DISCOVER -> SkeletonTextRows()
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
    // Despite its name, cornerRadius is used only as the height of the vertical gaps between
    // blocks.
    val cornerRadius = dpToPx(4f)
    // The full-width value that every block below takes a fraction of.
    val screenWidthDp = widthFractionToDp(1f)

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(cornerRadius))
        PlaceholderImageCard(modifier = modifier)
        Spacer(modifier = Modifier.height(cornerRadius))
        // One bar at 66 percent of screenWidthDp and scaledDp(50f) tall. lines defaults to 1, so
        // the bar is not split.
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
        // This block comes from shimmerBox, which clips with a zero-radius shape, so it keeps
        // square corners, unlike the rounded PlaceholderLines bars around it.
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
    val brush = rememberShimmerBrush()
    // fillMaxHeight comes before padding, so the Column claims the full height available, and its
    // bars sit scaledDp(4f) in from every edge.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(dpToPx(4f)),
        verticalArrangement = Arrangement.spacedBy(dpToPx(2f)),
    ) {
        // 2.dp selects the Dp overload of roundedCorners, so this radius is a fixed 2 dp and is
        // not passed through scaledDp like the Float calls elsewhere.
        Text(
            text = "",
            modifier = modifier
                .fillMaxWidth()
                .height(dpToPx(12.5f))
                .roundedCorners(2.dp)
                .background(brush),
        )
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
        // This Spacer fills the height left after the three bars and their gaps, and it is zero
        // tall when that height is unbounded.
        Spacer(
            modifier = modifier
                .fillMaxHeight()
                .roundedCorners(2.dp)
                .background(brush),
        )
    }
}

/**
 * Clips to rounded corners whose radius is [radius] percent of the screen width.
 */
fun Modifier.roundedCorners(radius: Float): Modifier = clip(RoundedCornerShape(UiHelper.scaledDp(radius)))

/**
 * The Dp overload uses radius as given, with no scaling.
 */
fun Modifier.roundedCorners(radius: Dp): Modifier = clip(RoundedCornerShape(radius))

/**
 * Rounds the corners of a placeholder block.
 */
object SpacerHelper {
    // This has the same effect as calling the Float roundedCorners on modifier. Only the argument
    // order differs, with the radius first.
    fun rounded(radius: Float, modifier: Modifier): Modifier = modifier.roundedCorners(radius)
}

/**
 * Full-width image placeholder, 16:9, painted with the shimmer brush.
 */
@Composable
fun PlaceholderImageCard(modifier: Modifier) {
    // Each call remembers its own brush, so image cards shimmer separately from the bars around
    // them.
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(UiHelper.scaledHeight(28f))
            .roundedCorners(2f)
            .background(rememberShimmerBrush())
    )
}

/**
 * [lines] placeholder bars of the given size, one under another, separated by small gaps.
 */
@Composable
fun PlaceholderLines(modifier: Modifier, width: Dp, height: Dp, lines: Int = 1) {
    // One brush is shared by all the bars of this group, so they move together.
    val brush = rememberShimmerBrush()
    Column(verticalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(2f))) {
        // When lines is 0 or negative, repeat draws nothing and height / lines is never evaluated.
        // With lines = 3, each bar is a third of height.
        repeat(lines) {
            Spacer(
                modifier = modifier
                    .width(width)
                    .height(height / lines)
                    .roundedCorners(2f)
                    .background(brush)
            )
        }
    }
}
