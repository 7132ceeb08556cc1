package app.ui.skeleton

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.Text
import com.brivotor.core.util.UiHelper
import ht.roundedCorners
import app.ui.theme.LocalThemeColors

object PlaceholderScreens {

    /**
     * Skeleton Profil
     */
    @Composable
    fun ProfileSkeleton(modifier: Modifier = Modifier) {
        // One brush is built here and shared by every placeholder piece in this screen instead of
        // a new one per piece.
        val shimmerBrush = skeletonBrush()
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This header band uses the placeholder background at half alpha, so it is lighter
            // than the full-alpha card background.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(LocalThemeColors.current.placeholderBackground.copy(alpha = 0.5f)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(UiHelper.percentWidthToDp(3f)))
                Row(
                    modifier =
                        Modifier
                            .padding(
                                start = UiHelper.percentWidthToDp(4f),
                                end = UiHelper.percentWidthToDp(4f),
                                bottom = UiHelper.percentWidthToDp(4f),
                            ),
                    verticalAlignment = Alignment.Top,
                ) {
                    repeat(2) {
                        // Each bar is a fifth of percentHeightToDp(1f) wide and
                        // percentWidthToDp(8f) tall. Every bar, including the last, is followed by
                        // a 3% gap.
                        Spacer(
                            modifier =
                                Modifier
                                    .size(
                                        UiHelper.percentHeightToDp(1f) * 0.2f,
                                        UiHelper.percentWidthToDp(8f),
                                    )
                                    .roundedCorners(10f)
                                    .background(shimmerBrush),
                        )
                        Spacer(Modifier.width(UiHelper.percentWidthToDp(3f)))
                    }
                }
            }
            Spacer(Modifier.height(UiHelper.percentWidthToDp(4f)))

            // Ten fixed 28%-by-28% cards. Together with the header they can exceed the viewport,
            // which is why the outer column scrolls.
            repeat(10) {
                CardSkeleton(
                    modifier = modifier,
                    width = UiHelper.percentWidthToDp(28f),
                    height = UiHelper.percentWidthToDp(28f),
                )
            }
        }
    }

    @Composable
    fun ShimmerBox(
        modifier: Modifier = Modifier,
        width: Dp,
        height: Dp,
    ) {
        // A corner size of 0 percent clips to a plain rectangle.
        Spacer(
            modifier =
                modifier
                    .size(width, height)
                    .clip(RoundedCornerShape(0))
                    .background(skeletonBrush()),
        )
    }

    @Composable
    fun ImageListSkeleton(modifier: Modifier.Companion = Modifier) {
        val shimmerBrush = skeletonBrush()
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SkeletonAvatarRow(modifier)
            Spacer(Modifier.height(UiHelper.percentWidthToDp(4f)))
            // Three repeated blocks, each made of a 65%-tall image area, a short title bar and a
            // full-width line bar.
            repeat(3) {
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(UiHelper.percentWidthToDp(65f))
                            .background(shimmerBrush),
                )
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = UiHelper.percentWidthToDp(2f),
                                top = UiHelper.percentWidthToDp(2f),
                            ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An empty Text still takes one line's height. The bar gets its height from
                    // the text style and only its width is set here.
                    Text(
                        "",
                        modifier =
                            Modifier
                                .width(UiHelper.percentWidthToDp(20f))
                                .roundedCorners(2f)
                                .background(shimmerBrush),
                    )
                }
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = UiHelper.percentWidthToDp(2f),
                                top = UiHelper.percentWidthToDp(2f),
                                end = UiHelper.percentWidthToDp(2f),
                            ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Unlike the title bar, this bar has an explicit height, so it does not depend
                    // on the text style's line height.
                    Text(
                        "",
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(UiHelper.percentWidthToDp(12f))
                                .roundedCorners(2f)
                                .background(shimmerBrush),
                    )
                }
                Spacer(Modifier.height(UiHelper.percentWidthToDp(4f)))
            }
        }
    }

    @Composable
    fun HorizontalCardSkeleton(
        modifier: Modifier = Modifier,
        width: Dp,
        height: Dp,
    ) {
        val shimmerBrush = skeletonBrush()
        // Padding comes before background, so the placeholder color is drawn inside the side and
        // bottom insets and the margins stay uncolored.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = UiHelper.percentWidthToDp(4f),
                        end = UiHelper.percentWidthToDp(4f),
                        bottom = UiHelper.percentWidthToDp(4f),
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
                // Modifier order sets the layout. The first padding adds space outside the fixed
                // width and height. The end padding applied after the size insets only the
                // shimmer, so the background fills the box minus that end strip.
                Spacer(
                    modifier =
                        modifier
                            .padding(UiHelper.percentWidthToDp(2f))
                            .width(width)
                            .height(height)
                            .roundedCorners(2f)
                            .padding(end = UiHelper.percentWidthToDp(2f))
                            .background(shimmerBrush),
                )

                Column(modifier = Modifier.padding(end = UiHelper.percentWidthToDp(2f))) {
                    // Title
                    Text(
                        "",
                        modifier =
                            modifier
                                .width(UiHelper.percentWidthToDp(70f))
                                .roundedCorners(2f)
                                .background(shimmerBrush),
                    )

                    Spacer(modifier.height(UiHelper.percentWidthToDp(2f)))

                    // The 4% end padding is applied after the 30% width, so the shimmer covers
                    // only 26% of the width.
                    Text(
                        "",
                        modifier =
                            modifier
                                .width(UiHelper.percentWidthToDp(30f))
                                .padding(end = UiHelper.percentWidthToDp(4f))
                                .roundedCorners(2f)
                                .background(shimmerBrush),
                    )
                }
            }
        }
    }
}
