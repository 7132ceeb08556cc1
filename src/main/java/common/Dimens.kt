package common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivotor.core.util.percentHeightToDp

/** Sizes of the main screen's bars. */
object Dimens {
    /** The bottom bar: 7 percent of the screen height, as tall as the strip at the left menu's foot. */
    val bottomBarHeight: Dp get() = percentHeightToDp(7f).dp
}
