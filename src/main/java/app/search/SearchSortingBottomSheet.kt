/*
 * Shows a modal bottom sheet where the user picks one sort option from the view model and then
 * applies it. The view model holds all of the sheet's state: whether it is open, the list of
 * options and the chosen option. The sheet only reads and writes that state. Tapping a row writes
 * selectedSort, the button calls applySorting, and dismissing clears the expansion flags. Apart
 * from storing a choice in selectedSort, the sheet does nothing with it.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.brivotor.core.R
import app.ui.theme.LocalAppColors
import app.ui.theme.appFontFamily
import com.brivotor.core.util.UiHelper
import kotlinx.coroutines.launch

/**
 * Whether anything is shown is decided inside, from isTypeExpanded, so calling this while that
 * flag is false draws nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchSortingBottomSheet(viewModel: SearchViewModel2) {
    // The scope is needed because sheetState.hide() suspends and onDismissRequest is a plain
    // callback that cannot call it directly.
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partly expanded state means the sheet moves only between fully expanded and
    // hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Setting isTypeExpanded to false removes the whole ModalBottomSheet from composition, which
    // is how the sheet finally goes away.
    if (viewModel.isTypeExpanded.value) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // hide() suspends until the hide animation ends, so the flags below change
                    // only afterwards; clearing them first would drop the sheet from composition
                    // mid-animation.
                    sheetState.hide()
                    viewModel.isTypeExpanded.value = false
                    // isSortExpanded is reset as well, so both flags read false after any
                    // dismissal.
                    viewModel.isSortExpanded.value = false
                }
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = UiHelper.dpToPx(4f), topEnd = UiHelper.dpToPx(4f)),
            containerColor = LocalAppColors.current.sheetBackground,
            dragHandle = {},
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = UiHelper.dpToPx(4f))
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.search_sorting),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(UiHelper.dpToPx(4f)),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = UiHelper.dpToSp(UiHelper.dpToPx(5.5f)),
                    fontFamily = appFontFamily("bold"),
                    textAlign = TextAlign.Center
                )

                // Each option is a pair of its label and the sort it sends. Selection compares the
                // whole pair, so equal pairs would both show as selected.
                viewModel.sortOptions.forEach { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = option == viewModel.selectedSort.value,
                                onClick = {
                                    viewModel.selectedSort.value = option
                                }
                            )
                            .align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(3f), Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The Row's selectable modifier and this RadioButton write the same
                        // option, so tapping the label area or the button itself selects the same
                        // entry.
                        RadioButton(
                            selected = option == viewModel.selectedSort.value,
                            onClick = {
                                viewModel.selectedSort.value = option
                            },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = LocalAppColors.current.radioSelected,
                                unselectedColor = LocalAppColors.current.radioUnselected
                            )
                        )
                        
                        // Only the first element of the pair is shown as the label; the second is
                        // never displayed.
                        Text(
                            text = option.first,
                            color = LocalAppColors.current.textPrimary,
                            fontSize = UiHelper.dpToSp(UiHelper.dpToPx(4f)),
                            fontFamily = appFontFamily("regular"),
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The button only calls applySorting and does not change either expansion flag, so
                // within this code the sheet closes only through onDismissRequest.
                Button(
                    onClick = { viewModel.applySorting() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(UiHelper.dpToPx(4f)),
                    shape = RoundedCornerShape(UiHelper.dpToPx(4.5f)),
                    colors = ButtonDefaults.buttonColors(containerColor = LocalAppColors.current.buttonBackground)
                ) {
                    Text(text = stringResource(R.string.search_apply))
                }
            }
        }
    }
}
