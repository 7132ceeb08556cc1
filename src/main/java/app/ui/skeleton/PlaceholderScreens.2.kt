package app.ui.skeleton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import app.ui.theme.appFontFamily
import com.brivotor.core.util.UiHelper
import ht.roundedCorners
import kotlin.random.Random

@Composable
fun SkeletonList(modifier: Modifier = Modifier) {
    // This list does not scroll by itself. Any scrolling must come from the modifier passed in.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SkeletonBlock()
        Spacer(Modifier.height(UiHelper.percentWidthToDp(2f).dp))
        repeat(20) { index ->
            // Items after the first are separated by a faint divider
            if (index > 0) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black.copy(alpha = 0.1f)
                )
                Spacer(Modifier.height(UiHelper.percentWidthToDp(2f).dp))
            }
            SkeletonListItem()
        }
    }
}

@Composable
fun SkeletonBlock(modifier: Modifier = Modifier) {
    // The brush is built once here and shared by the spacer, so every placeholder shape uses the
    // same paint.
    val brush = skeletonBrush()
    Spacer(
        modifier
            .fillMaxWidth()
            .height(UiHelper.percentWidthToDp(65f).dp)
            .background(brush)
    )
}

@Composable
fun SkeletonCard() {
    val brush = skeletonBrush()
    // This column scrolls by itself because its content is about three screen widths tall: 75 for
    // the top block and dot row, plus 75 for each of the three repeats (65 + 6 + 4 of padding).
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(UiHelper.percentWidthToDp(65f).dp)
                .background(brush)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(UiHelper.percentWidthToDp(6f).dp),
            horizontalArrangement = Arrangement.spacedBy(
                UiHelper.percentWidthToDp(2f).dp,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The dot row is 11 dots of 3 plus 10 gaps of 2, about 53 percent of the width,
            // centred by spacedBy.
            repeat(11) {
                Spacer(
                    Modifier
                        .size(UiHelper.percentWidthToDp(3f).dp)
                        .background(brush, CircleShape)
                )
            }
        }
        Spacer(Modifier.height(UiHelper.percentWidthToDp(4f).dp))
        repeat(3) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(UiHelper.percentWidthToDp(65f).dp)
                    .background(brush)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(UiHelper.percentWidthToDp(2f).dp)
                    .height(UiHelper.percentWidthToDp(6f).dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This empty Text draws a caption bar 20 percent wide. Its height comes from the
                // text layout, not from a fixed size.
                Text(
                    "",
                    modifier = Modifier
                        .width(UiHelper.percentWidthToDp(20f).dp)
                        .roundedCorners(2f)
                        .background(brush)
                )
            }
        }
    }
}

@Composable
fun SkeletonChart() {
    val brush = skeletonBrush()
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalThemeColors.current.backgroundColor.copy(alpha = 0.5f))
        ) {
            Text(
                " ",
                modifier = Modifier
                    .padding(UiHelper.percentWidthToDp(4f).dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(0))
                    .background(brush)
                    .padding(vertical = UiHelper.percentWidthToDp(2f).dp),
                fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(4f).dp),
                fontFamily = appFontFamily("regular")
            )
        }
        // This caption bar is 30 percent wide and sits under the header, inset by 4 percent on the
        // start and top.
        Text(
            "",
            modifier = Modifier
                .padding(
                    start = UiHelper.percentWidthToDp(4f).dp,
                    top = UiHelper.percentWidthToDp(4f).dp
                )
                .width(UiHelper.percentWidthToDp(30f).dp)
                .roundedCorners(2f)
                .background(brush)
        )
        Spacer(Modifier.height(UiHelper.percentWidthToDp(8f).dp))

        // Random bar widths, generated once and kept across recompositions
        val list = remember {
            // There are 5 rows of 2 bars each. Changing these counts changes the placeholder's
            // height and layout.
            List(5) {
                List(2) {
                    // nextInt excludes its upper bound, so each bar is 25 to 64 percent of the
                    // screen width. The value feeds percentWidthToDp below as a width percentage.
                    Random.nextInt(25, 65).toFloat()
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = UiHelper.percentWidthToDp(4f).dp,
                    end = UiHelper.percentWidthToDp(4f).dp
                )
        ) {
            list.forEach {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(UiHelper.percentWidthToDp(4f).dp),
                    verticalAlignment = Alignment.Top
                ) {
                    it.forEach {
                        // The padding comes after the border, so the outline sits apart from the
                        // inner bar by 3 percent on the sides and 1.5 percent vertically.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(UiHelper.percentWidthToDp(4f).dp))
                                .border(
                                    BorderStroke(UiHelper.percentWidthToDp(0.25f).dp, Color.LightGray),
                                    RoundedCornerShape(UiHelper.percentWidthToDp(4f).dp)
                                )
                                .padding(
                                    horizontal = UiHelper.percentWidthToDp(3f).dp,
                                    vertical = UiHelper.percentWidthToDp(1.5f).dp
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Spacer(
                                modifier = Modifier
                                    .width(UiHelper.percentWidthToDp(it).dp)
                                    .height(UiHelper.percentWidthToDp(6f).dp)
                                    .roundedCorners(3f)
                                    .background(brush)
                            )
                        }
                    }
                }
                Spacer(
                    modifier = Modifier.height(UiHelper.percentWidthToDp(2.5f).dp)
                )
            }
        }
        Spacer(
            modifier = Modifier.height(UiHelper.percentWidthToDp(2.5f).dp)
        )
    }
}
