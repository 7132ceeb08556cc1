/*
 * Draws a single stream card as a fixed-width, padded box. Its background, optional border and
 * text colours all depend on the isSelected and isActive flags. Inside is one tappable row holding
 * an optional badge column built from stream.text and an optional title. Either part is left out
 * when the stream or that field is null. Every colour is read from the theme cache captured once
 * per composition. The textColor parameter is used as the font size and textStyle as the font
 * family.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Stream
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.isDarkTheme as shouldDrawBorders
import app.ui.theme.ComposableCache
import app.di.StringIds
import app.ui.modifier.noRippleClickable as onTap

/**
 * weight is applied as an absolute width, and the padding values are quarter units that are
 * converted to dp before use.
 */
class StreamCard(
    private val padding: Config.Padding,
    private val weight: Dp,
    private val isSelected: Boolean,
    private val isActive: Boolean,
    private val config: Config,
    private val backgroundColor: Color,
    private val stream: Stream?,
    private val textStyle: FontFamily,
    private val textColor: TextUnit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Read once here so that every colour choice below comes from the same cached theme
        // snapshot.
        val current = ComposableCache.cachedComposable.current
        Box(
            modifier = Modifier
                .padding(start = UiHelper.quarterUnitsToDp(padding.left), end = UiHelper.quarterUnitsToDp(padding.right))
                .width(weight)
                .background(
                    when {
                        // Selection takes precedence: selected cards get the live background;
                        // otherwise active cards get the highlighted background and inactive cards
                        // the plain one.
                        !isSelected -> if (!isActive) current.streamBackground else current.streamHighlightedBackground
                        else -> current.streamLiveBackground
                    }
                )
                .let { modifier ->
                    // Unselected cards get a border when cell borders are enabled
                    if (config.cell.borderIsActive && (shouldDrawBorders() && !isSelected)) {
                        // The border takes its colour from the backgroundColor parameter. This
                        // branch does not add fillMaxHeight, so bordered cards size to their
                        // content height.
                        modifier.border(1.dp, backgroundColor, RectangleShape)
                    } else {
                        // Cards drawn without a border stretch to the full available height
                        // instead.
                        modifier.fillMaxHeight()
                    }
                },
            propagateMinConstraints = false,
            content = {
                Row(
                    modifier = Modifier
                        .padding(UiHelper.scaledDp(4.0f))
                        .fillMaxWidth()
                        .onTap { ClickItemOpener(1, config, isSelected).invoke() },
                    horizontalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(4.0f)),
                    content = {
                        stream?.text?.let { text ->
                            Column(
                                verticalArrangement = Arrangement.spacedBy(UiHelper.scaledDp(1.5f)),
                                content = {
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(UiHelper.scaledDp(0.5f)))
                                            .background(
                                                when {
                                                    // Badge background mapping: selected uses textColor,
                                                    // unselected and inactive uses selectedColor, and
                                                    // unselected but active uses greyColor.
                                                    isSelected -> current.textColor
                                                    !isActive -> current.selectedColor
                                                    else -> current.greyColor
                                                }
                                            )
                                            .padding(horizontal = UiHelper.scaledDp(1.0f)),
                                        propagateMinConstraints = false,
                                        content = {
                                            Text(
                                                text = text,
                                                color = when {
                                                    // Badge text switches to the live colour only when
                                                    // the card is selected; active state does not affect
                                                    // it.
                                                    isSelected -> current.liveTextColor
                                                    else -> current.badgeTextColor
                                                },
                                                fontSize = textColor,
                                                fontFamily = textStyle,
                                                lineHeight = UiHelper.lineHeightFor(textColor)
                                            )
                                        })
                                    if (isSelected) {
                                        // The watch-live label appears only on selected cards. Its
                                        // size is a scaled 3dp value converted to sp, while its
                                        // line height is a fixed 3sp.
                                        Text(
                                            text = stringResource(StringIds.watch_live),
                                            color = current.watchLiveColor,
                                            fontSize = UiHelper.dpToSp(UiHelper.scaledDp(3.0f)),
                                            fontFamily = textStyle,
                                            lineHeight = 3f.sp
                                        )
                                    }
                                })
                        }
                        stream?.title?.let { title ->
                            Text(
                                text = title,
                                color = when {
                                    // Title colour follows the same three-way precedence as the
                                    // background: selected first, then inactive, then active. Long
                                    // titles are cut to config.title.maxLines with an ellipsis.
                                    isSelected -> current.whiteColor
                                    !isActive -> current.titleColor
                                    else -> current.blackColor
                                },
                                fontSize = textColor,
                                fontFamily = textStyle,
                                lineHeight = UiHelper.lineHeightFor(textColor),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = config.title.maxLines
                            )
                        }
                    })
            }
        )
    }
}
