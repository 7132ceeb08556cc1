/*
 * Builds a gated developer settings dialog in Jetpack Compose and reads its starting values from
 * the brand-named shared preferences file. SettingsPanel keeps all its state in remembered
 * MutableState objects and shows the dialog only while the caller's showDialog flag is true; every
 * close path sets that flag to false. A code step must be passed first. After it the user can pick
 * a server mode, toggle flags, copy a token or look up a link. The first two checkboxes are
 * written to preferences as soon as they change, while the mode is written only on Save, which
 * then triggers a restart; readPreference supplies the initial values by dispatching on the
 * reified type.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import ui.screen.builder.NewsExternalFromUrlViewModel as LookupViewModel
import app.ui.theme.appFontFamily
import com.brivotor.core.R
import com.brivotor.core.App
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.dpToSp as scaledSp
import cp.AppColors
import app.config2.getBrand
import app.ui.skeleton.ThemedSurface as ContentSurface
import app.menu.Prefs
import app.ui.ToggleOrCopyAction
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.util.handleClickItem
import com.brivotor.core.util.showMessage
import common.RemoteSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun SettingsPanel(showDialog: MutableState<Boolean>) {
    // Captured here so the Save handler, which runs outside composition, can open shared
    // preferences and pass a context to the restart coroutine.
    val context = LocalContext.current
    // showInput starts true, so the code field is shown before any settings. OK moves on only for
    // the development panel's code from the first config, and Cancel closes the dialog without
    // revealing them.
    val inputText = remember { mutableStateOf("") }
    val showInput = remember { mutableStateOf(true) }
    // The list order is the order of the radio buttons. A stored APP_MODE that is not in this list
    // leaves no button selected.
    val modes = listOf("Prod", "QA", "Test", "Staging")
    // Each remember block reads its preference once, on the first composition of SettingsPanel,
    // and does not re-read later changes on disk. These states live outside the Dialog, so they
    // keep their values across closing and reopening while SettingsPanel stays composed: an
    // unlocked panel opens again without the code step, and an unsaved mode choice stays selected.
    val selectedMode = remember { mutableStateOf(readPreference("APP_MODE", "Prod")) }
    val adsActive = remember { mutableStateOf(readPreference("SETTINGS_ADS_IS_ACTIVE", true)) }
    val imageSizeActive = remember { mutableStateOf(readPreference("SETTINGS_IMAGE_SIZE_IS_ACTIVE", false)) }
    val devModeActive = remember { mutableStateOf(readPreference("SETTINGS_DEV_MODE_IS_ACTIVE", false)) }
    // queryText and showResult drive the lookup row at the bottom. Text is typed first, then Go
    // sets showResult, which composes the results.
    val queryText = remember { mutableStateOf("") }
    val showResult = remember { mutableStateOf(false) }
    // Nothing is composed while the flag is false. onDismissRequest fires only on back press,
    // because outside taps are disabled below.
    if (showDialog.value) {
        Dialog(
            onDismissRequest = { showDialog.value = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // With usePlatformDefaultWidth off, this box fills the whole window, so the
            // translucent black layer dims everything behind the centered white card.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                // Padding before and after the background gives both a transparent outer margin
                // and an inner margin inside the white card.
                Column(
                    modifier = Modifier
                        .padding(scaledDp(4f))
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(scaledDp(4f)),
                    verticalArrangement = Arrangement.spacedBy(scaledDp(2f))
                ) {
                    if (showInput.value) {
                        OutlinedTextField(
                            value = inputText.value,
                            onValueChange = { inputText.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle.Default.copy(fontSize = scaledSp(scaledDp(3.7f))),
                            label = { Text(text = "Code") },
                            singleLine = true
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(scaledDp(2.5f), Alignment.CenterHorizontally)
                        ) {
                            // The blank check means an empty or whitespace-only entry never
                            // unlocks, whatever the remote value is. A wrong code does nothing: no
                            // message is shown and the typed text stays.
                            Button(
                                onClick = { if (inputText.value.isNotBlank() && inputText.value == RemoteSettings.developmentPanelPassword) showInput.value = false },
                                shape = RoundedCornerShape(scaledDp(2f))
                            ) {
                                Text(text = "OK")
                            }
                            // Closes the dialog from the code step. inputText keeps its text for
                            // the next opening.
                            Button(
                                onClick = { showDialog.value = false },
                                shape = RoundedCornerShape(scaledDp(2f))
                            ) {
                                Text(text = "Cancel")
                            }
                        }
                    } else {
                        // Heading of the unlocked view. Everything in this branch is composed only
                        // after the code has been accepted.
                        Text(
                            text = stringResource(R.string.select_db),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            fontSize = scaledSp(scaledDp(4f)),
                            fontFamily = appFontFamily("bold")
                        )
                        // selectableGroup marks the rows as one single-choice group for
                        // accessibility services.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectableGroup(),
                            verticalArrangement = Arrangement.SpaceBetween
                        ) {
                            // The whole row is the selectable target, so the RadioButton gets
                            // onClick null and only mirrors the state. A tap changes selectedMode
                            // in memory only, and nothing is persisted until Save.
                            items(modes) { mode ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .selectable(
                                            selected = selectedMode.value == mode,
                                            onClick = { selectedMode.value = mode }
                                        ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    RadioButton(selected = selectedMode.value == mode, onClick = null)
                                    Text(text = mode)
                                }
                            }
                        }
                        Spacer(Modifier.height(scaledDp(1.1f)))
                        // Two halves of equal weight with a fixed gap between them. Each checkbox
                        // in this row writes its key through Prefs at once, whatever Save or
                        // Cancel later does.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                modifier = Modifier.weight(1f),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Drop the minimum touch size so the checkbox lines up with its label
                                CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                                    // Updates the local state first so the box redraws, then
                                    // persists the boolean under the same key that readPreference
                                    // loaded it from.
                                    Checkbox(
                                        checked = adsActive.value,
                                        onCheckedChange = {
                                            adsActive.value = it
                                            Prefs.putPreference("SETTINGS_ADS_IS_ACTIVE", it, Prefs.getPreferences())
                                        }
                                    )
                                }
                                Spacer(Modifier.width(1.dp))
                                Text(
                                    text = stringResource(R.string.show_ads),
                                    fontSize = scaledSp(scaledDp(3.7f)),
                                    fontFamily = appFontFamily("regular")
                                )
                            }
                            Spacer(Modifier.width(scaledDp(2f)))
                            Row(
                                modifier = Modifier.weight(1f),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                                    Checkbox(
                                        checked = devModeActive.value,
                                        onCheckedChange = {
                                            devModeActive.value = it
                                            Prefs.putPreference("SETTINGS_DEV_MODE_IS_ACTIVE", it, Prefs.getPreferences())
                                        }
                                    )
                                }
                                Spacer(Modifier.width(1.dp))
                                Text(
                                    text = stringResource(R.string.tracking_mode),
                                    fontSize = scaledSp(scaledDp(3.7f)),
                                    fontFamily = appFontFamily("regular")
                                )
                            }
                        }
                        Spacer(Modifier.height(scaledDp(0.8f)))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The lone weighted half takes the full row width.
                            Row(
                                modifier = Modifier.weight(1f),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                                    // Unlike the two checkboxes above, the change handling is
                                    // delegated to SettingsToggleHandler, which receives this
                                    // state object and the index 0.
                                    Checkbox(
                                        checked = imageSizeActive.value,
                                        onCheckedChange = SettingsToggleHandler(imageSizeActive, 0)
                                    )
                                }
                                Spacer(Modifier.width(1.dp))
                                Text(
                                    text = stringResource(R.string.show_image_size),
                                    fontSize = scaledSp(scaledDp(3.7f)),
                                    fontFamily = appFontFamily("regular")
                                )
                            }
                        }
                        Spacer(Modifier.height(scaledDp(0.8f)))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(scaledDp(2.5f), Alignment.CenterHorizontally)
                        ) {
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background. The dialog closes right after it, and the app
                            // restarts a second later on the chosen server.
                            Button(
                                onClick = {
                                    context.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
                                        .edit()
                                        .putString("APP_MODE", selectedMode.value)
                                        .apply()
                                    showDialog.value = false
                                    showMessage(selectedMode.value + " ortamına geçildi")
                                    CoroutineScope(Dispatchers.Main).launch { RestartAppCoroutine(context)() }
                                },
                                shape = RoundedCornerShape(scaledDp(2f))
                            ) {
                                Text(text = "Save")
                            }
                            // Closes without writing APP_MODE. Checkbox changes made through Prefs
                            // in this session are not undone.
                            Button(
                                onClick = { showDialog.value = false },
                                shape = RoundedCornerShape(scaledDp(2f))
                            ) {
                                Text(text = "Cancel")
                            }
                        }
                        // Copies the stored push token and closes the dialog.
                        Button(
                            onClick = ToggleOrCopyAction(showDialog, 4),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            shape = RoundedCornerShape(scaledDp(2f)),
                            content = SettingsButtons.CopyTokenButton
                        )
                        // The query field takes 70 percent of the row width and the Go column
                        // takes 30 percent.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(scaledDp(2f), Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            ContentSurface(
                                modifier = Modifier
                                    .weight(0.7f)
                                    .padding(scaledDp(1f))
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(AppColors.inputBackground)
                            ) {
                                // decorationBox hands the inner text field to NewsUrlHint, which
                                // is built from the same query state and wraps the field's
                                // drawing.
                                BasicTextField(
                                    value = queryText.value,
                                    onValueChange = { queryText.value = it },
                                    singleLine = true,
                                    decorationBox = { innerTextField -> NewsUrlHint(queryText)(innerTextField) }
                                )
                            }
                            Column(modifier = Modifier.weight(0.3f)) {
                                // The view model lookup and the search are composed only while a
                                // result is requested; clearing showResult removes this whole
                                // branch.
                                if (showResult.value) {
                                    // hiltViewModel returns the instance held by the current
                                    // ViewModelStoreOwner, so repeated Go taps reuse the same view
                                    // model and its last texts.
                                    val viewModel: LookupViewModel = hiltViewModel()
                                    // SideEffect runs after each applied composition of this
                                    // branch. The search therefore starts when the results first
                                    // appear and again on any later recomposition here, each time
                                    // with the query text current at that moment.
                                    SideEffect { viewModel.search(queryText.value) }
                                    ContentSurface {
                                        // Tapping the result opens its link and closes both the
                                        // result and the whole dialog.
                                        Text(
                                            text = viewModel.externalText.value,
                                            modifier = Modifier.clickable {
                                                handleClickItem(ClickItemData(external = viewModel.externalText.value))
                                                showResult.value = false
                                                showDialog.value = false
                                            }
                                        )
                                    }
                                    // Tapping the message only hides the results, leaving the
                                    // dialog open for another query.
                                    ContentSurface {
                                        Text(
                                            text = viewModel.messageText.value,
                                            modifier = Modifier.clickable { showResult.value = false }
                                        )
                                    }
                                }
                                // Blank queries are ignored. While results are already shown,
                                // another tap leaves showResult true, which by itself triggers no
                                // recomposition and so no new search.
                                Button(
                                    onClick = { if (queryText.value.isNotBlank()) showResult.value = true },
                                    modifier = Modifier.fillMaxWidth(),
                                    shape = RoundedCornerShape(scaledDp(2f)),
                                    contentPadding = PaddingValues(0.dp)
                                ) {
                                    Text(text = "Go")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// Reads a typed value from the flavor-specific shared preferences
private inline fun <reified T : Any> readPreference(key: String, default: T): T {
    // Uses the application instance instead of a Compose context, so it works outside composition.
    // Mode 0 equals Context.MODE_PRIVATE, and the file name matches the one the Save button
    // writes, so a saved APP_MODE is what the next read returns.
    val preferences: SharedPreferences =
        App.instance.getSharedPreferences("sp_" + getBrand().name, 0)
    // Dispatch is on the reified class. readPreference("APP_MODE", "Prod") takes the String branch
    // and returns the stored string or "Prod". A Boolean default such as true takes the getBoolean
    // branch. Any other type, such as a Double, throws UnsupportedOperationException.
    return when (T::class) {
        String::class -> preferences.getString(key, default as? String ?: "") as T
        Int::class -> preferences.getInt(key, default as? Int ?: -1) as T
        Boolean::class -> preferences.getBoolean(key, default as? Boolean ?: false) as T
        Float::class -> preferences.getFloat(key, default as? Float ?: -1.0f) as T
        Long::class -> preferences.getLong(key, default as? Long ?: -1L) as T
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}
