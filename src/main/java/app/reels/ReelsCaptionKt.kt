/*
 * Lays out a full-size transparent box and pins a row to its bottom. The row carries a gradient
 * that darkens toward the bottom and is padded by percentages of the screen width, and it places
 * CaptionToggleContent in a ThemedSurface that takes the remaining width. The scroll, expanded and
 * hasMore states are created and remembered here, then handed down, so the caption keeps its
 * expanded state and its scroll offset when it recomposes.
 */
package app.reels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.brivotor.core.util.UiHelper
import app.ui.skeleton.ThemedSurface

@Composable
fun CaptionRow(
    captionLabel: String,
    easyOverlay: String,
) {
    val scrollState = rememberScrollState()
    // The caption starts collapsed, which lets its first layout measure overflow against 2 lines.
    val expanded = remember { mutableStateOf(false) }
    // Stays false until the caption's layout callback reports overflow, so the toggle label is
    // hidden on the first frame.
    val hasMore = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Transparent, shape = RectangleShape)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                // Alta doğru koyulaşan geçişli arka plan
                .background(brush = Brush.verticalGradient(listOf(Color(0), Color(0xDD000000))))
                .align(Alignment.BottomStart)
                .padding(
                    start = UiHelper.percentWidthToDp(3.0f),
                    end = UiHelper.percentWidthToDp(3.0f),
                    top = UiHelper.percentWidthToDp(5.0f),
                    bottom = UiHelper.percentWidthToDp(5.0f),
                ),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(UiHelper.percentWidthToDp(3.0f))
        ) {
            // weight(1f) lets the surface fill the row's width after padding.
            ThemedSurface(
                modifier = Modifier.weight(1f)
            ) {
                // The trailing () calls the composable invoke operator at once on the newly built
                // instance.
                CaptionToggleContent(
                    hasMoreState = hasMore,
                    expandedState = expanded,
                    scrollState = scrollState,
                    captionText = captionLabel
                )()
            }
        }
    }
}
