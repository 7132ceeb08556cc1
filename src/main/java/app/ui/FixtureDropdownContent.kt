/*
 * Fills an open dropdown with one item per fixture week from the view model's current fixture
 * data.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.home.viewmodel.LiveScoreViewModel

@Composable
fun ColumnScope.FixtureDropdownContent(
    viewModel: LiveScoreViewModel,
    expandedState: MutableState<Boolean>
) {
    val fixtureDataView = viewModel.fixtureDataView.value
    val fixture = fixtureDataView?.fixture
    // A null fixture list yields no items, and null entries or weeks are dropped. Repeated weeks
    // are not merged, so each one gets its own item.
    val list = fixture?.map { it?.week }?.filterNotNull()
    list?.forEach { week ->
        DropdownMenuItem(
            text = {
                TitleTextContent2(week)(currentComposer, 0)
            },
            onClick = {
                viewModel.fixtureWeek.value = week
                expandedState.value = false
            }
        )
    }
}
