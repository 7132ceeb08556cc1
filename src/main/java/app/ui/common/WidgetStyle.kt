package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.Color
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.quarterUnitsToDp

/**
 * A widget with an active decoration view applies its top padding inside its content (below the
 * header, or above the first row) rather than around the whole widget.
 */
fun hasTopPadding(config: Config): Boolean = config.widget.decorationView.isActive

/** The title colour for the theme: the given dark colour, or the config's light title colour. */
fun resolveColor(config: Config, darkColor: String): Color = getThemeColor(darkColor, config.title.fontColorLight)

/** The gap between a widget's cells: the cell spacer, in quarter units. */
fun cellArrangement(config: Config): Arrangement.HorizontalOrVertical =
    Arrangement.spacedBy(quarterUnitsToDp(config.cell.spacer))
