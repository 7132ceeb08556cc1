/*
 * Builds the body of an exposed dropdown for picking a live-score group. The anchor row shows
 * LiveScoreViewModel.selectedGroup, and the menu lists the given options. Choosing an item writes
 * it back to selectedGroup and closes the menu through the shared expanded state. The caller owns
 * that expanded state, and it must call this inside an ExposedDropdownMenuBox so that menuAnchor
 * and ExposedDropdownMenu are available.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.home.viewmodel.LiveScoreViewModel
import app.ui.theme.AppFonts
import app.ui.theme.LocalThemeColors
import com.brivotor.core.R
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.widthFractionToDp

/**
 * The anchor row shows the selected group with a down arrow. The menu below lists options, and
 * picking one makes it the selected group.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.DropdownMenuContent(
    expanded: MutableState<Boolean>,
    viewModel: LiveScoreViewModel,
    options: List<String>
) {
    // menuAnchor marks this row as the element the menu opens from and is positioned against.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor()
            .padding(horizontal = widthFractionToDp(0.025f), vertical = widthFractionToDp(0.0125f)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null selection shows an empty label. The arrow stays visible, so the row can still be
        // tapped.
        Text(
            text = viewModel.selectedGroup.value ?: "",
            color = LocalThemeColors.current.textColor,
            fontSize = dpToSp(widthFractionToDp(0.035f)),
            fontFamily = AppFonts.fontWeightFromName("bold"),
            overflow = TextOverflow.Visible,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(widthFractionToDp(0.0125f)))
        // The arrow is tinted with the theme text color, so it matches the label in either theme.
        Image(
            painter = painterResource(R.drawable.live_score_down),
            contentDescription = "",
            modifier = Modifier.size(widthFractionToDp(0.032f)),
            colorFilter = ColorFilter.tint(LocalThemeColors.current.textColor)
        )
    }
    // Visibility follows the caller's expanded state. A dismiss request flips that state. Picking
    // an option sets the selection and then sets expanded to false, so the menu closes after each
    // choice. An empty options list opens a menu with no items.
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = !expanded.value },
        modifier = Modifier
            .width(widthFractionToDp(0.4f))
            .background(LocalThemeColors.current.menuBackground, RectangleShape)
    ) {
        // Seçenekleri listelemek için döngü
        options.forEach { option ->
            DropdownMenuItem(
                text = { Text(text = option) },
                onClick = {
                    viewModel.selectedGroup.value = option
                    expanded.value = false
                }
            )
        }
    }
}
