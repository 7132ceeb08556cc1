/*
 * Shows a full-height search filter sheet whose controls read and write state kept on
 * SearchViewModel2, plus start and end date dialogs opened from that sheet. The sheet is composed
 * only while the view model's isDateExpanded flag is true. Chip taps, the all-dates checkbox and
 * picked dates all write straight back to view-model state, and the apply button calls
 * applyFilters. The two dialogs are gated by local flags and composed after the sheet's block, not
 * inside it. Dismissing the sheet starts a coroutine in resetSheetState that animates the sheet
 * away before it clears the flags.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.common.endDatePickerTitle
import app.common.startDatePickerTitle
import palette.DividerColor
import app.ui.theme.LocalThemeColors
import app.ui.theme.appFontFamily
import app.util.DateFormatter
import com.brivotor.core.R
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.rememberDatePickerStateOf
import com.brivotor.core.util.scaledDp
import kotlinx.coroutines.launch

/**
 * Wraps a DatePicker in a dialog. OK passes the state's selectedDateMillis, which is null when no
 * day is selected, so callers must supply their own fallback. Cancel and an outside tap both call
 * onDismiss. Neither button closes the dialog itself: the caller must clear whatever flag keeps
 * this composable in composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showDateSelectionSheet(datePickerState: DatePickerState, onDateSelected: (Long?) -> Unit, onDismiss: () -> Unit, title: String) {
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onDateSelected(datePickerState.selectedDateMillis)
                },
                modifier = Modifier
            ) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) { Text(stringResource(android.R.string.cancel)) }
        }
    ) {
        // The picker both reads and writes datePickerState, so the value OK reports is whatever
        // day the user last tapped. If no day was tapped, it is the state's initial selection.
        DatePicker(
            state = datePickerState,
            title = { Text(title, modifier = Modifier.padding(scaledDp(4f))) }
        )
    }
}


/**
 * Builds the sheet and both date dialogs from view-model state plus two local flags. Recomposes
 * whenever any of the view-model state values it reads changes.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun SearchFilteringBottomSheet(viewModel: SearchViewModel2) {
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true opens the sheet straight to full height with no half-open stop.
    // hide() in resetSheetState therefore always animates from expanded to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // These flags are local to this composable and survive recomposition through remember. Each
    // one keeps its date dialog composed until that dialog's confirm or dismiss callback sets it
    // back to false.
    var showStartDatePicker by remember { mutableStateOf(false) }
    var showEndDatePicker by remember { mutableStateOf(false) }

    // Reading through a delegate subscribes this composable to isDateExpanded. A write to that
    // flag from anywhere adds or removes the whole sheet on the next recomposition.
    val isDateExpanded by viewModel.isDateExpanded

    if (isDateExpanded) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch { resetSheetState(sheetState, viewModel) }
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = scaledDp(4f), topEnd = scaledDp(4f)),
            containerColor = LocalThemeColors.current.sheetBackground,
            dragHandle = { BottomSheetDefaults.DragHandle() },
            properties = ModalBottomSheetDefaults.properties
        ) {
            Column(modifier = Modifier.navigationBarsPadding()) {
                Text(
                    stringResource(R.string.search_filter),
                    modifier = Modifier.align(Alignment.Start).padding(scaledDp(4f)),
                    color = LocalThemeColors.current.textPrimary,
                    fontSize = dpToSp(scaledDp(5.5f)),
                    fontFamily = appFontFamily("bold"),
                    textAlign = TextAlign.Center
                )

                // Search Type Section
                Text(
                    stringResource(R.string.search_sheet_searchtype),
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = scaledDp(4f), end = scaledDp(4f), bottom = scaledDp(4f)),
                    color = LocalThemeColors.current.textPrimary,
                    fontSize = dpToSp(scaledDp(4f)),
                    fontFamily = appFontFamily("regular"),
                    textAlign = TextAlign.Center
                )
                FlowRow(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = scaledDp(4f)),
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(4f), Alignment.Start),
                    verticalArrangement = Arrangement.spacedBy(scaledDp(3f))
                ) {
                    // Draws one chip per entry in searchTypes. A chip shows as selected when its
                    // string equals selectedSearchType, so a stored value that matches no entry
                    // highlights nothing, and duplicate entries would both highlight. A tap
                    // overwrites the selection and never clears it, so tapping the selected chip
                    // again keeps it selected.
                    viewModel.searchTypes.forEach { type ->
                        FilterChip(
                            selected = viewModel.selectedSearchType.value == type,
                            onClick = {
                                viewModel.selectedSearchType.value = type
                            },
                            label = { Text(type, fontFamily = appFontFamily("regular")) }
                        )
                    }
                }
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = scaledDp(4f), top = scaledDp(6f), end = scaledDp(4f)),
                    thickness = scaledDp(0.25f),
                    color = DividerColor
                )

                // Date Selection
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = scaledDp(4f), top = scaledDp(6f), end = scaledDp(4f), bottom = scaledDp(3f)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.search_sheet_date),
                        color = LocalThemeColors.current.textPrimary,
                        fontSize = dpToSp(scaledDp(4f)),
                        fontFamily = appFontFamily("regular"),
                        textAlign = TextAlign.Center
                    )
                    Row {
                        // Both date buttons below use the negation of isAllDates for enabled, so
                        // checking this box disables them. The stored start and end values are
                        // left unchanged.
                        Checkbox(
                            checked = viewModel.isAllDates.value,
                            onCheckedChange = { viewModel.isAllDates.value = it },
                            modifier = Modifier.size(scaledDp(5f)).padding(end = scaledDp(3f)),
                            colors = CheckboxColors(
                                checkedCheckmarkColor = LocalThemeColors.current.checkboxChecked,
                                uncheckedCheckmarkColor = Color.Transparent,
                                checkedBoxColor = Color.Transparent,
                                uncheckedBoxColor = Color.Transparent,
                                disabledCheckedBoxColor = Color.Transparent,
                                disabledUncheckedBoxColor = Color.Transparent,
                                disabledIndeterminateBoxColor = Color.Transparent,
                                checkedBorderColor = LocalThemeColors.current.checkboxChecked,
                                uncheckedBorderColor = LocalThemeColors.current.checkboxUnchecked,
                                disabledBorderColor = Color.Transparent,
                                disabledUncheckedBorderColor = Color.Transparent,
                                disabledIndeterminateBorderColor = Color.Transparent
                            )
                        )
                        Text(
                            stringResource(R.string.search_sheet_all),
                            color = LocalThemeColors.current.textPrimary,
                            fontSize = dpToSp(scaledDp(4f)),
                            fontFamily = appFontFamily("regular"),
                            textAlign = TextAlign.Start
                        )
                    }
                }

                // The height is fixed at 85.75 scaled units. The two columns have equal weight, so
                // they split the width left after the 2.75 spacing evenly.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scaledDp(85.75f))
                        .padding(horizontal = scaledDp(4f), vertical = scaledDp(3f)),
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(2.75f), Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(0.5f),
                        verticalArrangement = Arrangement.spacedBy(scaledDp(3f)),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            stringResource(R.string.search_sheet_start_date),
                            color = LocalThemeColors.current.textPrimary,
                            fontSize = dpToSp(scaledDp(4f)),
                            fontFamily = appFontFamily("regular"),
                            textAlign = TextAlign.Start
                        )
                        // The label is the raw startDate string. The start dialog below parses
                        // this same string back to millis to seed its picker.
                        Button(
                            onClick = { showStartDatePicker = true },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !viewModel.isAllDates.value,
                            shape = RoundedCornerShape(scaledDp(1.5f)),
                            colors = ButtonDefaults.buttonColors(containerColor = LocalThemeColors.current.dateButtonBackground),
                            contentPadding = PaddingValues(horizontal = scaledDp(3f), vertical = scaledDp(3f))
                        ) {
                            Text(viewModel.startDate.value, fontFamily = appFontFamily("regular"))
                        }
                    }
                    Column(
                        modifier = Modifier.weight(0.5f),
                        verticalArrangement = Arrangement.spacedBy(scaledDp(3f)),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            stringResource(R.string.search_sheet_end_date),
                            color = LocalThemeColors.current.textPrimary,
                            fontSize = dpToSp(scaledDp(4f)),
                            fontFamily = appFontFamily("regular"),
                            textAlign = TextAlign.Start
                        )
                        // The label comes from startDateText. The end dialog below seeds its
                        // picker by parsing that same value, so the label and the initial picker
                        // date always share one source.
                        Button(
                            onClick = { showEndDatePicker = true },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !viewModel.isAllDates.value,
                            shape = RoundedCornerShape(scaledDp(1.5f)),
                            colors = ButtonDefaults.buttonColors(containerColor = LocalThemeColors.current.dateButtonBackground),
                            contentPadding = PaddingValues(horizontal = scaledDp(3f), vertical = scaledDp(3f))
                        ) {
                            Text(viewModel.startDateText.value, fontFamily = appFontFamily("regular"))
                        }
                    }
                }

                // The only call here is applyFilters. Nothing in this handler clears
                // isDateExpanded, so the sheet stays open unless applyFilters changes that flag.
                Button(
                    onClick = { viewModel.applyFilters() },
                    modifier = Modifier.fillMaxWidth().padding(scaledDp(4f)),
                    shape = RoundedCornerShape(scaledDp(4.5f)),
                    colors = ButtonDefaults.buttonColors(containerColor = LocalThemeColors.current.primaryButton)
                ) {
                    Text(stringResource(R.string.search_sheet_apply), fontFamily = appFontFamily("bold"))
                }
            }
        }
    }

    // This block sits outside the isDateExpanded check, so it is composed whenever the local flag
    // is true, independent of the sheet. On each recomposition while it is shown, startMillis is
    // recomputed from the current startDate text. If OK is pressed with no selection, that parsed
    // value is passed on instead. For example, when the text parses to X and nothing is tapped,
    // onStartDateSelected receives X. The flag is cleared only after the view model is told, so
    // the dialog closes on the same recomposition that shows the new date.
    if (showStartDatePicker) {
        val startMillis = DateFormatter.parseToMillis(viewModel.startDate.value)
        val datePickerState = rememberDatePickerStateOf(startMillis)
        showDateSelectionSheet(
            datePickerState,
            onDateSelected = { selectedMillis ->
                viewModel.onStartDateSelected(selectedMillis ?: startMillis)
                showStartDatePicker = false
            },
            onDismiss = { showStartDatePicker = false },
            title = startDatePickerTitle
        )
    }

    // Mirrors the start dialog, but seeds from and falls back to the value parsed from
    // startDateText. Confirming with no tapped day therefore passes that parsed value to
    // onEndDateSelected.
    if (showEndDatePicker) {
        val endMillis = DateFormatter.parseToMillis(viewModel.startDateText.value)
        val datePickerState = rememberDatePickerStateOf(endMillis)
        showDateSelectionSheet(
            datePickerState,
            onDateSelected = { selectedMillis ->
                viewModel.onEndDateSelected(selectedMillis ?: endMillis)
                showEndDatePicker = false
            },
            onDismiss = { showEndDatePicker = false },
            title = endDatePickerTitle
        )
    }
}

// Hides the sheet first, then clears the flags that keep it open.
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun resetSheetState(
    sheetState: SheetState,
    viewModel: SearchViewModel2,
) {
    // hide() suspends until the slide-out animation completes. Only then does clearing
    // isDateExpanded drop the ModalBottomSheet from composition. Clearing the flag first would
    // remove the sheet at once with no animation. isAdvanced is reset too, so whatever reads it
    // sees the filter mode closed after the sheet is dismissed.
    sheetState.hide()
    viewModel.isDateExpanded.value = false
    viewModel.isAdvanced.value = false
}
