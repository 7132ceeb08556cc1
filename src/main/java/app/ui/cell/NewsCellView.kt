/*
 * Lays out a news cell inside renderClickableCell. The optional header row holds a category label
 * and a three-dot icon. Below it come the image and a body row with the date, an optional bookmark
 * badge and a share icon, followed by thumbnail content and main content. A remembered flag,
 * toggled by taps on the three-dot icon, decides whether the "Hikayeyi Beğenmedim" card is
 * composed. For horizontal widgets, an empty spot in the card data is overwritten before
 * renderContent runs, so the change stays on the shared CellData object.
 */
package app.ui.cell

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bookmark
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di.DrawableResources
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.isDarkTheme
import com.brivotor.core.util.scaledDp
import app.ui.modifier.noRippleClickable
import app.ui.skeleton.CellActionContainer
import app.ui.skeleton.CellImage
import app.ui.skeleton.CellThumbnailContent
import com.brivotor.core.util.shareContent

/**
 * The whole cell, including the three-dot icon and share button, sits inside renderClickableCell,
 * so taps elsewhere on the cell run the cell click action.
 */
@Composable
fun renderCell(data: CellData) {
    // Each tap on the three-dot icon flips this flag: the first tap shows the menu card, the next
    // hides it. It is remembered outside the content lambda so the toggle survives recomposition.
    val pastPointerInputModifier = remember { mutableStateOf(false) }
    // Holds the offset, relative to the icon, of the most recent tap on the three-dot icon.
    val pastActionEvent = remember { mutableStateOf(Offset.Zero) }

    // The lambda parameter is the same CellData passed in, so data and cellData refer to one
    // object throughout.
    renderClickableCell(data) { cellData ->
        val config = data.config
        // The newsType settings decide whether the header row exists and which colors tint the
        // three-dot icon.
        val newsType = config.newsType
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // When newsType is inactive, the column starts directly with the image.
            if (newsType.isActive) {
                // The bottom padding drops to 0 when the image has a positive top padding;
                // otherwise it is 2.375 scaled units, the same as the top.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = scaledDp(3f),
                        top = scaledDp(2.375f),
                        end = scaledDp(3f),
                        bottom = if (data.config.image.padding.top > 0)
                            0.dp
                        else scaledDp(2.375f),
                    ),
                    verticalAlignment = Alignment.CenterVertically // Dikeyde ortalanmış
                ) {
                    // The category label sits at the start of the header; the second argument is
                    // passed as null.
                    renderCategory(
                        cellData,
                        null
                    )
                    // This weighted spacer takes the leftover width and pushes the three-dot icon
                    // to the end of the row.
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    // The Box groups the icon with its action container, so the menu card is
                    // placed relative to the icon.
                    Box {
                        Image(
                            modifier = Modifier
                                .size(scaledDp(6.0f))
                                .pointerInput(Unit) {
                                    // Uses pointerInput with detectTapGestures instead of a
                                    // clickable modifier so the tap offset is available.
                                    detectTapGestures { offset ->
                                        pastActionEvent.value = offset
                                        pastPointerInputModifier.value =
                                            !pastPointerInputModifier.value
                                    }
                                },
                            painter = painterResource(DrawableResources.svg_three_dot),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(
                                getThemeColor(newsType.fontColorDark, newsType.fontColorLight)
                            )
                        )
                        CellActionContainer {
                            // The card is composed only while the flag is true; hiding it removes
                            // it from the tree.
                            if (pastPointerInputModifier.value) {
                                Card(
                                    shape = RoundedCornerShape(5.dp),
                                    content = {
                                        Text(
                                            modifier = Modifier.padding(
                                                horizontal = scaledDp(3f),
                                                vertical = scaledDp(1f)
                                            ),
                                            text = "Hikayeyi Beğenmedim",
                                            fontWeight = FontWeight.Medium,
                                            lineHeight = 10.5.sp,
                                            fontSize = 8.sp,
                                            maxLines = 1
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // The image sits between the optional header and the text body; its padding values
            // also shape the paddings around it.
            CellImage(cellData)
            // Start and end use the image's left and right padding when positive, otherwise 4
            // scaled units. For example, left 0 and right 3 give start 4 and end 3. The top is 0
            // when the image has bottom padding, otherwise 2, and the bottom is always 4.
            Column(
                modifier = Modifier
                    .padding(
                        start = if (data.config.image.padding.left > 0)
                            scaledDp(data.config.image.padding.left)
                        else scaledDp(4f),
                        top = if (data.config.image.padding.bottom > 0)
                            0.dp
                        else scaledDp(2f),
                        end = if (data.config.image.padding.right > 0)
                            scaledDp(data.config.image.padding.right)
                        else scaledDp(4f),
                        bottom = scaledDp(4f),
                    ),
                verticalArrangement = Arrangement.spacedBy(scaledDp(2f))
            ) {
                // The date stays at the start; the weighted spacer pushes the bookmark badge and
                // share icon to the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically // Dikeyde ortalanmış
                ) {
                    renderDate(cellData)
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    // The badge needs three things: the config flag, a non-null and non-empty
                    // external value, and showBookmark explicitly true. A null showBookmark hides
                    // it.
                    if (data.config.cell.bookmarkIsActive) {
                        cellData.cardData.external?.let {
                            if (it.isNotEmpty() == true && cellData.cardData.showBookmark == true) {
                                CellActionContainer {
                                    // A white pill-shaped card holding a small outlined bookmark
                                    // icon and a label.
                                    Card(
                                        shape = CircleShape,
                                        colors = CardDefaults.cardColors(
                                            containerColor = Color.White
                                        ),
                                        content = {
                                            Row(
                                                modifier = Modifier.padding(
                                                    horizontal = scaledDp(2f),
                                                    vertical = scaledDp(1f)
                                                ),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                Icon(
                                                    modifier = Modifier.size(scaledDp(2f)),
                                                    imageVector = Icons.Outlined.Bookmark,
                                                    contentDescription = null
                                                )
                                                // Fixed scaled gap between the icon and the label.
                                                Spacer(modifier = Modifier.width(scaledDp(0.5f)))
                                                Text(
                                                    text = "Yer İşareti Kaldır",
                                                    fontSize = 11.sp
                                                )
                                            }
                                        }
                                    )
                                }
                                // This fixed 2.dp gap before the share icon appears only together
                                // with the badge.
                                Spacer(modifier = Modifier.width(2.dp))
                            }
                        }
                    }
                    // The share icon is always shown; the dark or light drawable follows the
                    // current theme.
                    Image(
                        modifier = Modifier
                            .size(scaledDp(8f))
                            .noRippleClickable {
                                // A missing title or url is passed as an empty string, so
                                // shareContent always gets non-null values.
                                shareContent(data.cardData.title ?: "", data.cardData.url ?: "")
                            },
                        painter = painterResource(
                            if (isDarkTheme())
                                DrawableResources.svg_share_agenda_dark
                            else
                                DrawableResources.svg_share_agenda
                        ),
                        contentDescription = ""
                    )
                }
                // CellThumbnailContent returns a composable function, which is invoked at once
                // with no arguments.
                CellThumbnailContent(cellData)()
                // This is an exact string match on the widget type; other types leave spot
                // unchanged.
                if (config.widget.type == "horizontal") {
                    val spot = cellData.cardData.spot
                    // A null or empty spot becomes a single space. A blank but non-empty spot,
                    // such as "  ", is left as is.
                    if (spot == null || spot.isEmpty()) {
                        cellData.cardData.spot = " "
                    }
                }
                // Runs after the spot rewrite, so for horizontal widgets renderContent never sees
                // a null or empty spot.
                renderContent(cellData)
            }
        }
    }
}
