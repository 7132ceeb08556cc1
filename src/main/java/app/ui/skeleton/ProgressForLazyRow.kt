/*
 * Connects a lazy row's scroll position to ProgressBarContent. A launched effect feeds scroll
 * distance into progressState, while the range is computed here from raio cells, the measured bar
 * height and twice the bar padding.
 */
package app.ui.skeleton

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper

@Composable
fun ProgressForLazyRow(config: Config, lazyListState: LazyListState, raio: Int) {
    val b = remember { UiHelper.percentWidthToDp(2.5f) }
    val progressState = remember { mutableFloatStateOf(0f) }

    // Remembered without keys, so a later spacer change in config is not picked up.
    val cellWidthPx = remember {
        UiHelper.dpToPx(UiHelper.quarterUnitsToDp(config.cell.spacer)) +
                UiHelper.dpToPx(
                    UiHelper.percentWidthToDp(18f)
                )
    }
    val offsetState = remember {
        mutableFloatStateOf(0f)
    }

    val maxOffsetState = remember { mutableFloatStateOf(UiHelper.dpToPx(UiHelper.percentWidthToDp(8f))) }
    // Example: raio 5, cell width 100 px and measured height 300 px gives 200; with a 20 px
    // padding the range is 200 − 40 = 160.
    val xoxo = raio * cellWidthPx - offsetState.floatValue
    val displayMetrics = Resources.getSystem().displayMetrics
    val barHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, b.value, displayMetrics)
    val scrollRange = xoxo - barHeightPx * 2

    ThemedSurface {
        // Restarts only when a different list state instance is passed.
        LaunchedEffect(lazyListState) {
            ProgressForLazyRowEffect(lazyListState, progressState, UiHelper.dpToPx(UiHelper.percentWidthToDp(18f)), config)
        }
    }

    ThemedSurface {
        ProgressBarContent(
            barHeightDp = b,
            offsetState = offsetState,
            progressState = progressState,
            maxOffsetState = maxOffsetState,
            scrollRange = scrollRange
        )
    }
}
