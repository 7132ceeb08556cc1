/*
 * Shows a privacy consent popup whose form is chosen from the app settings. showConsentPopup reads
 * the gdprkvkk settings and, when either notice is active, hands a lambda to consentScreen, which
 * calls it with true when the country list is non-empty. That flag, together with which notice is
 * active, picks gdprPopup or kvkkPopup. gdprPopup either defers to Google's User Messaging
 * Platform through requestConsentInfo or draws its own bottom sheet whose statistics and targeting
 * choices are saved to preferences. Both popups close by setting the caller's popupState to false,
 * and the Save button, the KVKK close icon and requestConsentInfo each record KVKK_IS_FIRST_SHOW
 * as false.
 */
package consent

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.brivotor.core.App
import com.brivotor.core.domain.model.GdprKvkk
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.getSettings
import com.brivotor.core.util.scaledDp
import app.ui.skeleton.ThemedSurface as AppSurface
import app.config2.getBrand as appType
import kotlinx.coroutines.CoroutineScope
import app.ui.modifier.noRippleClickable as appClickable
import palette.AccentColor
import palette.DividerColor
import palette.SettingsBoxColor
import com.brivotor.core.R
import app.menu.Prefs.getPreferences
import app.menu.Prefs.putPreference
import app.ui.theme.LocalAppColors
import app.ui.theme.appFontFamily
import ht.lineHeightForPercent as scaledLineHeight
import ui.screen.builder.CheckFromIpViewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Entry point for the popup. popupState is shared with the caller, who shows or hides the popup
 * through it; when it is null, the popup's close actions still write preferences but cannot hide
 * anything. onClickPopupExternal receives the popupExternal value when the link text is tapped.
 */
@Composable
fun showConsentPopup(
    popupState: MutableState<Boolean>? = null,
    onClickPopupExternal: (String) -> Unit
) {
    // Settings are read again on every recomposition, so a settings change shows up the next time
    // this recomposes.
    val gdprKvkk = getSettings().gdprkvkk
    val hasGdpr = gdprKvkk.gdpr.isActive
    val hasKvkk = gdprKvkk.kvkk.isActive

    // With neither notice active, nothing is composed, not even the themed surface from
    // consentScreen.
    if (hasGdpr || hasKvkk) {
        // Routing example: countryList "" gives isGdpr false, so kvkkPopup shows if KVKK is
        // active. A non-empty list with GDPR inactive and KVKK active matches neither branch, so
        // the surface is drawn with no popup.
        consentScreen { isGdpr ->
            if (isGdpr && hasGdpr) {
                gdprPopup(
                    kvkk = gdprKvkk,
                    popupState = popupState,
                    onClickPopupExternal = onClickPopupExternal
                )
            } else if (!isGdpr && hasKvkk) {
                kvkkPopup(
                    kvkk = gdprKvkk,
                    popupState = popupState,
                    onClickPopupExternal = onClickPopupExternal
                )
            }
        }
    }
}

/**
 * Shows the GDPR consent. When isGoogleGdpr is set, the Google consent flow replaces the whole
 * custom sheet. Otherwise it draws a bottom sheet with a title, a description, a link, a
 * collapsible settings panel and a Save button that persists the choices.
 */
@Composable
fun gdprPopup(
    kvkk: GdprKvkk,
    popupState: MutableState<Boolean>?,
    onClickPopupExternal: (String) -> Unit
) {
    val isGoogleGdpr = kvkk.gdpr.isGoogleGdpr
    val gdprTitle = kvkk.gdpr.title
    val gdprDescription = kvkk.gdpr.description
    val popupTitle = kvkk.popupTitle
    val popupExternal = kvkk.popupExternal
    // Remembered, so it survives recomposition. The settings panel starts collapsed each time the
    // popup enters composition.
    val isSettingsVisible = remember { mutableStateOf(false) }

    if (isGoogleGdpr) {
        // requestConsentInfo is composable and not wrapped in an effect, so its preference writes
        // and consent request run again on every recomposition of this branch.
        requestConsentInfo()
    } else {
        // The full-screen box uses a half-transparent black scrim and pins the sheet to the bottom
        // edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f), RectangleShape),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColors.current.backgroundColor, RectangleShape)
                    .padding(scaledDp(3.0f))
            ) {
                Row {
                    Text(
                        text = gdprTitle,
                        modifier = Modifier.wrapContentWidth(),
                        color = LocalAppColors.current.textColor,
                        fontSize = dpToSp(scaledDp(3.75f)),
                        fontFamily = appFontFamily("bold"),
                        lineHeight = scaledLineHeight(3.75f)
                    )
                    // The weighted spacer takes all free width, which pushes the close icon to the
                    // right edge whatever the title's length.
                    Spacer(modifier = Modifier.weight(1f))
                    // This close icon only hides the popup. Unlike Save, it writes neither the
                    // choices nor KVKK_IS_FIRST_SHOW.
                    Icon(
                        painter = painterResource(R.drawable.svg_kvkk_exit_icon),
                        contentDescription = "Kapat",
                        modifier = Modifier
                            .width(scaledDp(3.5f))
                            .height(scaledDp(3.5f))
                            .appClickable { popupState?.value = false },
                        tint = LocalAppColors.current.textColor
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.padding(top = scaledDp(1.5f), bottom = scaledDp(1.75f)),
                    thickness = scaledDp(0.25f),
                    color = DividerColor
                )
                Text(
                    text = gdprDescription,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColors.current.textColor,
                    fontSize = dpToSp(scaledDp(3.5f)),
                    fontFamily = appFontFamily("regular"),
                    lineHeight = scaledLineHeight(3.5f)
                )
                // The link forwards popupExternal unchanged. What it opens is up to the caller.
                Text(
                    text = popupTitle,
                    modifier = Modifier.appClickable { onClickPopupExternal(popupExternal) },
                    color = LocalAppColors.current.textColor,
                    fontSize = dpToSp(scaledDp(3.3f)),
                    fontFamily = appFontFamily("bold"),
                    lineHeight = scaledLineHeight(3.3f),
                    style = TextStyle(textDecoration = TextDecoration.Underline)
                )
                Spacer(modifier = Modifier.height(scaledDp(5.0f)))
                // The whole row, label and arrow, is the tap target for expanding or collapsing
                // the settings panel.
                Row(
                    modifier = Modifier.appClickable { isSettingsVisible.value = !isSettingsVisible.value },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.settings_txt),
                        color = AccentColor,
                        fontSize = dpToSp(scaledDp(3.3f)),
                        fontFamily = appFontFamily("bold"),
                        lineHeight = scaledLineHeight(3.3f)
                    )
                    // The arrow points up while the panel is open and down while it is closed.
                    val expandedIcon = Icons.Filled.KeyboardArrowUp
                    val collapsedIcon = Icons.Filled.KeyboardArrowDown
                    Icon(
                        imageVector = if (isSettingsVisible.value) expandedIcon else collapsedIcon,
                        contentDescription = "",
                        tint = LocalAppColors.current.textColor
                    )
                }

                // Consent choices, preloaded from the stored preferences
                val statsActive = remember {
                    // This is read once, when the state is first remembered. A missing key
                    // defaults to false, so both boxes start unchecked on first use. The file is
                    // named "sp_" followed by the brand's name. Both states are declared outside
                    // the visibility check, so collapsing the panel keeps unsaved ticks.
                    val preferences = App.instance.getSharedPreferences("sp_" + appType().name, Context.MODE_PRIVATE)
                    mutableStateOf(preferences.getBoolean("KVKK_STATS_IS_ACTIVE", false))
                }
                val targetingActive = remember {
                    // This is the same lookup as for statistics, with its own key and the same
                    // false default.
                    val preferences = App.instance.getSharedPreferences("sp_" + appType().name, Context.MODE_PRIVATE)
                    mutableStateOf(preferences.getBoolean("KVKK_TARGETING_IS_ACTIVE", false))
                }

                // The panel is composed only while expanded. Hiding it removes the checkboxes but
                // leaves their remembered values alone.
                if (isSettingsVisible.value) {
                    Spacer(modifier = Modifier.height(scaledDp(2.5f)))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(SettingsBoxColor, RoundedCornerShape(scaledDp(1.5f)))
                            .padding(scaledDp(1.5f)),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Each option row has weight 1f, so the two options split the box width
                        // equally.
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Ticking changes only the in-memory state. Nothing is stored until
                            // Save is pressed.
                            Checkbox(
                                checked = statsActive.value,
                                onCheckedChange = { statsActive.value = it },
                                colors = CheckboxDefaults.colors(
                                    checkedColor = LocalAppColors.current.textColor,
                                    uncheckedColor = AccentColor
                                )
                            )
                            Text(
                                text = stringResource(R.string.stats),
                                color = LocalAppColors.current.textColor,
                                fontSize = dpToSp(scaledDp(3.3f)),
                                fontFamily = appFontFamily("regular"),
                                lineHeight = scaledLineHeight(3.3f)
                            )
                        }
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Checkbox(
                                checked = targetingActive.value,
                                onCheckedChange = { targetingActive.value = it },
                                colors = CheckboxDefaults.colors(
                                    checkedColor = LocalAppColors.current.textColor,
                                    uncheckedColor = AccentColor
                                )
                            )
                            Text(
                                text = stringResource(R.string.targeting),
                                color = LocalAppColors.current.textColor,
                                fontSize = dpToSp(scaledDp(3.3f)),
                                fontFamily = appFontFamily("regular"),
                                lineHeight = scaledLineHeight(3.3f)
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(scaledDp(2.5f)))
                // Save persists both choices, and that the popup was shown, before closing. The
                // popup closes only when popupState is non-null.
                Button(
                    onClick = {
                        putPreference("KVKK_STATS_IS_ACTIVE", statsActive.value, getPreferences())
                        putPreference("KVKK_TARGETING_IS_ACTIVE", targetingActive.value, getPreferences())
                        putPreference("KVKK_IS_FIRST_SHOW", false, getPreferences())
                        popupState?.value = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(scaledDp(1.5f)),
                    colors = ButtonDefaults.buttonColors(containerColor = AccentColor)
                ) {
                    // The button label is a fixed string, not a string resource like the settings
                    // labels.
                    Text(text = "Kaydet")
                }
            }
        }
    }
}

/**
 * Shows the KVKK notice. It has the same sheet layout as gdprPopup but no settings or Save button,
 * so the user can only read it, follow the link or close it.
 */
@Composable
fun kvkkPopup(
    kvkk: GdprKvkk,
    popupState: MutableState<Boolean>?,
    onClickPopupExternal: (String) -> Unit
) {
    val kvkkTitle = kvkk.kvkk.title
    val kvkkDescription = kvkk.kvkk.description
    val popupTitle = kvkk.popupTitle
    val popupExternal = kvkk.popupExternal

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f), RectangleShape),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.backgroundColor, RectangleShape)
                .padding(scaledDp(3.0f))
        ) {
            Row {
                Text(
                    text = kvkkTitle,
                    modifier = Modifier.wrapContentWidth(),
                    color = LocalAppColors.current.textColor,
                    fontSize = dpToSp(scaledDp(3.75f)),
                    fontFamily = appFontFamily("bold"),
                    lineHeight = scaledLineHeight(3.75f)
                )
                Spacer(modifier = Modifier.weight(1f))
                // The close icon is the only way out of this popup. Closing it counts as having
                // seen the notice.
                Icon(
                    painter = painterResource(R.drawable.svg_kvkk_exit_icon),
                    contentDescription = "Kapat",
                    modifier = Modifier
                        .width(scaledDp(3.5f))
                        .height(scaledDp(3.5f))
                        .appClickable {
                            // The notice has been read: it is not shown again at start.
                            putPreference("KVKK_IS_FIRST_SHOW", false, getPreferences())
                            // With a null popupState, the preference is still written but the
                            // popup stays on screen.
                            popupState?.value = false
                        },
                    tint = LocalAppColors.current.textColor
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(top = scaledDp(1.5f), bottom = scaledDp(1.75f)),
                thickness = scaledDp(0.25f),
                color = DividerColor
            )
            Text(
                text = kvkkDescription,
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColors.current.textColor,
                fontSize = dpToSp(scaledDp(3.5f)),
                fontFamily = appFontFamily("regular"),
                lineHeight = scaledLineHeight(3.5f)
            )
            // The link text works as in gdprPopup: the tap passes popupExternal to the caller's
            // handler.
            Text(
                text = popupTitle,
                modifier = Modifier.appClickable { onClickPopupExternal(popupExternal) },
                color = LocalAppColors.current.textColor,
                fontSize = dpToSp(scaledDp(3.3f)),
                fontFamily = appFontFamily("bold"),
                lineHeight = scaledLineHeight(3.3f),
                style = TextStyle(textDecoration = TextDecoration.Underline)
            )
            Spacer(modifier = Modifier.height(scaledDp(5.0f)))
        }
    }
}

/**
 * Wraps the chosen popup in the themed surface and decides between GDPR and KVKK. The view model
 * comes from Hilt, scoped to the nearest ViewModelStoreOwner, and the coroutine scope is tied to
 * this composition. Both are passed down to ConsentScreenContent.
 */
@Composable
fun consentScreen(content: @Composable (Boolean) -> Unit) {
    // countryList is a String. Only whether it is empty matters below, not what it contains.
    val countryList = getSettings().gdprkvkk.countryList
    val viewModel: CheckFromIpViewModel = hiltViewModel()
    val scope = rememberCoroutineScope()

    AppSurface {
        ConsentScreenContent(
            viewModel = viewModel,
            scope = scope,
            content = content,
            countryList = countryList
        )
    }
}

@Composable
private fun ConsentScreenContent(
    viewModel: CheckFromIpViewModel,
    scope: CoroutineScope,
    content: @Composable (Boolean) -> Unit,
    countryList: String
) {
    // Example: countryList "" gives false, which selects the KVKK branch. Any non-empty text, even
    // a single character, gives true, which selects the GDPR branch.
    content(countryList.isNotEmpty())
}

/**
 * Hands GDPR consent to Google's User Messaging Platform. It first stores fixed choices
 * (statistics on, targeting off, first show done) and then asks the platform to refresh consent
 * status and show its form if one is needed. It draws no UI of its own.
 */
@Composable
fun requestConsentInfo() {
    // The parameters are built with defaults, so no debug geography or age flags are set.
    val params = ConsentRequestParameters.Builder().build()
    val context = LocalContext.current

    // Update preferences
    putPreference("KVKK_STATS_IS_ACTIVE", true, getPreferences())
    putPreference("KVKK_TARGETING_IS_ACTIVE", false, getPreferences())
    putPreference("KVKK_IS_FIRST_SHOW", false, getPreferences())

    // getConsentInformation returns the consent status held for this app, which may have been
    // stored in an earlier session.
    val consentInfo = UserMessagingPlatform.getConsentInformation(context)

    // Resolve Activity context
    var currentContext: Context? = context
    // The composition context may be a wrapper, such as a themed one, around the activity. Each
    // step unwraps one baseContext, and the loop stops at the first ComponentActivity or at a
    // context that is not a wrapper.
    while (currentContext !is ComponentActivity && currentContext is ContextWrapper) {
        currentContext = currentContext.baseContext
    }
    // When no activity is found, this is null and no consent request is made, but the preferences
    // above have already been written.
    val activity = currentContext as? ComponentActivity

    activity?.let { componentActivity ->
        val failureListener = remember { ConsentInformation.OnConsentInfoUpdateFailureListener { } }
        // On a successful update, loadAndShowConsentFormIfRequired shows the platform's form only
        // when the platform reports that one is required. Its dismissal callback is empty.
        consentInfo.requestConsentInfoUpdate(
            componentActivity,
            params,
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(componentActivity) { } },
            failureListener
        )
    }

    // The request above completes asynchronously, so this check sees the status as it stood before
    // that update arrives.
    if (consentInfo.canRequestAds()) {
        AtomicBoolean(false).getAndSet(true)
    }
}
