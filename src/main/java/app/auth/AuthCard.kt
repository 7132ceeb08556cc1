/*
 * Draws the body of a notification dialog: a dimmed full-window backdrop holding a card with a
 * title, a message, an optional image and Close and Show buttons. AuthSheet loads the image, reads
 * the token, obtains the NotificationViewModel and hosts this card inside a Dialog. The same
 * AsyncImagePainter is shared by both: AuthSheet uses its state to decide whether the dialog
 * appears at all, and the card uses it to decide whether the picture is drawn. Closing pops
 * App.instance.state's back stack, either through Close or a tap outside the card, while Show
 * hands the token, item and view model to MultiActionCallback.
 */
package app.auth

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.MultiActionCallback
import app.ui.modifier.noRippleClickable
import ui.screen.builder.NotificationViewModel
import app.ui.theme.AppFonts
import app.ui.theme.ComposableCache
import coil.compose.AsyncImagePainter
import com.brivotor.core.App
import com.brivotor.core.util.UiHelper
import cp.ButtonBorderColor
import gp.AuthItem
import ht.ModifierUtils
import ht.TextMetrics

/**
 * A null item is allowed, but title and message then render as the literal text "null", because
 * calling toString on a null value yields that word. The image slot stays empty, leaving only the
 * spacers, until the painter reports Success, so the card can grow once loading finishes.
 */
@Composable
fun AuthCard(
    item: AuthItem?,
    painter: AsyncImagePainter,
    token: String,
    viewModel: NotificationViewModel
) {
    // Fills the whole dialog window and dims it with 20% black, so the card reads as floating
    // above the screen. The dialog's window is this whole box, so a tap on it outside the card is
    // the tap outside that closes the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.2f))
            .noRippleClickable { App.instance.state.popBackStack() },
        contentAlignment = Alignment.Center
    ) {
        // Card spans 90% of the width and centres its children on both axes. Taps on the card
        // itself leave the dialog open.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .background(ComposableCache.localColors.current.dialogBackground)
                .noRippleClickable { }
                .padding(UiHelper.scaled(4f)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                Text(
                    item?.title.toString(),
                    modifier = Modifier.fillMaxWidth(),
                    color = ComposableCache.localColors.current.titleColor,
                    fontSize = UiHelper.sp(UiHelper.scaled(6f)),
                    fontFamily = AppFonts.family("bold"),
                    lineHeight = TextMetrics.lineHeight(6f)
                )

                Spacer(modifier = Modifier.height(UiHelper.scaled(3f)))

                Text(
                    item?.message.toString(),
                    modifier = Modifier.fillMaxWidth(),
                    color = ComposableCache.localColors.current.bodyColor,
                    fontSize = UiHelper.sp(UiHelper.scaled(4.5f)),
                    fontFamily = AppFonts.family("regular"),
                    lineHeight = TextMetrics.lineHeight(4.5f)
                )

                Spacer(modifier = Modifier.height(UiHelper.scaled(3f)))

                if (!item?.imageUrl.isNullOrEmpty() && item?.imageUrl != "null") {
                    // Check if image is loaded
                    if (painter.state is AsyncImagePainter.State.Success) {
                        // Portrait images are height-limited, others fill the width
                        val intrinsicSize = painter.intrinsicSize
                        // Unspecified means the painter reports no intrinsic size, and such an
                        // image counts as landscape. Only a strictly taller image is portrait:
                        // 600x900 is portrait, while 900x600 and 800x800 both take the full-width
                        // branch.
                        val isPortrait = intrinsicSize != Size.Unspecified &&
                            intrinsicSize.height > intrinsicSize.width
                        // With contentDescription set to null, accessibility services treat the
                        // picture as decorative. The base modifier chosen below is handed to
                        // ModifierUtils.ratio together with 1.5f.
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = ModifierUtils.ratio(
                                1.5f,
                                if (isPortrait) {
                                    // Portrait images are capped at scaledHeight(50f), and
                                    // ContentScale.Fit keeps the whole image inside that bound
                                    // without cropping, so a tall picture cannot push the buttons
                                    // off the card.
                                    Modifier.heightIn(max = UiHelper.scaledHeight(50f))
                                } else {
                                    // Other images take the card's full width, and
                                    // ContentScale.FillWidth scales each one to that width while
                                    // keeping its aspect ratio.
                                    Modifier.fillMaxWidth()
                                }
                            ),
                            contentScale = if (isPortrait) ContentScale.Fit else ContentScale.FillWidth
                        )
                    }
                }

                Spacer(modifier = Modifier.height(UiHelper.scaled(6f)))

                Row(
                    modifier = Modifier,
                    content = {
                        OutlinedButton(
                            colors = ButtonDefaults.outlinedButtonColors(
                                containerColor = ComposableCache.localColors.current.closeButtonBackground
                            ),
                            border = BorderStroke(UiHelper.scaled(0.1f), ButtonBorderColor),
                            shape = RoundedCornerShape(UiHelper.scaled(4.75f)),
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            onClick = { App.instance.state.popBackStack() },
                            content = DialogButtons.CloseButtonContent
                        )

                        Spacer(modifier = Modifier.width(UiHelper.scaled(6f)))

                        OutlinedButton(
                            colors = ButtonDefaults.buttonColors(
                                containerColor = ComposableCache.localColors.current.showButtonBackground
                            ),
                            border = BorderStroke(0.dp, Color.Transparent),
                            shape = RoundedCornerShape(UiHelper.scaled(4.75f)),
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            onClick = remember(token, item, viewModel) {
                                // The remember keys make recomposition reuse one callback instance
                                // and build a new one only when token, item or viewModel changes,
                                // so a click never uses a stale token or item.
                                MultiActionCallback(token, item, viewModel)
                            },
                            content = DialogButtons.ShowButtonContent
                        )
                    }
                )
            }
        )
    }
}
