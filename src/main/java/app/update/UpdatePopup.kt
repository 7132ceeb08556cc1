/*
 * Shows a modal update prompt built from a CheckVersion: a title, the message, an optional card
 * listing new features, and buttons to open the store page or postpone. Whether it is visible
 * lives in a remembered boolean state; closing sets it to false so the Dialog leaves composition,
 * and the caller learns of it through onClickLater. When isForce is true, nothing in the popup can
 * close it: back presses and outside taps are disabled, and neither the close icon nor the later
 * button is composed. Sizes are given as numbers to percentWidthToDp, and font sizes are then
 * converted with dpToSp.
 */
package app.update

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.brivotor.core.App
import com.brivotor.core.R
import com.brivotor.core.domain.model.CheckVersion
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.percentWidthToDp
import com.brivotor.core.util.showMessage
import app.config2.ErrorMessages
import app.ui.colors.ThemeColors
import app.ui.modifier.noRippleClickable
import app.ui.theme.AppFonts
import app.ui.theme.LocalAppColors
import ui.rounded
import ui.scaledSp

@Composable
fun showUpdatePopup(
    version: CheckVersion,
    onClickLater: () -> kotlin.Unit,
) {
    // remember keeps this flag across recompositions, so once it turns false it stays false;
    // calling showUpdatePopup again from the same place in composition will not show the popup
    // again.
    val showDialog = remember { mutableStateOf(true) }
    if (showDialog.value) {
        // onDismissRequest only clears the flag and does not call onClickLater, but with both
        // dismiss properties false it is not triggered by back presses or outside taps. Turning
        // off usePlatformDefaultWidth lets the column's 0.9 width fraction apply instead of the
        // platform's default dialog width.
        Dialog(
            onDismissRequest = { showDialog.value = false },
            properties =
                DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
                ),
        ) {
            // The padding comes after background in the chain, so the popup colour also fills the
            // padded margin around the content.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth(0.9f)
                        .rounded(2.75f)
                        .background(LocalAppColors.current.popupBackground)
                        .padding(4.0f.percentWidthToDp()),
                verticalArrangement = Arrangement.spacedBy(2.5f.percentWidthToDp(), Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // SpaceBetween pushes the close icon to the far right; for a forced update the
                // title sits alone at the start.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = version.title,
                        color = LocalAppColors.current.textColor,
                        fontSize = 4.0f.percentWidthToDp().dpToSp(),
                        fontFamily = AppFonts.fontWeightFromName("bold"),
                        lineHeight = 4.0f.scaledSp(),
                    )
                    // A forced update cannot be dismissed, so the close icon is only shown otherwise
                    if (!version.isForce) {
                        // Tapping the icon does the same as the later button: it hides the dialog
                        // first, then runs the caller's callback.
                        Image(
                            painter = painterResource(R.drawable.svg_update_popup_exit),
                            contentDescription = "",
                            modifier =
                                Modifier
                                    .size(3.5f.percentWidthToDp())
                                    .noRippleClickable {
                                        showDialog.value = false
                                        onClickLater.invoke()
                                    },
                            colorFilter = ColorFilter.tint(LocalAppColors.current.textColor),
                        )
                    }
                }
                // A divider separates the header row from the message below it.
                HorizontalDivider(
                    thickness = 0.25f.percentWidthToDp(),
                    color = ThemeColors.outline,
                )
                Text(
                    text = version.message,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColors.current.textColor,
                    fontSize = 3.75f.percentWidthToDp().dpToSp(),
                    fontFamily = AppFonts.fontWeightFromName("regular"),
                    lineHeight = 3.75f.scaledSp(),
                )
                // The card is skipped for both a null list and an empty list, so no empty rounded
                // box is drawn.
                if (!version.whatsNew.isNullOrEmpty()) {
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .rounded(3.0f)
                                .background(LocalAppColors.current.cardBackground)
                                .padding(4.0f.percentWidthToDp()),
                    ) {
                        // let gives a non-null local, which the separator check below uses for its
                        // size.
                        version.whatsNew?.let { whatsNew ->
                            whatsNew.forEachIndexed { index, item ->
                                Text(
                                    text = item.featured,
                                    color = LocalAppColors.current.textColor,
                                    fontSize = 3.75f.percentWidthToDp().dpToSp(),
                                    fontFamily = AppFonts.fontWeightFromName("regular"),
                                    lineHeight = 3.75f.scaledSp(),
                                )
                                // Separator between entries, not after the last one
                                if (index < whatsNew.size - 1) {
                                    // With three entries, size - 1 is 2, so indices 0 and 1 get a
                                    // spacer-divider-spacer group and index 2 does not; a single
                                    // entry gets none.
                                    Spacer(modifier = Modifier.height(1.25f.percentWidthToDp()))
                                    HorizontalDivider(
                                        thickness = 0.175f.percentWidthToDp(),
                                        color = ThemeColors.separator,
                                    )
                                    Spacer(modifier = Modifier.height(1.25f.percentWidthToDp()))
                                }
                            }
                        }
                    }
                }
                // The inner column stacks the buttons, with the later button below the update
                // button when it is present.
                Column {
                    // The button uses filled buttonColors and a zero-width transparent border, so
                    // it looks like a filled primary button. Its click never hides the dialog or
                    // calls onClickLater, so the popup is still shown when the user comes back
                    // from the store.
                    OutlinedButton(
                        onClick = {
                            // Opens this app's store page: the market link when an app handles it,
                            // else (or when it fails to start) the store's web page.
                            val app = App.instance
                            val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
                            val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName))
                            try {
                                // resolveActivity returns null when no installed activity handles
                                // the market link, so the web page is opened directly. Android
                                // requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                                // a non-Activity context.
                                if (market.resolveActivity(app.packageManager) == null) {
                                    app.startActivity(web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                } else {
                                    try {
                                        // A handler can be resolved and startActivity can still
                                        // throw, so the inner catch retries with the web intent.
                                        app.startActivity(market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                    } catch (e: Exception) {
                                        // If the web intent fails here too, the exception escapes
                                        // to the outer catch.
                                        app.startActivity(web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                    }
                                }
                            } catch (e: Exception) {
                                // This is reached only when the web page could not be opened,
                                // whether on the first try or as the fallback after the market
                                // link failed.
                                showMessage(ErrorMessages.errorRefresh)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(1.5f.percentWidthToDp()),
                        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primaryButton),
                        border = BorderStroke(0.dp, Color.Transparent),
                    ) {
                        Text(
                            text = stringResource(R.string.update_now),
                            color = ThemeColors.primaryButtonText,
                            fontSize = 3.75f.percentWidthToDp().dpToSp(),
                            fontFamily = AppFonts.fontWeightFromName("medium"),
                        )
                    }
                    // A forced update offers no way to postpone, so only the update button
                    // remains.
                    if (!version.isForce) {
                        // The transparent container and outline border set this secondary action
                        // apart from the filled update button above it.
                        OutlinedButton(
                            onClick = {
                                showDialog.value = false
                                onClickLater.invoke()
                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(1.5f.percentWidthToDp()),
                            colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
                            border = BorderStroke(0.1f.percentWidthToDp(), ThemeColors.outline),
                        ) {
                            // This label uses the theme's text colour instead of the primary
                            // button text colour, to match the transparent background.
                            Text(
                                text = stringResource(R.string.update_later),
                                color = LocalAppColors.current.textColor,
                                fontSize = 3.75f.percentWidthToDp().dpToSp(),
                                fontFamily = AppFonts.fontWeightFromName("medium"),
                            )
                        }
                    }
                }
            }
        }
    }
}
