/*
 * Renders one ad slot inside a lazy list. Three remembered flags (entry, visibility, template) are
 * made once and shared by the scroll effect, the lifecycle effect and the placeholder content, so
 * all of them read and write the same state. The slot box is emitted only when the unit has a
 * type, a url whose huawei entry is non-empty, and a config. Otherwise only the two effect
 * surfaces are composed.
 */
package ui.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.model.AdUnit
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.PaddingModifier
import com.brivotor.core.util.calculateCellWidth
import com.brivotor.core.util.getThemeColor
import app.ui.skeleton.ThemedSurface

@Composable
fun AdUnitWidget(
    unit: AdUnit?,
    index: Int,
    holder: LazyListState,
) {
    val owner = LocalLifecycleOwner.current
    val entryState = remember { mutableStateOf(false) }
    // visibleState starts true, while the entry and template flags start false.
    val visibleState = remember { mutableStateOf(true) }
    val templateState = remember { mutableStateOf(false) }

    ThemedSurface {
        // Both effects sit outside the url check, so they run even when no slot is drawn.
        AdvertorialEffectLambda(holder, index, templateState)
    }
    ThemedSurface {
        LifecycleEffectLambda(owner, visibleState, templateState)
    }

    if (unit?.type != null && unit.url != null) {
        // The slot is only drawn when the ad unit carries a store link
        val adUrl = unit.url?.let { url -> url.huawei ?: "" }
        if (!adUrl.isNullOrEmpty() && unit.config != null) {
            val widget = unit.config?.widget ?: Config.Widget()
            val config = unit.config ?: Config()
            // The result is used as the box height in dp. A unit with neither width nor height set
            // is sized as if it were 16 by 9.
            val cellHeight = calculateCellWidth(config, unit.width ?: 16, unit.height ?: 9)
            Box(
                modifier = Modifier
                    .background(getThemeColor(widget.bgColorDark, widget.bgColorLight))
                    .then(com.brivotor.core.util.PaddingModifier(widget.padding)(Modifier))
                    .fillMaxWidth()
                    .height(cellHeight.dp),
                contentAlignment = Alignment.Center,
            ) {
                ThemedSurface(modifier = Modifier.fillMaxWidth()) {
                    AdPlaceholderContent(entryState, visibleState, templateState, unit)()
                }
            }
        }
    }
}
