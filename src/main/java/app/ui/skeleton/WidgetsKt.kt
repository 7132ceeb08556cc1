/*
 * Builds skeleton placeholders for a list of widgets. ShimmerList loads a JSON array of Data that
 * is stored in shared preferences under the given id, in the file named "sp_" plus the brand name.
 * When nothing is stored or the read fails, it shows one generic ShimmerContent. Otherwise it lays
 * out the sticky-header widgets first and the rest after them, in a scrolling column. WidgetItem
 * turns each widget's config into padding and a placeholder title row, then calls WidgetShimmer
 * and TemplateShimmer for the body.
 */
package app.ui.skeleton

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.LocalThemeColors
import com.google.gson.Gson
import com.brivotor.core.App
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import app.menu.PreferenceDefaults
import app.ui.modifier.noRippleClickable
import app.config2.getBrand as currentApp
import app.ui.common.hasTopPadding as usesWidgetPadding
import app.ui.components.WidgetContainer
import app.ui.skeleton.rememberShimmerBrush as shimmerBrush
import app.ui.skeleton.PageContent as ShimmerContent
import ht.StringReplacer

@Composable
fun WidgetItem(
    data: Data,
    isScrolled: Boolean,
    shimmerType: ShimmerType
) {
    // A missing config falls back to a default Config, so every later read works on defaults
    // rather than null.
    val config = data.config ?: Config()

    val borderColor = LocalThemeColors.current.outline.copy(alpha = 0.5f)
    val padding = config.widget.padding
    val widgetTitle = config.widgetTitle
    // Any one of title text, an active icon or an active logo brings in the placeholder title row;
    // a logo alone still gets the title bar but no icon square.
    val hasTitle = (widgetTitle.text.isNotEmpty() || widgetTitle.icon.isActive || widgetTitle.logo.isActive)
    val spacer = widgetTitle.spacer
    val titleSlot = remember { { _: Any?, _: Any?, _: Any? -> } }

    Box {
        val startPadding = UiHelper.toDp(padding.left)
        val endPadding = UiHelper.toDp(padding.right)
        // With a title the top padding is the title spacer (or a small default gap)
        val titleGap = if (spacer > 0) UiHelper.toDp(spacer) else UiHelper.scaledDp(3f)
        // Both branches yield titleGap with a title and padding.top without one, so
        // usesWidgetPadding does not change the outer top padding.
        val topPadding = if (usesWidgetPadding(config)) {
            if (hasTitle) titleGap else UiHelper.toDp(padding.top)
        } else {
            if (hasTitle) titleGap else UiHelper.toDp(padding.top)
        }
        val bottomPadding = UiHelper.toDp(padding.bottom)

        WidgetContainer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = startPadding, top = topPadding, end = endPadding, bottom = bottomPadding)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // With usesWidgetPadding the widget's own top and bottom padding is applied again
                // around the title row; otherwise it gets 0 above and scaledDp(3) below.
                if (hasTitle) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = if (usesWidgetPadding(config)) {
                                    UiHelper.toDp(config.widget.padding.top)
                                } else {
                                    UiHelper.scaledDp(0f)
                                },
                                bottom = if (usesWidgetPadding(config)) {
                                    UiHelper.toDp(config.widget.padding.bottom)
                                } else {
                                    UiHelper.scaledDp(3f)
                                }
                            ),
                        horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(1.5f)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The icon placeholder is a square at the configured icon size.
                        if (config.widgetTitle.icon.isActive) {
                            Spacer(
                                StringReplacer.shimmerPlaceholder(
                                    1f,
                                    Modifier.size(UiHelper.toDp(config.widgetTitle.icon.size)),
                                    shimmerBrush()
                                )
                            )
                        }

                        // The title-bar placeholder, 25 by 5 scaled, is drawn whenever the title
                        // row is shown.
                        Spacer(
                            StringReplacer.shimmerPlaceholder(
                                2f,
                                Modifier.width(UiHelper.scaledDp(25f)).height(UiHelper.scaledDp(5f)),
                                shimmerBrush()
                            )
                        )
                        // This weighted spacer takes up the free width, pushing the optional
                        // "more" placeholder to the end of the row.
                        Spacer(Modifier.weight(1f))

                        if (config.widgetMore.text.isNotEmpty()) {
                            Spacer(
                                StringReplacer.shimmerPlaceholder(
                                    2f,
                                    Modifier.width(UiHelper.scaledDp(10f)).height(UiHelper.scaledDp(5f)),
                                    shimmerBrush()
                                )
                            )
                        }
                    }
                }

                // Every widget emits its body placeholder and then its template placeholder,
                // stacked in this column.
                WidgetShimmer(data, isScrolled, shimmerType)

                TemplateShimmer(data, isScrolled, shimmerType)
            }
        }
    }
}

@Composable
fun ShimmerList(id: String, shimmerType: ShimmerType, isScrolled: Boolean) {
    UiHelper.scaledDp(4f)
    val scrollState = rememberScrollState()
    // Any exception while reading or parsing yields an empty array, which falls through to the
    // generic placeholder below.
    val widgetList: Array<Data> = try {
        val sharedPreferences: SharedPreferences =
            App.instance.getSharedPreferences("sp_" + currentApp().name, Context.MODE_PRIVATE)
        // A missing key returns the empty-string default, which also counts as nothing stored.
        val gsonString = sharedPreferences.getString(id, "") as String
        if (gsonString.isEmpty()) {
            emptyArray()
        } else {
            Gson().fromJson(gsonString, Array<Data>::class.java)
        }
    } catch (e: Exception) {
        emptyArray()
    }

    // With no stored widgets, a single generic placeholder stands in for the whole list.
    if (widgetList.isEmpty()) {
        WidgetContainer {
            ShimmerContent(shimmerType)
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Order example: stored [A sticky, B, C sticky] renders A, C, then B.
            Column {
                // Sticky header widgets are always rendered first
                val stickyHeaders = widgetList.filter { it.config?.widget?.isStickyHeader == true }
                for (item in stickyHeaders) {
                    WidgetItem(data = item, isScrolled = isScrolled, shimmerType = shimmerType)
                }
            }

            Column {
                // Rest of the widgets
                val regularWidgets = widgetList.filter { it.config?.widget?.isStickyHeader != true }
                for (item in regularWidgets) {
                    WidgetItem(data = item, isScrolled = isScrolled, shimmerType = shimmerType)
                }
            }

            // Adds mediumPadding of space after the last widget so it does not end flush with the
            // scroll bottom.
            Spacer(modifier = Modifier.height(PreferenceDefaults.mediumPadding))
        }

        // The empty click handler is remembered, so the clickable modifier gets the same lambda on
        // each recomposition.
        val onClick = remember<() -> Unit> { {} }
        // A full-size box with a no-ripple click handler that does nothing is emitted after the
        // scrolling column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable(onClick)
        )
    }
}
