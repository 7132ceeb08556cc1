/*
 * Draws a full-width themed spacer whose height depends on the config, the top-padding flag and
 * the spacing.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import app.ui.common.hasTopPadding
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper

@Composable
fun WidgetPaddingContent(
    config: Config,
    useTopPadding: Boolean,
    spacing: Int,
    padding: Config.Padding
) {
    val modifier = Modifier.fillMaxWidth(1.0f)
    val customSpacing = hasTopPadding(config)
    val spacingDp = UiHelper.quarterUnitsToDp(spacing)
    val fallbackDp = UiHelper.scaledDp(3.0f)
    val topPaddingDp = UiHelper.quarterUnitsToDp(padding.top)
    val leftNormal = if (spacing > 0) spacingDp else fallbackDp
    val leftCandidateA = if (!useTopPadding) topPaddingDp else leftNormal
    val leftCandidateB = UiHelper.quarterUnitsToDp(spacing)
    val fallbackDpAlt = UiHelper.scaledDp(3.0f)
    val leftAlt = if (spacing > 0) leftCandidateB else fallbackDpAlt
    // This reduces to two cases. If useTopPadding is false, the height is padding.top when
    // customSpacing holds and 0 dp otherwise. If it is true, the height comes from the spacing, or
    // scaledDp(3) when spacing is 0 or negative. For example, spacing 0 with useTopPadding true
    // gives scaledDp(3) in either branch.
    val startPadding = if (!customSpacing) {
        if (!useTopPadding) 0.dp else leftAlt
    } else {
        leftCandidateA
    }

    val paddedModifier = modifier.height(startPadding)

    Spacer(
        UiHelper.applyThemeBackground(paddedModifier, config.widget.bgColorDark, config.widget.bgColorLight)
    )
}
