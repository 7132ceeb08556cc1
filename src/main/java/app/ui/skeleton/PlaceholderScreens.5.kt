package app.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.screenWidthFraction

import extensions.roundedCorners

import app.ui.theme.LocalAppColors

// Scrollable skeleton: one header item followed by ten shimmer cards.
@Composable
fun LoadingList(
    modifier: Modifier = Modifier
) {
    // The caller's modifier is used on this column and again on every child below, so any padding
    // or size passed in applies to each item as well.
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
    val brush = shimmerBrush()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
    ) {
        // weight(1f) gives this box the row's whole width, so the full-width bar inside has a
        // bounded width to fill.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.weight(1f)
        ) {
            // Drawn first, so it sits under the centred pill row that follows in the same Box.
            Spacer(modifier = modifier.fillMaxWidth().height(scaledDp(12.5f)).background(brush))
            // Two empty texts drawn over the bar as shimmer pills.
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // An empty Text still takes one line of height, which sets the pill's height; its
                // width comes from scaledDp(30f).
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
    val brush = shimmerBrush()
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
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
            // Each row is tinted with placeholderColor at half alpha, and the shimmer shapes are
            // drawn on top of it.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(scaledDp(2f))
                    .roundedCorners(3f)
                    .background(LocalAppColors.current.placeholderColor.copy(alpha = 0.5f), RectangleShape)
            ) {
                // The thumbnail is measured before the text column, so the column's fillMaxWidth
                // gets only the width left after the thumbnail and the 2-unit gap.
                Spacer(
                    modifier = Modifier
                        .width(scaledDp(50f))
                        .height(scaledDp(20f))
                        .roundedCorners(2f)
                        .background(brush)
                )
                Spacer(modifier = Modifier.width(scaledDp(2f)))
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
                    // At 0.6 of the column width, this shorter line reads as the last line of a
                    // paragraph.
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
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(bottom = scaledDp(4f))
        ) {
            for (i in 1..5) {
                Spacer(
                    modifier = Modifier
                        .size(screenWidthFraction(1f) * 0.25f, scaledDp(13f))
                        .roundedCorners(0.5f)
                        .background(shimmerBrush())
                )
            }
        }
        for (i in 1..10) {
            cardSkeleton(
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
    // The same gap is used above and below the image card.
    val spacing = scaledDp(4f)
    val screenWidth = screenWidthFraction(1f)
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = modifier.height(spacing))
        PlaceholderImageCard(modifier)
        Spacer(modifier = modifier.height(spacing))
        // Widths are 0.7, 0.5 and 0.6 of screenWidthFraction(1f); if that returns 400 dp, they are
        // 280, 200 and 240 dp.
        PlaceholderLines(modifier, screenWidth * 0.7f, scaledDp(30f))
        PlaceholderLines(modifier, screenWidth * 0.5f, scaledDp(40f))
        PlaceholderLines(modifier, screenWidth * 0.6f, scaledDp(45f))
    }
}
