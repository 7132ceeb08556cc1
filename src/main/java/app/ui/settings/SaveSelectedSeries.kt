/*
 * Saves the ids of the checked notification items as one comma-separated preference, then calls
 * syncNotificationIds with the stored token. Only a non-empty selection while isChecked is true is
 * sent as itself; every other case sends "0". The top bar is reset afterwards, in every case.
 */
package app.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.menu.GlobalsViewModel
import app.menu.NotificationItem
import app.menu.Prefs
import ui.screen.builder.NotificationViewModel
import com.brivotor.core.domain.model.NavBarConfig
import com.brivotor.core.util.syncNotificationIds

internal fun saveSelectedSeries(
    list: SnapshotStateList<NotificationItem>,
    isChecked: MutableState<Boolean>,
    vm: NotificationViewModel,
    gvm: GlobalsViewModel,
    config: NavBarConfig?
) {
    // With items 4 and 9 checked, selected becomes "4,9". With nothing checked it is an empty
    // string, which sends the code into the clearing branch.
    val selected = list.filter {
        it.checked.value
    }.map {
        it.model.id
    }.joinToString(",")

    if (selected.isNotEmpty()) {
        Prefs.putPreference(
            "NOTIFICATION_SERIES_LIST",
            selected,
            Prefs.getPreferences()
        )
        if (isChecked.value) {
            syncNotificationIds(Prefs.getPreferences().getString("token", "") as String, selected , vm )
        } else{
            syncNotificationIds(Prefs.getPreferences().getString("token", "") as String, "0" , vm )
        }
    } else{
        Prefs.putPreference(
            "NOTIFICATION_SERIES_LIST",
            "",
            Prefs.getPreferences()
        )
        syncNotificationIds(Prefs.getPreferences().getString("token", "") as String, "0" , vm )
    }

    // NavBar'ı güncelle
    gvm.uiState.topBar.value = { app.ui.settings.NavBarSlot(config) }
}
