/*
 * Shows a modal alarm dialog for one cell. It has a header row with the card image, title and
 * creation date, then a divider, then a notification icon beside a two-line description, then a
 * centered pair of cancel and OK buttons. Every size, gap and font size is computed through
 * UiHelper from a numeric factor rather than a fixed dp value, so changing one factor resizes only
 * that part. The dialog keeps no state of its own and stays on screen while the caller composes
 * it, so the caller has to remove it in response to either callback.
 */
package app.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import app.ui.theme.AppFonts
import app.ui.theme.confirmButtonColor
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.percentWidthToSp
import app.ui.skeleton.roundedCorners as roundedClip
import globals.appLocale
import app.ui.modifier.noRippleClickable as clickAction
import app.ui.skeleton.ThemedSurface as ImageFrame
import com.brivotor.core.R

/**
 * Displays an alarm confirmation dialog for [cellData] with a cancel and an OK button.
 *
 * @param onDismissRequest Callback invoked when the dialog is dismissed or cancel is tapped.
 * @param onConfirmation Callback invoked when the user confirms the action.
 * @param cellData The [CellData] containing information to be displayed in the alarm popup.
 */
@Composable
fun AlarmPopup(onDismissRequest: () -> Unit, onConfirmation: () -> Unit, cellData: CellData) {
    // System dismissal (back press or a tap outside, under the default dialog properties) reaches
    // the same onDismissRequest that the cancel button calls, so the caller sees one path for
    // every way of backing out.
    Dialog(onDismissRequest = { onDismissRequest() }) {
        // Clip comes before background so the white fill takes the rounded corners, and padding
        // comes after background so the inset stays inside the white area. Children are stacked
        // with a fixed gap from the 4f factor and aligned to the start edge.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(UiHelper.percentWidthToDp(1.5F)))
                .background(Color.White)
                .padding(UiHelper.percentWidthToDp(3f)),
            verticalArrangement = Arrangement.spacedBy(
                space = UiHelper.percentWidthToDp(4f)
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            // In the header row the image frame has a fixed square size, and the text column after
            // it takes the remaining width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    space = UiHelper.percentWidthToDp(4.75f)
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ImageFrame is ThemedSurface under an alias. The single 23f size makes it square,
                // and roundedClip receives 1.5f, the same factor the dialog's corner shape uses.
                ImageFrame(
                    modifier = Modifier
                        .size(UiHelper.percentWidthToDp(23f))
                        .roundedClip(1.5f)
                ) {
                    // Only the card's image URL is passed here, and loading it is left to
                    // CellImage.
                    CellImage(imageUrl = cellData.cardData.image)
                }

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(
                        space = UiHelper.percentWidthToDp(1f)
                    ),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null title or date renders as empty text rather than failing. Both lines
                    // use the same 4f size factor and differ only in the font weight name.
                    Text(
                        text = cellData.cardData.title ?: "",
                        color = Color.Black,
                        fontSize = UiHelper.dpToSp(
                            dp = UiHelper.percentWidthToDp(4f)
                        ),
                        fontFamily = AppFonts.fontFamily("bold"),
                    )
                    // createdDateStr is shown exactly as stored, with no date formatting in this
                    // composable.
                    Text(
                        text = cellData.cardData.createdDateStr ?: "",
                        color = Color.Black,
                        fontSize = UiHelper.dpToSp(
                            dp = UiHelper.percentWidthToDp(4f)
                        ),
                        fontFamily = AppFonts.fontFamily("medium"),
                    )
                }
            }

            HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.Black)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start),
                horizontalArrangement = Arrangement.spacedBy(
                    UiHelper.percentWidthToDp(2f),
                    Alignment.Start
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is taller than it is wide (9f against 7.25f), and its height factor
                // matches the 9f line height used by the button labels.
                Icon(
                    imageVector = Icons.Filled.Notifications,
                    contentDescription = "Notify",
                    modifier = Modifier
                        .width(UiHelper.percentWidthToDp(7.25f))
                        .height(UiHelper.percentWidthToDp(9f)),
                    tint = Color.Black
                )

                // weight(1f) gives the description all the width left after the icon and the 2f
                // gap, so long text wraps beside the icon instead of pushing it out. minLines = 2
                // reserves two lines even for a short string, which keeps the dialog height
                // steady. The line height comes from percentWidthToSp(4f) directly rather than
                // through the dpToSp path used for the font size.
                Text(
                    text = stringResource(R.string.alarm_popup_description),
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = UiHelper.dpToSp(
                        dp = UiHelper.percentWidthToDp(4f)
                    ),
                    fontFamily = AppFonts.fontFamily("regular"),
                    lineHeight = percentWidthToSp(4f),
                    minLines = 2,
                )
            }

            // Cancel and OK buttons
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = UiHelper.percentWidthToDp(2f)),
                horizontalArrangement = Arrangement.spacedBy(
                    UiHelper.percentWidthToDp(5f),
                    Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel calls onDismissRequest rather than a separate callback, so tapping it
                // behaves like dismissing the dialog. The label is upper-cased with appLocale so
                // that language-specific casing rules apply. The button has no vertical padding,
                // so its 9f line height, more than twice the 4f font factor, is what sets the
                // button's height.
                Text(
                    text = stringResource(R.string.alarm_popup_cancel).uppercase(appLocale),
                    modifier = Modifier
                        .weight(0.5f)
                        .width(UiHelper.percentWidthToDp(37.5f))
                        .clip(RoundedCornerShape(UiHelper.percentWidthToDp(1.5F)))
                        .background(Color.Black)
                        .clickAction { onDismissRequest() },
                    color = Color.White,
                    fontSize = UiHelper.dpToSp(
                        dp = UiHelper.percentWidthToDp(4f)
                    ),
                    fontFamily = AppFonts.fontFamily("bold"),
                    textAlign = TextAlign.Center,
                    lineHeight = percentWidthToSp(9f),
                )

                // OK matches the cancel button in weight, width, font and line height. It differs
                // only in its roundedClip corner modifier, its confirmButtonColor fill and its
                // onConfirmation callback.
                Text(
                    text = stringResource(R.string.alarm_popup_ok).uppercase(appLocale),
                    modifier = Modifier
                        .weight(0.5f)
                        .width(UiHelper.percentWidthToDp(37.5f))
                        .roundedClip(1.5f)
                        .background(confirmButtonColor)
                        .clickAction { onConfirmation() },
                    color = Color.White,
                    fontSize = UiHelper.dpToSp(
                        dp = UiHelper.percentWidthToDp(4f)
                    ),
                    fontFamily = AppFonts.fontFamily("bold"),
                    textAlign = TextAlign.Center,
                    lineHeight = percentWidthToSp(9f),
                )
            }
        }
    }
}
