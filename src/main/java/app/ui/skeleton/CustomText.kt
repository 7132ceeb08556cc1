/*
 * Two composables that show text only when it is non-empty. CustomText passes its arguments to
 * StatsCardContent inside a full-size ThemedSurface. HtmlText either hosts an Android view or
 * draws a Compose Text, then, when stats exist, shows DetailHeaderContent for the pager or sends a
 * screen-view event.
 */
package app.ui.skeleton

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import app.velronix.DetailHeaderContent
import app.menu.MenuStatsEvent
import app.ui.theme.AppFonts
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getFontScaleOffset
import com.brivotor.core.util.sendAnalyticsEvent

@Composable
fun CustomText(
    isTv: Boolean,
    text: String,
    textColor: Long,
    txtZero: Int,
    fontType: String,
    key: String,
    isCredits: Boolean = false,
    stats: Stats? = null,
    author: String? = null,
    icon: Int? = null,
    deepLinkViewModel: PagerState? = null,
    redirectUrl: String = "",
) {
    // Empty text composes nothing, so no surface or card takes up space.
    if (text.isNotEmpty()) {
        ThemedSurface(modifier = Modifier.fillMaxSize()) {
            StatsCardContent(
                isTv = isTv,
                txtLine1 = text,
                txtFull = key,
                stats = stats,
                author = author,
                iconRes = icon,
                deepLinkViewModel = deepLinkViewModel,
                redirectUrl = redirectUrl,
                textColor = textColor,
                txtZero = txtZero,
                txtUnit = fontType,
                isCredits = isCredits,
            )
        }
    }
}

@Composable
fun HtmlText(
    htmlContent: String,
    textColor: Color,
    relativePercent: Int,
    fontType: String,
    useWebView: Boolean,
    stats: Stats?,
    pageTitle: String?,
    page: Int?,
    deepLinkViewModel: PagerState?,
) {
    if (htmlContent.isNotEmpty()) {
        if (useWebView) {
            // Rebuilt only when color, size percent, font or content changes; other recompositions
            // reuse the same factory.
            val viewFactory = remember(
                textColor, relativePercent, fontType, htmlContent
            ) {
                HtmlTextViewFactory(textColor, fontType, htmlContent, relativePercent)
            }
            // AndroidView calls its factory once per node, so keying on the factory drops the old
            // view and builds a new one when any input changes; without it stale content would
            // stay visible.
            key(viewFactory) {
                AndroidView(factory = viewFactory)
            }
        } else {
            // Size starts from the global font scale offset plus relativePercent, e.g. offset 2
            // and 60 gives 62 before the UiHelper conversions.
            val fontSizeSp = UiHelper.dpToSp(UiHelper.quarterUnitsToDp(getFontScaleOffset() + relativePercent))
            val lineHeight = UiHelper.lineHeightFor(fontSizeSp)
            Text(
                text = htmlContent,
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                fontSize = fontSizeSp,
                fontFamily = AppFonts.fontWeightFromName(fontType),
                lineHeight = lineHeight,
            )
        }

        stats?.let { stat ->
            if (deepLinkViewModel != null) {
                ThemedSurface {
                    DetailHeaderContent(deepLinkViewModel, page, stat, pageTitle)
                }
            } else {
                // Runs once per distinct stat and title, writing pageTitle into the shared stat
                // object before sending so the event carries it.
                LaunchedEffect(stat, pageTitle) {
                    stat.firebase.screenView?.dimensions?.screenClass = pageTitle
                    sendAnalyticsEvent(MenuStatsEvent(stat))
                }
            }
        }
    }
}
