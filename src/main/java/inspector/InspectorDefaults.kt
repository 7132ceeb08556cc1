package inspector

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo

/** Inspector info for modifiers that tell the layout inspector nothing. */
object InspectorDefaults {
    val empty: InspectorInfo.() -> Unit = NoInspectorInfo
}
