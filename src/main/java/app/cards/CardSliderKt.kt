/*
 * Renders a horizontal card strip from Data: a fixed label on the left followed by the cards,
 * shown either as a continuously scrolling marquee or as a pager. Nothing is drawn unless cardData
 * has at least one entry and config is non-null. Both branches wrap each card in a CellData that
 * carries the shared config, its index and the external list, and then hand it to drawCardTitle.
 * In marquee mode an infinite animation acts as a frame clock, and each change in its value
 * relaunches an effect that nudges the LazyRow's list state forward.
 */
package app.cards

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.getThemeColor
import app.ui.skeleton.ThemedSurface as AppSurface
import app.ui.modifier.noRippleClickable
import app.ui.theme.fontFamilyOf
import app.ui.compose2.CustomIndicator
import app.ui.compose2.PagerModel
import app.ui.card.drawCardTitle

@Composable
fun CardSlider(
    data: Data,
) {
    val cards = data.cardData
    if (cards.isNullOrEmpty()) return
    val config = data.config
    if (config != null) {
        // Every card yields an entry, with a null link becoming an empty string, so externalList
        // has the same size as cards and its indices match each CellData position.
        val externalList = cards.map { it.external ?: "" }
        val pageCount = cards.size
        // Seconds from config become milliseconds; for example, an interval of 5 gives 5000.
        val intervalMillis = config.widget.interval * 1000L
        val infinityLoop = config.widget.infinityLoop
        // Only the pager branch uses this; the third and fifth arguments, which CardWidget fills
        // from autoSlide and indicator.isOverImage, are fixed to false here, and no indicator
        // config is given.
        val pagerModel = PagerModel(pageCount, intervalMillis, false, infinityLoop, false, null)
        // The padding sits between the two applyThemeBackground calls, so the widget colours are
        // applied around the padded area and the cell colours inside it.
        Row(
            modifier = Modifier
                .applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight)
                .applyPadding(config.widget.padding)
                .fillMaxWidth()
                .applyThemeBackground(config.cell.bgColorDark, config.cell.bgColorLight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label gets fixed scaled insets, and the clip comes before the background so the
            // widgetMore colour follows the rounded corners.
            Box(
                modifier = Modifier
                    .padding(
                        start = scaledDp(2f),
                        top = scaledDp(2.375f),
                        end = scaledDp(2f),
                        bottom = scaledDp(2.375f)
                    )
                    .clip(RoundedCornerShape(scaledDp(config.widgetMore.radius)))
                    .applyThemeBackground(config.widgetMore.bgColorDark, config.widgetMore.bgColorLight)
                    .noRippleClickable { },
                contentAlignment = Alignment.Center,
            ) {
                // The label is limited to one line with an ellipsis, so a long text cannot wrap
                // and grow the strip's height.
                Text(
                    text = config.widgetMore.text,
                    modifier = Modifier
                        .padding(scaledDp(1.1f))
                        .align(Alignment.Center),
                    color = getThemeColor(config.widgetMore.fontColorDark, config.widgetMore.fontColorLight),
                    fontSize = dpToSp(scaledDp(config.widgetMore.fontSize)),
                    fontFamily = fontFamilyOf(config.widgetMore.fontType),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            if (config.widget.isMarquee) {
                // The scrolling effect below reads and scrolls this same state, so the LazyRow and
                // the effect must share this instance.
                val rememberLazyListState = rememberLazyListState()
                LazyRow(
                    modifier = Modifier,
                    state = rememberLazyListState,
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(1f)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // One CellData per card is built while the LazyRow content is declared, before
                    // its item is added, and the card's index becomes its position.
                    cards.forEachIndexed { position, card ->
                        val cellData = CellData(cardData = card)
                        cellData.config = config
                        cellData.position = position
                        cellData.externalList = externalList
                        item {
                            drawCardTitle(cellData)
                        }
                    }
                }
                AppSurface {
                    // This is the number of pixels per tick, remembered across recompositions; for
                    // example, an interval of 5 gives 2f, so a longer interval scrolls more
                    // slowly.
                    val speed = remember { 10f / config.widget.interval }
                    val infiniteTransition = rememberInfiniteTransition()
                    // After a one second delay the value runs linearly from 0 to 100 over a very
                    // long tween; it serves only as a ticker whose change on each frame re-keys
                    // the effect below.
                    val animatedValue = infiniteTransition.animateFloat(
                        initialValue = 0f,
                        targetValue = 100f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 1000000, delayMillis = 1000, easing = LinearEasing),
                            repeatMode = RepeatMode.Restart,
                        ),
                    )
                    AppSurface {
                        // Marquee: scroll a little on every tick, jump back to the start at the end
                        LaunchedEffect(animatedValue.value) {
                            // Each new key cancels the previous effect and starts another, so only
                            // one scroll step is pending at a time, and a step is skipped while
                            // another scroll, such as a user drag, is in progress.
                            if (rememberLazyListState.canScrollForward) {
                                if (!rememberLazyListState.isScrollInProgress) {
                                    rememberLazyListState.scrollBy(speed)
                                }
                            } else {
                                UiHelper.scrollToItem(
                                    rememberLazyListState,
                                    index = 0,
                                )
                            }
                        }
                    }
                }
            } else {
                // In pager mode the page index from CustomIndicator is used directly on cards, so
                // it must stay below pageCount.
                CustomIndicator(pagerModel, config, beyondViewportPageCount = 2) { position ->
                    val cardData = cards[position]
                    val cellData = CellData(cardData = cardData)
                    cellData.config = config
                    cellData.position = position
                    cellData.externalList = externalList

                    drawCardTitle(cellData)
                }
            }
        }
    }
}
