package app.ui.skeleton

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.ui.templates.TemplateWebView

/**
 * Renders the content of a Stats card, either with [TemplateWebView] or with [HtmlText].
 *
 * @param compact             `true` delegates to [TemplateWebView]; `false` delegates to [HtmlText].
 * @param stats               The current [Stats] model.
 */
@Composable
fun StatsCardContent(
    compact: Boolean,
    title: String,
    subtitle: String,
    stats: Stats,
    caption: String,
    iconRes: Int?,
    style: PagerState,
    action: String,
    color: Long,
    count: Int,
    unit: String,
    showLabels: Boolean
) {
    // The compact path never uses color, count, unit or showLabels.
    if (compact) {
        TemplateWebView(
            title = title,
            subtitle = subtitle,
            stats = stats,
            caption = caption,
            iconRes = iconRes,
            style = style,
            action = action
        )
    } else {
        // The non-compact path never uses subtitle or action.
        HtmlText(
            title = title,
            color = color,
            count = count,
            unit = unit,
            showLabels = showLabels,
            stats = stats,
            caption = caption,
            iconRes = iconRes,
            style = style
        )
    }
}
