/*
 * Wraps AlarmManager for show reminders. createAlarmIntent packs a show's title, id, image and a
 * livestream link into a broadcast PendingIntent aimed at AlarmReceiver. requestPermission runs
 * its callback only when exact alarms are allowed. schedule hands the cell data, the message and
 * this scheduler to ReminderAlarmTask.
 */
package app.menu

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.config2.LinkScheme
import com.brivotor.core.receiver.AlarmReceiver
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import app.ui.cell.ReminderAlarmTask
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.CellData
import kotlin.jvm.internal.Ref

class AlarmScheduler( 
    val context: Context 
) {
    val alarmManager = 
        context.getSystemService(AlarmManager::class.java) as AlarmManager
 
    fun createAlarmIntent( 
        showTitle: String, 
        showId: String, 
        showImage: String 
    ): PendingIntent { 
        val intent = Intent(context, AlarmReceiver::class.java).apply { 
            putExtra("SHOW_TITLE", showTitle) 
            putExtra("SHOW_ID", showId) 
            putExtra("SHOW_IMAGE", showImage) 
            putExtra( 
                "external", 
                "${LinkScheme.SELECTED.value}livestream" 
            ) 
            flags = 
                Intent.FLAG_ACTIVITY_NEW_TASK or 
                Intent.FLAG_ACTIVITY_CLEAR_TASK 
        } 
 
        // The request code is showId.hashCode(), so each show id gets its own PendingIntent.
        // Calling again with the same id reuses that PendingIntent, and FLAG_UPDATE_CURRENT
        // replaces its extras with the new title and image.
        return PendingIntent.getBroadcast( 
            context, 
            showId.hashCode(),  // request code per show 
            intent, 
            PendingIntent.FLAG_UPDATE_CURRENT or 
            PendingIntent.FLAG_IMMUTABLE 
        ) 
    } 

    /**
     * From Android 12 exact alarms need the user's permission: without it the settings screen
     * opens and onGranted does not run.
     */
    fun requestPermission(onGranted: () -> Unit) {
        // Below Android 12, or when exact alarms are already allowed, onGranted runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            App.instance.startActivity(
                Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } else {
            onGranted()
        }
    }

    /** Sets the alarm fifteen minutes before the cell's broadcast, stores the reminder and shows message. */
    fun schedule(data: CellData, message: String) {
        // ReminderAlarmTask receives the cell through a Ref.ObjectRef holder, so the data is
        // wrapped first. Its two state arguments start as false and true.
        val cellRef = Ref.ObjectRef<CellData>()
        cellRef.element = data
        ReminderAlarmTask(this, cellRef, mutableStateOf(false), message, mutableStateOf(true)).invoke()
    }
}
