package app.ui.skeleton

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.brivotor.core.util.percentWidthToDp
import com.brivotor.core.util.scaledSize
import ht.roundedCorners

// ── Content-Specific Placeholders ──
@Composable
fun SkeletonCard(modifier: Modifier = Modifier) {
    val spacing = percentWidthToDp(4.0f)
    val scale = scaledSize(1.0f)
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(spacing))
        PlaceholderLines(modifier = Modifier, fraction = scale * 0.2f, height = percentWidthToDp(9.0f), count = 6)
        PlaceholderImageCard(Modifier)
        Spacer(modifier = Modifier.height(spacing))
        PlaceholderLines(modifier = Modifier, fraction = scale * 0.66f, height = percentWidthToDp(50.0f))
        // Both rows use the same fraction, so they come out identical in size.
        val fraction = scale * 0.45f
        PlaceholderLines(modifier = Modifier, fraction = fraction, height = percentWidthToDp(62.5f))
        PlaceholderLines(modifier = Modifier, fraction = fraction, height = percentWidthToDp(62.5f))
        Spacer(modifier = Modifier.height(spacing))
    }
}

/**
 * Same layout as SkeletonCard, but with no leading spacer and no six-line header block, so the
 * image card sits at the very top.
 */
@Composable
fun SkeletonCompactCard(modifier: Modifier = Modifier) {
    val spacing = percentWidthToDp(4.0f)
    val scale = scaledSize(1.0f)
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PlaceholderImageCard(Modifier)
        Spacer(modifier = Modifier.height(spacing))
        PlaceholderLines(modifier = Modifier, fraction = scale * 0.66f, height = percentWidthToDp(50.0f))
        val fraction = scale * 0.45f
        PlaceholderLines(modifier = Modifier, fraction = fraction, height = percentWidthToDp(62.5f))
        PlaceholderLines(modifier = Modifier, fraction = fraction, height = percentWidthToDp(62.5f))
        Spacer(modifier = Modifier.height(spacing))
    }
}

@Composable
fun SkeletonTextRows(modifier: Modifier = Modifier) {
    // Every shape here draws with this one brush instance, so all of them show the same shimmer.
    val brush = shimmerBrush()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                top = percentWidthToDp(4.0f),
                start = percentWidthToDp(4.0f),
                end = percentWidthToDp(4.0f)
            ),
        verticalArrangement = Arrangement.spacedBy(percentWidthToDp(2.0f))
    ) {
        // An empty Text still measures one line tall from the current text style, so this bar gets
        // its height without an explicit height modifier.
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
                .width(percentWidthToDp(67.5f))
                .roundedCorners(2.0f)
                .background(brush)
        )
        // In this Column the Spacer takes whatever height is left after the two bars, so the last
        // block stretches to the bottom of the screen.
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
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header is placed first, and the text rows stack directly beneath it.
        ShimmerHeader(Modifier)
        SkeletonTextRows(Modifier)
    }
}

@Composable
fun SkeletonAvatarRow(modifier: Modifier = Modifier) {
    // One brush is shared by the circle and both bars.
    val brush = shimmerBrush()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before clip and background, so the circle is inset inside its 25% box: 25%
        // minus 2% on each side leaves a 21% wide circle, with transparent margin around it.
        Spacer(
            modifier = modifier
                .width(percentWidthToDp(25.0f))
                .height(percentWidthToDp(25.0f))
                .padding(percentWidthToDp(2.0f))
                .clip(CircleShape)
                .background(brush)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(percentWidthToDp(1.5f), Alignment.CenterVertically)
        ) {
            Text(
                text = "",
                modifier = modifier
                    .width(percentWidthToDp(30.0f))
                    .roundedCorners(2.0f)
                    .background(brush)
            )
            Text(
                text = "",
                modifier = modifier
                    .width(percentWidthToDp(50.0f))
                    .roundedCorners(2.0f)
                    .background(brush)
            )
        }
    }
}

@Composable
fun SkeletonBanner(modifier: Modifier = Modifier) {
    val spacing = percentWidthToDp(4.0f)
    val scale = scaledSize(1.0f)
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(spacing))
        // Three header lines at a 0.3 fraction, followed by three equal 30% rows.
        PlaceholderLines(modifier = Modifier, fraction = scale * 0.3f, height = percentWidthToDp(9.0f), count = 3)
        val fraction = scale * 0.45f
        PlaceholderLines(modifier = Modifier, fraction = fraction, height = percentWidthToDp(30.0f))
        PlaceholderLines(modifier = Modifier, fraction = fraction, height = percentWidthToDp(30.0f))
        PlaceholderLines(modifier = Modifier, fraction = fraction, height = percentWidthToDp(30.0f))
        Spacer(modifier = Modifier.height(spacing))
    }
}

@Composable
fun SkeletonListItem(modifier: Modifier = Modifier) {
    val brush = shimmerBrush()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(percentWidthToDp(4.0f)),
        verticalArrangement = Arrangement.spacedBy(percentWidthToDp(2.0f))
    ) {
        // Unlike the bar below it, this bar has a fixed height of 15% instead of one text line.
        Text(
            text = "",
            modifier = modifier
                .fillMaxWidth()
                .height(percentWidthToDp(15.0f))
                .roundedCorners(2.0f)
                .background(brush)
        )
        Text(
            text = "",
            modifier = modifier
                .width(percentWidthToDp(67.5f))
                .roundedCorners(2.0f)
                .background(brush)
        )
        Spacer(
            modifier = modifier
                .fillMaxWidth()
                .height(percentWidthToDp(20.0f))
                .roundedCorners(2.0f)
                .background(brush)
        )
        // Four equal blocks, each 25% tall, fill out the rest of the list item.
        repeat(4) {
            Spacer(
                modifier = modifier
                    .fillMaxWidth()
                    .height(percentWidthToDp(25.0f))
                    .roundedCorners(2.0f)
                    .background(brush)
            )
        }
    }
}
