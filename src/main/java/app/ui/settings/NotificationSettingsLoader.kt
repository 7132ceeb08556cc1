/*
 * Starts a background fetch of the notification settings into the view model, then waits for its
 * data list. Each category that has an id becomes a NotificationItem, which starts checked when
 * that id appears in the comma-separated selection.
 */
package app.ui.settings

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.home.NewsMenuViewModel
import app.menu.NotificationItem
import com.brivotor.core.util.getApiLinks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.loadNotificationSettings(
    viewModel: NewsMenuViewModel,
    list: SnapshotStateList<NotificationItem>,
    selectedList: String
) {
    launch(Dispatchers.IO) {
        viewModel.cacheKey = getApiLinks().introNotificationSettings
        viewModel.getData()
    }

    // This collect suspends as long as the scope lives. Each new data value adds its categories to
    // the list again, because the list is not cleared here.
    snapshotFlow { viewModel.dataList.value }.collect {
        it.firstOrNull()?.categories?.forEach { model ->
            model?.id?.let { id ->
                list.add(NotificationItem(mutableStateOf(selectedList.split(",").any { it.trim() == id }), model))
            }
        }
    }
}
