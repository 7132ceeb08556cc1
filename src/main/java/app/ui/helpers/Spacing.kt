package app.ui.helpers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper

/** A gap of [percent] scaled dp between two items of a row. */
@Composable
fun WidthSpacer(percent: Float, modifier: Modifier) {
    Spacer(modifier.width(UiHelper.scaledDp(percent)))
}

/** The gap between the cells of a widget, from the config's cell spacer (quarter units). */
fun cellSpacing(config: Config): Arrangement.HorizontalOrVertical =
    Arrangement.spacedBy(UiHelper.quarterUnitsToDp(config.cell.spacer))
