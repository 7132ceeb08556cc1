/*
 * Draws a horizontally scrolling strip of live matches from a widget configuration, along with
 * helpers that render a team logo and a single match's time and score. drawWidget skips inactive
 * or unconfigured data and starts a refresh Timer that is stored on the view model. The Timer is
 * tied to the lifecycle so it is cancelled on destroy or when the widget leaves composition. Once
 * the view model has matches, it draws a snapping LazyRow with tap areas on both edges that call
 * previousMatch and nextMatch. The view model's pageIndex and the list's first visible item are
 * synced both ways: a pageIndex change animates the scroll, and scrolling writes the index back.
 */
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.brivotor.core.domain.model.CurrentMatches
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.UiHelper.applyPadding
import com.brivotor.core.util.UiHelper.applyThemeBackground
import com.brivotor.core.util.isDarkTheme
import com.brivotor.core.util.UiHelper.percentWidthToDp
import com.brivotor.core.util.quarterUnitsToDp
import app.home.viewmodel.LiveScore2ViewModel
import app.home.viewmodel.RefreshTimerTask
import coil.compose.rememberAsyncImagePainter as rememberImagePainter
import palette.DividerColor
import palette.ScoreBoxColor as ScoreBackground
import palette.ScoreTextColor as ScoreText
import app.ui.skeleton.ThemedSurface
import app.ui.modifier.noRippleClickable
import app.ui.theme.LocalThemeColors
import app.ui.theme.fontWeightFromName
import java.util.Timer
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun drawTeamLogo(logoUrl: String, teamName: String?) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(percentWidthToDp(1.5f)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo is loaded asynchronously from logoUrl through the Coil painter and drawn at 6%
        // of the width; every size in this file is a width percentage converted by
        // percentWidthToDp.
        Image(
            painter = rememberImagePainter(logoUrl),
            contentDescription = "homeTeamLogo",
            modifier = Modifier.size(percentWidthToDp(6f))
        )
        // A null teamName shows as empty text; names wider than the 35% box scroll as a
        // single-line marquee that repeats indefinitely because iterations is Int.MAX_VALUE.
        Text(
            text = teamName?:"",
            fontSize = UiHelper.dpToSp(percentWidthToDp(3.5f)),
            color = LocalThemeColors.current.teamNameColor,
            fontFamily = fontWeightFromName("regular"),
            modifier = Modifier.width(percentWidthToDp(35f)).basicMarquee(iterations = Int.MAX_VALUE),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

@OptIn(ExperimentalSnapperApi::class)
@Composable
fun drawWidget(data: Data) {
    // Comparing with == false means that, if isActive is nullable, a null value still falls
    // through and draws the widget.
    if (data.isActive==false) {
        return
    }

    // Without a config nothing is composed at all, including the refresh timer below.
    data.config?.let { widgetConfig ->

        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        val viewModel: LiveScore2ViewModel = hiltViewModel()
        // The interval is treated as seconds and turned into Timer milliseconds, e.g. 30 becomes
        // 30000; the 1000L factor makes the product a Long.
        val interval = widgetConfig.widget.interval * 1000L
        // Only one timer is created per view model, so recomposition never schedules a second one.
        // The first refresh runs 100 ms after scheduling, then once every interval. Timer rejects a
        // period of zero or less, so an interval under 1 refreshes only that first time.
        if (viewModel.refreshTimer == null) {
            // RefreshTimerTask runs on this Timer's own thread, not on the UI thread.
            var timer = Timer()
            if (interval > 0) timer.scheduleAtFixedRate(
                RefreshTimerTask(viewModel), 100,
                interval
            ) else timer.schedule(RefreshTimerTask(viewModel), 100)
            // Storing the timer on the view model is what the null check above reads, and it lets
            // the lifecycle effect below cancel it.
            viewModel.refreshTimer = timer
        }
        val lifecycleOwner = LocalLifecycleOwner.current
        ThemedSurface {
            // Keyed on lifecycleOwner, so a new owner disposes the old effect, cancelling the
            // timer; because the null check runs only during composition, a replacement timer is
            // created only on a later recomposition of drawWidget.
            DisposableEffect(lifecycleOwner) {
                // Stops the refresh timer once the owner is destroyed or the widget leaves composition
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Clearing the field after cancelling lets the null check build a fresh
                        // timer if this composable is composed again; a cancelled Timer cannot be
                        // rescheduled.
                        viewModel.refreshTimer?.cancel()
                        viewModel.refreshTimer = null
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                // Without removing the observer, the lifecycle would keep calling into this
                // disposed effect.
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                    viewModel.refreshTimer?.cancel()
                    viewModel.refreshTimer = null
                }
            }
        }
        // The timer and lifecycle setup above run even while the list is empty, so the strip
        // appears once refreshing fills matchList and composition reruns.
        if (viewModel.matchList.isNotEmpty()) Column {
            ConfigWidgetContent(widgetConfig)
            // Both the cell shadowRate and radius go through quarterUnitsToDp before being used as
            // elevation and corner radius.
            val shadowRate = quarterUnitsToDp(widgetConfig.cell.shadowRate)
            // The outer Surface takes the widget-level colours and padding, while the inner Box
            // uses the cell-level colours; applyThemeBackground picks the dark or light one.
            Surface(
                modifier = applyPadding(applyThemeBackground(Modifier.fillMaxWidth(1f),widgetConfig.widget.bgColorDark,widgetConfig.widget.bgColorLight),widgetConfig.widget.padding),
                shape = RoundedCornerShape(quarterUnitsToDp(widgetConfig.cell.radius)),
                shadowElevation = shadowRate
            ) {
                Box(
                    modifier = applyThemeBackground(Modifier, widgetConfig.cell.bgColorDark, widgetConfig.cell.bgColorLight),
                    contentAlignment = Alignment.Center
                ) {
                    // snapIndex keeps the target within one item of the start, so a fling from
                    // index 3 aiming at 7 settles on 4, and one fling moves at most one match;
                    // SnapOffsets.Center snaps items by their centre.
                    val flingBehavior = rememberSnapperFlingBehavior(
                        lazyListState = listState,
                        snapOffsetForItem = SnapOffsets.Center,
                        snapIndex = { _, startIndex, targetIndex ->
                            targetIndex.coerceIn(startIndex - 1, startIndex + 1)
                        }
                    )
                    LazyRow(
                        state = listState,
                        verticalAlignment = Alignment.CenterVertically,
                        flingBehavior = flingBehavior
                    ) {
                        // MatchItemContent(match) yields a lambda that is called here with the
                        // item scope, the current composer and 0.
                        items(viewModel.matchList) { match ->
                            MatchItemContent(match)(this, currentComposer, 0)
                        }
                    }
                    // Left navigation area
                    Row(
                        modifier = applyThemeBackground(Modifier.height(percentWidthToDp(16f)), widgetConfig.cell.bgColorDark, widgetConfig.cell.bgColorLight)
                                .padding(percentWidthToDp(1f))
                                .align(Alignment.CenterStart)
                                .noRippleClickable {
                            // The tap does not scroll the list itself; scrolling happens in the
                            // LaunchedEffect keyed on pageIndex below, when that value changes.
                            viewModel.previousMatch()
                        },
                        horizontalArrangement = Arrangement.spacedBy(percentWidthToDp(1f)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ThemedSurface {
                            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
                        }
                        // A thin divider 0.25% wide and 12% tall sits between the arrow and the
                        // list, with alpha 0.8 in the light theme and 0.2 in the dark theme.
                        Box(
                            modifier = Modifier
                                .width(percentWidthToDp(0.25f))
                                .height(percentWidthToDp(12f))
                                .background(DividerColor.copy(alpha = if (!isDarkTheme()) 0.8f else 0.2f), RectangleShape)
                        )
                    }
                    // Right navigation area
                    Row(
                        modifier = applyThemeBackground(Modifier.height(percentWidthToDp(16f)), widgetConfig.cell.bgColorDark, widgetConfig.cell.bgColorLight)
                                .padding(percentWidthToDp(1f))
                                .align(Alignment.CenterEnd)
                                .noRippleClickable {
                            viewModel.nextMatch()
                        },
                        horizontalArrangement = Arrangement.spacedBy(percentWidthToDp(1f)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This mirrors the left area: the divider comes before the arrow so it
                        // faces the list.
                        Box(
                            modifier = Modifier
                                .width(percentWidthToDp(0.25f))
                                .height(percentWidthToDp(12f))
                                .background(DividerColor.copy(alpha = if (!isDarkTheme()) 0.8f else 0.2f), RectangleShape)
                        )
                        ThemedSurface {
                            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                        }
                    }
                }
                ThemedSurface { }
            }
            ThemedSurface {
                // Each pageIndex change restarts this effect, which animates the list so that
                // index becomes the first item. The animation is launched in the remembered scope,
                // so restarting the effect does not cancel an animation already running.
                LaunchedEffect(viewModel.pageIndex.intValue) {
                    coroutineScope.launch {
                        listState.animateScrollToItem(viewModel.pageIndex.intValue)
                    }
                }
            }
            ThemedSurface {
                // snapshotFlow emits only when firstVisibleItemIndex actually changes, so a swipe
                // writes the new index into pageIndex. That in turn reruns the effect above with
                // the index the list already shows first.
                LaunchedEffect(listState) {
                    snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
                        viewModel.pageIndex.intValue = index
                    }
                }
            }
        }
    }
}

@Composable
fun drawMatchRow(match: CurrentMatches.CurrentMatch){
    // When matchTime equals "MB", the box shows the scheduled time in the scheduled colours
    // instead of the score.
    val isMb = match.matchTime == "MB"
    var time = ""
    try {
        // Characters 11 to 15 of a "yyyy-MM-ddTHH:mm:ss" string give "HH:mm". A null date gives an
        // empty string, and a string shorter than 16 characters throws, which the catch also turns
        // into an empty string.
        time = match.scheduledDate?.substring(11, 16) ?: ""
    } catch (e: Exception) {
        time = ""
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(percentWidthToDp(1f)),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // If matchTime is nullable, a null value is shown as the text "null" because of
        // toString().
        Text(
            text = match.matchTime.toString(),
            color = LocalThemeColors.current.matchTimeColor,
            fontSize = UiHelper.dpToSp(percentWidthToDp(3.3f)),
            fontFamily = fontWeightFromName("regular"),
            textAlign = TextAlign.Center,
        )
        Box(
            modifier = Modifier
                .width(percentWidthToDp(11f))
                .background(
                    if (isMb) LocalThemeColors.current.scheduledBackground else ScoreBackground,
                    RoundedCornerShape(25)
                ),
            contentAlignment = Alignment.Center
        ) {
            // Missing scores become empty rather than zero, so a home score of 2 with no away
            // score reads "2-".
            val score = "${match.homeScore?:""}-${match.awayScore?:""}"
            Text(if(!isMb)score else time,
                modifier = Modifier.padding(bottom = percentWidthToDp(0.5f)),
                color = if (isMb) LocalThemeColors.current.scheduledText else ScoreText,
                fontSize = UiHelper.dpToSp(percentWidthToDp(3.2f)),
                fontFamily = fontWeightFromName("regular"),
                textAlign = TextAlign.Center
            )
        }
    }
}

