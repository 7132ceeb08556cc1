/*
 * Renders an exchange card in Compose: a title, one tab per period and a bar chart of the selected
 * period's exchange values. drawWidget reads Data and owns the shared state: the selected period
 * index, one show flag per bar and a replay flag. It passes all of these to drawPeriod. drawPeriod
 * scales the selected period's values to fractions of the largest one, works out a bar width and
 * hands both to drawBars, which draws coloured bars that grow from zero. A tab click clears every
 * show flag, and each bar's effect then sets its flag again, so the bars collapse and grow back
 * for the new period.
 */
package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.ExchangePeriod
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getThemeColor
import components.BarComposables
import palette.CommonColors
import app.ui.theme.AppFonts
import app.ui.theme.LocalAppColors

/**
 * Holds no state of its own. Every flag and index lives in drawWidget's remembered state and
 * reaches drawPeriod and drawBars as parameters, so all three must be given the same state
 * objects.
 */
object ExchangeWidget {
    /* render draw bars */
    @Composable
    fun drawBars(
        list: ArrayList<Float>,
        periods: List<ExchangePeriod.Period.Exchange?>,
        maxWidth: Dp,
        shape: BarShape,
        barWidth: Dp,
        alignments: Arrangement.Horizontal,
        config: Config,
        animCount: MutableState<Boolean>,
        animNo: List<MutableState<Boolean>>
    ) {
        // cornerShape
        val cornerShape: RoundedCornerShape = when (shape) {
            // CIRCULAR_TYPE rounds every corner fully. drawPeriod always passes CURVED, which
            // rounds all four corners by 1.25 scaled units.
            BarShape.CIRCULAR_TYPE -> CircleShape
            BarShape.CURVED -> RoundedCornerShape(UiHelper.scaledDp(1.25f))
            // Rounds only the top corners, so the base of the bar stays square against the row.
            BarShape.TOP_CURVED -> RoundedCornerShape(topStart = UiHelper.scaledDp(1.25f), topEnd = UiHelper.scaledDp(1.25f))
        }
        // draw bars widget
        val modifier: Modifier = Modifier
            .fillMaxWidth()
            .height(50.dp + maxWidth)
        // maxWidth sets the height of the bar area here, not a width. The box adds a further 50 dp
        // for the value text and the name labels, and it pins the bar row to its bottom edge.
        Box(modifier = modifier, contentAlignment = Alignment.BottomCenter) {
            // parent bar
            Row(
                modifier = UiHelper.themedBackground(
                    Modifier,
                    config.cell.bgColorDark,
                    config.cell.bgColorLight
                )
                    .padding(
                        PaddingValues(
                            start = UiHelper.scaledDp(4f),
                            end = UiHelper.scaledDp(4f),
                            bottom = UiHelper.scaledDp(4f)
                        )
                    )
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                horizontalArrangement = alignments,
                verticalAlignment = Alignment.Top
            ) {
                // child bars
                list.forEachIndexed { i, fraction ->
                    val barShown: Boolean = animNo[i].value
                    // Gives each bar a height fraction that animates over 400 ms with no delay,
                    // toward fraction while its flag is true and toward 0 while it is false.
                    val animValue: Float by animateFloatAsState(
                        targetValue = if (barShown) fraction else 0f,
                        animationSpec = tween(400, 0),
                        label = "FloatAnimation",
                    )
                    // show the bar
                    LaunchedEffect(!barShown) {
                        // The key is !barShown, so this reruns each time the flag turns false, such as on
                        // first entry or after a tab click. Setting it back to true makes the bar
                        // collapse and then grow again to fraction.
                        if (animNo[i].value == false) {
                            animNo[i].value = true
                        }
                    }
                    // replay bars
                    LaunchedEffect(animCount.value) {
                        // Every bar installs this same effect on the one shared flag, keyed on its
                        // value, so the effect reruns whenever the flag changes. After a tab click
                        // or the BubbleParent effect sets the flag to false, the first effect to
                        // run restores it to true, and the others then find true and do nothing.
                        if (animCount.value == false) {
                            animCount.value = true
                        }
                    }
                    // bar
                    Column(
                        modifier = Modifier
                            .width(barWidth)
                            .fillMaxHeight(1f),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // bar item
                        Column(
                            modifier = Modifier
                                .width(barWidth)
                                .height(maxWidth - UiHelper.scaledDp(4f)),
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // value text color
                            val valueTextColor: Pair<Color, Color> = when (periods[i]?.direction) {
                                "stable" -> Pair(LocalAppColors.current.stableColor, CommonColors.stableFill)
                                "up" -> Pair(LocalAppColors.current.upColor, CommonColors.upFill)
                                "down" -> Pair(LocalAppColors.current.downColor, CommonColors.downFill)
                                else -> {
                                    // A null exchange, or a direction other than the three strings
                                    // above, gives Unspecified for both the text and border colour
                                    // and the fill colour.
                                    Pair(Color.Unspecified, Color.Unspecified)
                                }
                            }
                            /* bar value */
                            Text(
                                text = if (barShown) periods[i]?.value?.toString() ?: "" else "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = UiHelper.scaledDp(0.75f)),
                                color = valueTextColor.first,
                                fontSize = UiHelper.toSp(UiHelper.scaledDp(3f)),
                                fontFamily = AppFonts.getFont("bold"),
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                            )
                            // The filled bar. Its height is animValue times the column height of
                            // maxWidth minus 4 scaled units; for example, a fraction of 0.5 in a
                            // 180 dp column gives about 88 dp. The height is forced to 0 while the
                            // flag is false. Clipping before the border keeps both the fill and
                            // the outline inside the corner shape.
                            Box(
                                modifier = Modifier
                                    .clip(cornerShape)
                                    .border(UiHelper.scaledDp(0.125f), valueTextColor.first, cornerShape)
                                    .fillMaxWidth()
                                    .fillMaxHeight(if (barShown) animValue else 0f)
                                    .background(valueTextColor.second)
                            )
                        }
                        // bar name
                        Text(
                            text = periods[i]?.name.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = UiHelper.scaledDp(1.25f)),
                            color = LocalAppColors.current.textColor,
                            fontSize = UiHelper.toSp(UiHelper.scaledDp(2.75f)),
                            fontFamily = AppFonts.getFont("bold"),
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                        )
                    }
                }
            }
            // BarComposables.BubbleParent wraps the effect below.
            BarComposables.BubbleParent {
                LaunchedEffect(Unit) {
                    // Runs once, when this content first enters composition. It drops the replay
                    // flag to false so that the per-bar effects above set it back to true.
                    animCount.value = false
                }
            }
        }
    }

    /* render draw widget */
    @Composable
    fun drawWidget(data: Data) {
        // period selector
        val currentPeriod = remember { mutableIntStateOf(0) }
        // Starts as true. It is set to false by a tab click and by the BubbleParent effect, and
        // the per-bar effects set it back to true.
        val animCount = remember { mutableStateOf(true) }
        // chart bars selection
        val selectionCount = maxOf(4, data.exchangePeriod?.periods?.maxOfOrNull { it?.exchange?.size ?: 0 } ?: 0)
        // Holds one show flag per bar. drawBars reads animNo[i] for every exchange value, so
        // selectionCount covers the largest exchange count of any period.
        val animNo = remember(selectionCount) {
            // Example: periods holding 3 and 6 exchanges give 6 flags, and data with no periods
            // gives 4. Because remember is keyed on selectionCount, a change in that count builds
            // a fresh list with every flag false.
            List(selectionCount) {
                mutableStateOf(false)
            }
        }
        // clear the selection on dispose
        DisposableEffect(LocalLifecycleOwner.current, animNo) {
            // Setting every flag to false on dispose means the bars grow from zero again when the
            // widget comes back. The effect is keyed on the lifecycle owner and the list, so a
            // change to either disposes the old effect and resets the old flags.
            onDispose {
                animNo.map {
                    it.value = false
                }
            }
        }
        // period name
        val periodNames = mutableListOf<String>()
        // With no config, nothing is drawn at all. Inside the block, this is the Config, and its
        // cell and widget settings style the card.
        data.config?.run {
            // title text
            var title = ""
            // title and periodNames are rebuilt on every recomposition. A null exchangePeriod
            // leaves the title empty and the tab row without tabs.
            data.exchangePeriod?.let { exg ->
                title = exg.title
                exg.periods?.forEach {
                    // A null period still adds an empty title. This keeps each tab index equal to
                    // the index that drawPeriod passes to getOrNull on the same periods list.
                    periodNames.add(it?.title ?: "")
                }
            }
            val cellBorderColor = UiHelper.parseColor(this.cell.borderColor)
            // When the border is inactive, the stroke is both transparent and 0 dp wide, so it
            // takes no space.
            val borderColor = if (!this.cell.borderIsActive) Color.Transparent else cellBorderColor
            val borderStroke = BorderStroke(
                if (this.cell.borderIsActive) UiHelper.scaledDp(0.25f) else 0.dp,
                borderColor
            )
            // widget container
            Surface(
                modifier = UiHelper.applyPadding(
                    UiHelper.themedBackground(
                        Modifier,
                        this.widget.bgColorDark,
                        this.widget.bgColorLight
                    ),
                    this.widget.padding
                ).fillMaxSize(),
                shape = RoundedCornerShape(UiHelper.quarterUnitsToDp(this.cell.radius)),
                color = getThemeColor(this.widget.bgColorDark, this.widget.bgColorLight),
                shadowElevation = UiHelper.quarterUnitsToDp(this.cell.shadowRate),
                border = borderStroke,
            ) {
                // title container
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    /* widget title */
                    Text(
                        text = title,
                        modifier = UiHelper.themedBackground(
                            Modifier.fillMaxWidth(),
                            this@run.cell.bgColorDark,
                            this@run.cell.bgColorLight
                        )
                            .padding(
                                horizontal = UiHelper.scaledDp(4f),
                                vertical = UiHelper.scaledDp(3f),
                            ),
                        color = LocalAppColors.current.textColor,
                        fontSize = UiHelper.toSp(UiHelper.scaledDp(4.5f)),
                        fontFamily = AppFonts.getFont("bold"),
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                    )
                    // period container
                    TabRow(
                        selectedTabIndex = currentPeriod.intValue,
                        containerColor = LocalAppColors.current.tabBackground,
                        indicator = { tabPositions ->
                            if (currentPeriod.intValue < tabPositions.size) {
                                // currentPeriod is never reset when the number of periods changes,
                                // so this check skips the indicator when the stored index has no
                                // tab, for example when there are no periods.
                                TabRowDefaults.SecondaryIndicator(
                                    Modifier.tabIndicatorOffset(tabPositions[currentPeriod.intValue])
                                )
                            }
                        },
                    ) {
                        // The click handler first stores the new index, then clears every show
                        // flag so that each bar's LaunchedEffect(!barShown) restarts, and then
                        // drops the replay flag.
                        periodNames.forEachIndexed { index, name ->
                            Tab(
                                selected = currentPeriod.intValue == index,
                                onClick = {
                                    currentPeriod.intValue = index
                                    animNo.forEach { it.value = false }
                                    animCount.value = false
                                },
                                text = { Text(text = name) }
                            )
                        }
                    }
                    // draw period
                    drawPeriod(
                        data = data,
                        period = currentPeriod,
                        isFlipped = animCount,
                        chartSelection = animNo
                    )
                }
            }
        }
    }

    /* render draw widget -> draw period */
    @Composable
    fun drawPeriod(
        data: Data,
        period: MutableIntState,
        isFlipped: MutableState<Boolean>,
        chartSelection: List<MutableState<Boolean>>
    ) {
        // widget container
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both values are read on every recomposition. A null config leaves the column empty.
            val exchangePeriod = data.exchangePeriod
            val wdg = data.config
            // chart bars widget
            wdg?.run {
                // Collects the raw values of the selected period. A null exchange, or a null
                // value, counts as 0.
                val charts = ArrayList<Float>()
                exchangePeriod?.periods?.let { periods ->
                    val values: List<ExchangePeriod.Period.Exchange?>? = periods.getOrNull(period.intValue)?.exchange
                    // getOrNull returns null when the stored index is past the end of the periods
                    // list. In that case no bars are drawn.
                    values?.let { exchanges ->
                        val fractions = ArrayList<Float>()
                        // The values are then turned into fractions of the largest one. For
                        // example, 2, 5 and 10 become 0.2, 0.5 and 1.0. When the largest value is
                        // 0 or below, every fraction is 0.
                        exchanges.forEach { exchange ->
                            // charts
                            charts.add(exchange?.value ?: 0f)
                        }
                        // share of the max value
                        charts.forEach { fractions.add(if (charts.max() > 0f) it / charts.max() else 0f) }
                        // bar container width
                        val barCount = charts.size
                        // The same spacer value is used twice: as raw units in the width sum
                        // below, and converted through quarterUnitsToDp for the gap between bars
                        // in the row.
                        val spacer = this.cell.spacer
                        // Example: 4 bars, a spacer of 2 and a left padding of 3 give (4 − 1) × 2
                        // + 3 × 4 = 18.
                        val gapsWidth = (barCount - 1) * spacer + this.widget.padding.left * 4
                        // The remaining width is shared equally among the bars. Continuing the
                        // example, if scaledSize(100f) is 360, each bar is (360 − 18) / 4 = 85.5 dp
                        // wide.
                        val barWidth = ((UiHelper.scaledSize(100f) - gapsWidth) / barCount).dp
                        // Half the scaled size becomes the height of the bar area. The show flags
                        // and the replay flag passed here are the same state objects that
                        // drawWidget's tabs reset.
                        drawBars(
                            list = fractions,
                            periods = exchanges,
                            maxWidth = UiHelper.scaledSize(50f).dp,
                            shape = BarShape.CURVED,
                            barWidth = barWidth,
                            alignments = Arrangement.spacedBy(UiHelper.quarterUnitsToDp(spacer)),
                            config = this,
                            animCount = isFlipped,
                            animNo = chartSelection
                        )
                    }
                }
            }
        }
    }
}
