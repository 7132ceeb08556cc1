/*
 * Draws one row of a lazy list of TrackItem. The row has a small square slot that holds a play
 * icon only when the item has a link, then the item's label and title as text, then a thin
 * divider. Tapping the icon passes the context and the item to ContextHolder.start. The row reads
 * its item from the SnapshotStateList by index on each composition.
 */
package app.ui.skeleton

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import com.brivotor.core.util.UiHelper
import dimens.TextDimens
import extensions.onClick
import com.brivotor.core.R
import theme.getFontFamily

@Composable
fun PlayerRow(
    items: SnapshotStateList<TrackItem>,
    context: Context,
    itemScope: LazyItemScope,
    index: Int,
) {
    // index must lie inside items' bounds. Reading the element through the snapshot list lets this
    // row recompose when that element is replaced.
    val item = items[index]

    Row(
        modifier = Modifier
    ) {
        // The box keeps its size even when it is empty, so the titles stay aligned whether or not
        // an icon is drawn.
        Box(modifier = Modifier.size(UiHelper.dpToPx(5f))) {
            // The play icon is shown only for playable items
            if (item.link != null) {
                Image(
                    painter = painterResource(R.drawable.ic_player_play),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(1f)
                        .onClick {
                            ContextHolder.start(context, item)
                        },
                )
            }
        }

        // Label and title are joined with no separator. Inside the Row, fillMaxWidth takes the
        // width left over after the icon slot.
        Text(
            text = item.label + item.title,
            modifier = Modifier.fillMaxWidth(1f),
            color = Color.Black,
            fontSize = UiHelper.sp(UiHelper.dpToPx(3.5f)),
            fontFamily = getFontFamily("regular"),
            lineHeight = TextDimens.lineHeight(3.5f),
        )
    }

    // The divider sits outside the Row, so it becomes a sibling in the caller's layout, beneath
    // the row when the caller arranges children vertically.
    HorizontalDivider(
        modifier =
            Modifier.padding(UiHelper.dpToPx(1f))
                .fillMaxWidth(1f)
                .height(UiHelper.dpToPx(0.25f))
                .background(d2.v_2.c, RectangleShape)
    )
}
