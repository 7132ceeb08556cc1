/*
 * Draws exchange-rate widgets from a config-bearing Data object with Compose. renderWidget fetches
 * a Hilt view model, copies the refresh interval and the trimmed API path into it, starts a
 * periodic refresh coroutine and fills the view model's exchangeGraphicsList from the data once. A
 * remembered index, changed by the tabs, picks one entry of that list for the detail panel: sell
 * price, change ratio, last update time, a low/high bar and the starting value. The same index
 * goes to renderHistory, which rebuilds the chart series for the selected entry on each
 * recomposition. ExchangeWidget is a separate, plainer view: a header and a sideways-scrolling row
 * of rate cells built straight from data.exchange.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.isDarkTheme
import app.home.viewmodel.ApiPathTimerCoroutine
import app.home.viewmodel.ExchangeGraphicsViewModel
import app.ui.components.WidgetContainer
import app.ui.theme.ThemeColors
import app.ui.theme.AppFonts
import app.ui.theme.LocalAppColors
import app.di.DrawableResources
import app.di.StringIds
import chart.ChartContent
import chart.ChartConfig
import chart.ChartColors
import chart.ChartGridConfig
import chart.ChartLabel
import kotlinx.coroutines.launch

// Line chart of the price history of the selected exchange
@Composable
fun renderHistory(
    data: Data,
    viewModel: ExchangeGraphicsViewModel,
    currentIndexState: MutableIntState
) {
    // These three lists are remembered, so the same instances live across recompositions and are
    // cleared and refilled below. They are plain lists, not snapshot state, so changing them does
    // not by itself trigger a recomposition. Reading currentIndexState.intValue at the lookup
    // below is what ties this chart to the selected tab.
    val labels = remember { mutableListOf<Pair<ChartLabel, Number>>() }
    val values = remember { mutableListOf<Number>() }
    val dates = remember { mutableListOf<ChartLabel>() }
    Column(
        modifier = Modifier.padding(
            start = UiHelper.scaledDp(2f),
            end = UiHelper.scaledDp(2f),
            bottom = UiHelper.scaledDp(2f)
        )
    ) {
        // Nothing is drawn without a config. Nothing is drawn either when the index has no entry
        // in the view model's list (getOrNull gives null) or when that entry has no history.
        if (data.config != null) {
            viewModel.exchangeGraphicsList.getOrNull(currentIndexState.intValue)?.history?.let { history ->
                values.clear()
                // Sorting by a nullable key puts null values first, then ascending; nulls then map
                // to 0. Example: values 5, null, 3 sort to null, 3, 5 and give 0, 3, 5.
                values.addAll(history.sortedBy { it?.value }.map { it?.value ?: 0 })
                dates.clear()
                // The dates are sorted on their own, by date, so their order follows the dates
                // while values and labels follow the values; a missing dateStr gives an empty
                // label.
                dates.addAll(
                    history.sortedBy { it?.date }.map {
                        ChartLabel.DateLabel(
                            it?.dateStr ?: ""
                        )
                    }
                )
                // Each label pairs an entry's date label with its value (null becomes 0), in the
                // same ascending-value order as the values list.
                labels.apply {
                    clear()
                    history.sortedBy { it?.value }.forEach {
                        add(
                            ChartLabel.DateLabel(it?.dateStr ?: "") to (it?.value ?: 0)
                        )
                    }
                }
                val chartConfig = ChartConfig(
                    verticalLines = true,
                    horizontalLabels = true,
                    verticalLabels = true,
                    selectionLines = true
                )
                val lineColor = ThemeColors.chartLine
                val labelColor = LocalAppColors.current.chartText.toArgb()
                val secondLabelColor = LocalAppColors.current.chartText.toArgb()
                val darkTheme = isDarkTheme()
                // Both colours are the same, so the vertical gradient built from this list paints
                // one flat colour.
                val solidFill = listOf(ThemeColors.chartFillSolid, ThemeColors.chartFillSolid)
                val gradientFill = listOf(ThemeColors.chartFillTop, ThemeColors.chartFillBottom)
                // The last argument is the area fill: top-to-bottom gradient in the light theme,
                // flat colour in the dark theme.
                val colors = ChartColors(
                    lineColor,
                    lineColor,
                    lineColor,
                    Color.Gray,
                    labelColor,
                    secondLabelColor,
                    Brush.verticalGradient(if (!darkTheme) gradientFill else solidFill)
                )
                ChartContent(
                    dates,
                    values,
                    labels,
                    null,
                    ChartGridConfig(colors, chartConfig),
                    {}
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderWidget(
    data: Data
) {
    // The selected tab index starts at the first tab and survives recomposition. It is shared with
    // renderHistory so the chart always shows the same entry as the detail panel.
    val currentIndexState = remember { mutableIntStateOf(0) }
    data.config?.let { config ->
        val viewModel: ExchangeGraphicsViewModel = hiltViewModel()
        // The configured interval is multiplied by 1000, so an interval of 30 is stored as 30000.
        // This and the next assignment run on every recomposition, not once.
        viewModel.updateInterval = config.widget.interval * 1000L
        // removeSuffix drops a single trailing slash only: "rates/usd/" becomes "rates/usd", while
        // "rates/usd//" keeps one slash.
        val base = config.widget.timerApiPath.removeSuffix("/")
        viewModel.exchangeId = base
        // Periodic refresh of the exchange data
        LaunchedEffect(viewModel) { ApiPathTimerCoroutine(viewModel).invoke(this) }
        // The list is filled from data only while it is empty. Later recompositions therefore keep
        // whatever the refresh coroutine has put in the view model instead of re-adding the
        // initial entries.
        if (viewModel.exchangeGraphicsList.isEmpty())
            data.exchangeGraphics?.let { viewModel.exchangeGraphicsList.addAll(it) }
        // Comparing with true makes a null flag count as inactive.
        val isActiveBorder = config.cell.borderIsActive == true
        val borderColor = UiHelper.parseColor(config.cell.borderColor)
        // An inactive border is drawn transparent, and its width below is 0 dp, so no outline
        // shows.
        val strokeColor = if (isActiveBorder) borderColor else Color.Transparent
        val lifecycleOwner = LocalLifecycleOwner.current
        // The effect is keyed on the lifecycle owner. It registers the observer when first
        // composed and again whenever the owner changes. The LifecycleDisposable result is what
        // Compose runs when the effect leaves composition or restarts.
        WidgetContainer {
            DisposableEffect(lifecycleOwner) {
                val observer = DisposeOnDestroy(viewModel)
                lifecycleOwner.lifecycle.addObserver(observer)
                LifecycleDisposable(viewModel, lifecycleOwner, observer)
            }
        }
        val shadowRate = UiHelper.quarterUnitsToDp(config.cell.shadowRate)
        val bgColor = getThemeColor(config.widget.bgColorDark, config.widget.bgColorLight)
        val radius = UiHelper.quarterUnitsToDp(config.cell.radius)
        val strokeWidth = if (isActiveBorder) UiHelper.scaledDp(0.25f) else 0.dp
        Surface(
            modifier = UiHelper.applyPadding(
                UiHelper.themedBackground(Modifier, config.widget.bgColorDark, config.widget.bgColorLight),
                config.widget.padding
            ).fillMaxHeight(),
            shape = RoundedCornerShape(radius),
            color = bgColor,
            shadowElevation = shadowRate,
            border = BorderStroke(strokeWidth, strokeColor)
        ) {
            // The cell background sits inside the Surface, so the widget and cell colours from the
            // config can differ.
            Column(
                modifier = UiHelper.themedBackground(Modifier, config.cell.bgColorDark, config.cell.bgColorLight),
                verticalArrangement = Arrangement.Center
            ) {
                ConfigWidgetContent(config)
                // The indicator is drawn only when the selected index is within the tab positions.
                // With two tabs and an index of 2 (left after the list shrank), no indicator shows
                // and tabPositions is never read out of range.
                TabRow(
                    selectedTabIndex = currentIndexState.intValue,
                    containerColor = getThemeColor(config.cell.bgColorDark, config.cell.bgColorLight),
                    indicator = { tabPositions ->
                        if (currentIndexState.intValue < tabPositions.size) {
                            TabRowDefaults.SecondaryIndicator(
                                Modifier.tabIndicatorOffset(tabPositions[currentIndexState.intValue])
                            )
                        }
                    },
                    divider = {}
                ) {
                    // There is one tab per list entry, and a null entry shows an empty name. A
                    // click stores the tab's index, and that recomposes the tabs, the details
                    // below and the chart.
                    viewModel.exchangeGraphicsList.forEachIndexed { index, graphics ->
                        Tab(
                            selected = currentIndexState.intValue == index,
                            onClick = { currentIndexState.intValue = index },
                            text = { Text(graphics?.name ?: "") }
                        )
                    }
                }
                // getOrNull returns null for an empty list or an index out of range. Every text
                // below then falls back to an empty string, and the direction falls back to
                // stable.
                val graphics = viewModel.exchangeGraphicsList.getOrNull(currentIndexState.intValue)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            UiHelper.scaledDp(4f),
                            UiHelper.scaledDp(4f),
                            UiHelper.scaledDp(4f),
                            UiHelper.scaledDp(4f)
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(2f))) {
                        // An unknown or missing direction takes the stable colour and icon.
                        val (directionColor, directionIcon) = when (graphics?.direction) {
                            "down" -> LocalAppColors.current.exchangeDown to DrawableResources.exchange_down
                            "up" -> LocalAppColors.current.exchangeUp to DrawableResources.exchange_up
                            "stable" -> LocalAppColors.current.exchangeStable to DrawableResources.exchange_stable
                            else -> LocalAppColors.current.exchangeStable to DrawableResources.exchange_stable
                        }
                        // The sell price uses the direction colour chosen above, so it matches the
                        // change text and the tinted arrow.
                        Text(
                            text = graphics?.sell ?: "",
                            color = directionColor,
                            fontSize = UiHelper.dpToSp(UiHelper.scaledDp(6f)),
                            fontFamily = AppFonts.fontFamily("bold")
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(1f)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(StringIds.changing),
                                color = LocalAppColors.current.secondaryText,
                                fontSize = UiHelper.dpToSp(UiHelper.scaledDp(3f)),
                                fontFamily = AppFonts.fontFamily("regular")
                            )
                            // The percent sign goes in front of the ratio: a ratio of "1.5" shows
                            // as "%1.5", and a missing ratio shows only "%".
                            Text(
                                text = "%" + (graphics?.ratio ?: ""),
                                color = directionColor,
                                fontSize = UiHelper.dpToSp(UiHelper.scaledDp(3f)),
                                fontFamily = AppFonts.fontFamily("bold")
                            )
                            // The arrow image is tinted with the same direction colour, so one
                            // drawable per direction works in both themes.
                            Image(
                                painter = painterResource(directionIcon),
                                contentDescription = "direction",
                                modifier = Modifier
                                    .width(UiHelper.scaledDp(2.5f))
                                    .height(UiHelper.scaledDp(1.5f))
                                    .align(Alignment.CenterVertically),
                                colorFilter = ColorFilter.tint(directionColor)
                            )
                        }
                        Row(horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(1f))) {
                            Text(
                                text = stringResource(StringIds.last_date_time),
                                color = LocalAppColors.current.secondaryText,
                                fontSize = UiHelper.dpToSp(UiHelper.scaledDp(3f)),
                                fontFamily = AppFonts.fontFamily("regular")
                            )
                            Text(
                                text = graphics?.lastDataTime ?: "",
                                color = LocalAppColors.current.secondaryText,
                                fontSize = UiHelper.dpToSp(UiHelper.scaledDp(3f)),
                                fontFamily = AppFonts.fontFamily("bold")
                            )
                        }
                    }
                    // Fixed gap so the price column and the range column never touch, even when
                    // SpaceBetween leaves no slack.
                    Spacer(Modifier.width(UiHelper.scaledDp(4f)))
                    Column(verticalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(1f))) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = stringResource(StringIds.low),
                                color = LocalAppColors.current.secondaryText,
                                fontSize = UiHelper.dpToSp(UiHelper.scaledDp(2.75f)),
                                fontFamily = AppFonts.fontFamily("regular")
                            )
                            Text(
                                text = stringResource(StringIds.high),
                                color = LocalAppColors.current.secondaryText,
                                fontSize = UiHelper.dpToSp(UiHelper.scaledDp(2.75f)),
                                fontFamily = AppFonts.fontFamily("regular")
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = graphics?.min ?: "",
                                color = LocalAppColors.current.primaryText,
                                fontSize = UiHelper.dpToSp(UiHelper.scaledDp(2.75f)),
                                fontFamily = AppFonts.fontFamily("bold")
                            )
                            Text(
                                text = graphics?.max ?: "",
                                color = LocalAppColors.current.primaryText,
                                fontSize = UiHelper.dpToSp(UiHelper.scaledDp(2.75f)),
                                fontFamily = AppFonts.fontFamily("bold")
                            )
                        }
                        // Position of the sell value between the day's minimum and maximum
                        val range = graphics?.let { g -> g.maxValue?.let { it - (g.minValue ?: 0.0) } }
                        // Both the range and the position are offsets from the minimum, and a
                        // missing minimum counts as 0. Example: min 10, max 14, sell 12 gives a
                        // range of 4 and a position of 2, so the bar is half filled. A missing
                        // maximum or sell value makes that side null, which becomes 0f below.
                        val progress = graphics?.let { g -> g.sellValue?.let { it - (g.minValue ?: 0.0) } }
                        // The slider is disabled, ignores value changes and has an empty thumb, so
                        // it only shows a filled track as a read-only gauge of where the sell
                        // value sits.
                        Slider(
                            value = progress?.toFloat() ?: 0f,
                            onValueChange = {},
                            modifier = Modifier.height(UiHelper.scaledDp(2f)),
                            enabled = false,
                            thumb = {},
                            track = { SliderDefaults.Track(sliderState = it) },
                            valueRange = 0f..(range?.toFloat() ?: 0f)
                        )
                        // The starting-value label and its value are centred as a pair under the
                        // gauge, 1 scaled dp apart.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(
                                UiHelper.scaledDp(1f),
                                Alignment.CenterHorizontally
                            )
                        ) {
                            Text(
                                text = stringResource(StringIds.starting),
                                color = LocalAppColors.current.secondaryText,
                                fontSize = UiHelper.dpToSp(UiHelper.scaledDp(2.75f)),
                                fontFamily = AppFonts.fontFamily("regular")
                            )
                            Text(
                                text = graphics?.starting ?: "",
                                color = LocalAppColors.current.primaryText,
                                fontSize = UiHelper.dpToSp(UiHelper.scaledDp(2.75f)),
                                fontFamily = AppFonts.fontFamily("bold")
                            )
                        }
                    }
                }
                // The history chart is placed last, under the details, and reads the same view
                // model and index state.
                renderHistory(data, viewModel, currentIndexState)
            }
        }
    }
}

/**
 * The exchange list under the widget title: one cell a rate (its name, value and direction arrow) in
 * a row that scrolls sideways. Nothing shows without a config or rates.
 */
@Composable
fun ExchangeWidget(data: Data) {
    val config = data.config ?: return
    val exchanges = data.exchange ?: return
    Column {
        ConfigWidgetContent(config)
        LazyRow(
            modifier = UiHelper.applyPadding(
                UiHelper.themedBackground(Modifier.fillMaxWidth(), config.widget.bgColorDark, config.widget.bgColorLight),
                config.widget.padding
            ),
            horizontalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(3.5f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There is one lazy item per exchange entry. ExchangeItemCell(exchanges, config)
            // returns a function that is called with the item's index to emit that cell.
            items(exchanges.size) { index ->
                ExchangeItemCell(exchanges, config)(index)
            }
        }
    }
}
