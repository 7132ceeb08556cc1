/*
 * Schedules a reminder alarm for the cell held in cellRef and records it in the stored reminder
 * list. It parses the card's date, sets an exact wake-up alarm fifteen minutes earlier, appends a
 * BroadcastReminder to the list from getRemindMeList and saves it as JSON under
 * REMIND_ME_NOTIFICATION_LIST. It then marks the cell as reminded. The cell is read from cellRef
 * at the moment invoke runs, and each normal exit sets pendingState back to false.
 */
package app.ui.cell

import android.app.AlarmManager
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.MutableState
import app.menu.AlarmScheduler
import app.menu.Prefs
import globals.appLocale as dateLocale
import com.google.gson.Gson
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.BroadcastReminder
import com.brivotor.core.util.getRemindMeList
import com.brivotor.core.util.showMessage
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.TimeZone

internal class ReminderAlarmTask(
    private val manager: AlarmScheduler,
    private val cellRef: Ref.ObjectRef<CellData>,
    private val alreadyReminded: MutableState<Boolean>,
    private val cellId: String,
    private val pendingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val dt = cellRef.element.cardData.dateTime ?: ""
        val title = cellRef.element.cardData.title ?: ""
        val id = cellRef.element.cardData.id ?: ""
        val image = cellRef.element.cardData.image ?: ""
        // Date strings carry no zone, so they are read in this fixed zone and the same string
        // gives the same instant whatever the device zone is.
        val tz = TimeZone.getTimeZone("Europe/Istanbul")
        // An empty date, a null parse result or a parse error leave no trigger time, and then
        // nothing is scheduled or stored.
        val triggerAt = try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", dateLocale)
            sdf.timeZone = tz
            sdf.parse(dt)?.time
        } catch (_: Exception) {
            null
        }
        if (triggerAt == null) {
            pendingState.value = false
            return
        }
        // Fire fifteen minutes before the broadcast starts
        val triggerTime = triggerAt - (15 * 60 * 1000)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later without exact-alarm permission, only the settings screen
            // opens and no alarm is set. Nothing is stored or flagged in that case.
            if (!manager.alarmManager.canScheduleExactAlarms()) {
                val intent =
                    Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                App.instance.startActivity(intent)
                pendingState.value = false
                return
            } else {
                manager.alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    manager.createAlarmIntent(title, id, image),
                )
            }
        } else {
            // Below Android 12 no permission check is made before the exact alarm is set.
            manager.alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                manager.createAlarmIntent(title, id, image),
            )
        }
        // The stored entry keeps the raw date string, not the computed trigger time, and any null
        // field is stored as an empty string.
        val reminderData =
            BroadcastReminder(
                title = cellRef.element.cardData.title ?: "",
                startTime = cellRef.element.cardData.dateTime ?: "",
                id = cellRef.element.cardData.id ?: "",
            )

        // The entry is appended without checking for one with the same id, so scheduling the same
        // cell twice stores two entries.
        val currentList = getRemindMeList().toMutableList()
        currentList.add(reminderData)

        val json = Gson().toJson(currentList)
        // A failure to save is ignored: the alarm stays set and the cell is still marked as
        // reminded.
        try {
            Prefs.putPreference("REMIND_ME_NOTIFICATION_LIST", json, Prefs.getPreferences())
        } catch (_: Exception) {
        }

        alreadyReminded.value = true
        showMessage(cellId)
        pendingState.value = false
    }
}
