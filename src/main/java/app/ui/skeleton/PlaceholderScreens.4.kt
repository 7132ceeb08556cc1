package app.ui.skeleton

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape

import app.ui.theme.LocalAppColors
import com.brivotor.core.util.scaledDp
import ht.SpacerHelper
import i1.SettingsLabel

object PlaceholderScreens {

    @Composable
    fun ShimmerCard(modifier: Modifier) {

        val shimmerBrush = rememberShimmerBrush()

        Column(
            modifier = modifier.fillMaxSize().padding(scaledDp(4f)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(2f))
        ) {
            SettingsLabel(
                text = "",
                modifier = SpacerHelper.rounded(2f, modifier.fillMaxWidth().height(scaledDp(12.5f)))
                    .background(shimmerBrush)
            )
            SettingsLabel(
                text = "",
                modifier = SpacerHelper.rounded(2f, modifier.width(scaledDp(67.5f)).height(scaledDp(5f)))
                    .background(shimmerBrush)
            )
            // This fills whatever height the card Column has left after the two label bars.
            Spacer(SpacerHelper.rounded(2f, modifier.fillMaxSize()).background(shimmerBrush))
        }
    }

    @Composable
    fun ShimmerCardScreen(modifier: Modifier = Modifier) {

        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ShimmerTopSection()
            // The same modifier is applied to this Column and, through ShimmerCard, to every block
            // inside the card, so anything it carries is repeated on each block.
            ShimmerCard(modifier)
        }
    }

    // Gradient whose end point moves diagonally with the running animation.
    @Composable
    fun rememberShimmerBrush(): Brush {
        val colors = LocalAppColors.current.shimmerColors
        // Each caller gets its own infinite transition, so a list of ten items runs ten of them.
        // The value restarts at 0 after each 1000 ms cycle, and because of the easing it does not
        // reach 500 at the 500 ms mark.
        val translate = rememberInfiniteTransition().animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = FastOutLinearInEasing)
            )
        )
        // At the start of a cycle the start and end points are both (0, 0). By the end of the
        // cycle the gradient spans (0, 0) to (1000, 1000) pixels.
        return Brush.linearGradient(
            colors = colors,
            start = Offset(0f, 0f),
            end = Offset(translate.value, translate.value)
        )
    }

    @Composable
    fun ShimmerListItem(modifier: Modifier) {

        val shimmerBrush = rememberShimmerBrush()

        // The padding comes before the background, so the start, end and bottom insets stay
        // uncoloured and separate the stacked items.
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
                // The background is applied after the padding, so the shimmer square is 22.5 − 2 ×
                // 4 = 14.5 scaled units, not 22.5.
                Spacer(
                    SpacerHelper.rounded(
                        2f,
                        modifier.width(scaledDp(22.5f)).height(scaledDp(22.5f)).padding(scaledDp(4f))
                    ).background(shimmerBrush)
                )
                Column {
                    SettingsLabel(
                        text = "",
                        modifier = SpacerHelper.rounded(2f, modifier.width(scaledDp(30f)))
                            .background(shimmerBrush)
                    )
                    Spacer(modifier.height(scaledDp(2f)))
                    SettingsLabel(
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

        // The item count is fixed, and the scroll lets it overflow a short screen.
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


        // The first padding sits outside the card background and leaves a gap between rows. The
        // second padding comes after the background and insets the labels inside the card.
        Column(
            modifier = SpacerHelper.rounded(
                2f,
                modifier.fillMaxWidth().wrapContentHeight()
                    .padding(start = scaledDp(4f), end = scaledDp(4f), bottom = scaledDp(4f))
            ).background(LocalAppColors.current.cardBackground, RectangleShape)
                .padding(scaledDp(4f)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(2f))
        ) {
            SettingsLabel(
                text = "",
                modifier = SpacerHelper.rounded(2f, modifier.width(scaledDp(125f)))
                    .background(shimmerBrush)
            )
            SettingsLabel(
                text = "",
                modifier = SpacerHelper.rounded(2f, modifier.width(scaledDp(20f)))
                    .background(shimmerBrush)
            )
        }
    }

    @Composable
    fun ShimmerTextListScreen(modifier: Modifier = Modifier) {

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

        // The Row is built on a fresh Modifier, so the caller's modifier reaches only the two
        // blocks inside it.
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // As in the list item, the padding comes before the background, so the visible square
            // is 24 − 2 × 4 = 16 scaled units.
            Spacer(
                SpacerHelper.rounded(
                    2f,
                    modifier.width(scaledDp(24f)).height(scaledDp(24f)).padding(scaledDp(4f))
                ).background(shimmerBrush)
            )
            SettingsLabel(
                text = "",
                modifier = SpacerHelper.rounded(2f, modifier.width(scaledDp(30f)))
                    .background(shimmerBrush)
            )
        }
    }
}
