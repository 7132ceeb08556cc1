/*
 * Handles a tap on the reminder icon. When nothing is pending or set, it logs a "remind_me"
 * analytics event, stores the tapped cell in cellRef and raises pendingState, but schedules no
 * alarm itself. Otherwise it cancels the alarm, clears the reminded flag and removes the stored
 * reminder.
 */
package app.ui.cell

import androidx.compose.runtime.MutableState
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.removeReminder
import com.brivotor.core.util.sendAnalyticsEvent
import com.brivotor.core.util.showMessage
import app.menu.AlarmScheduler
import app.menu.KvkkStatsTracker
import kotlin.jvm.internal.Ref

internal class ReminderToggleAction(
    private val pendingState: MutableState<Boolean>,
    private val alreadyReminded: MutableState<Boolean>,
    private val cellRef: Ref.ObjectRef<CellData>,
    private val cell: CellData,
    private val manager: AlarmScheduler,
    private val cellId: String,
) : () -> Unit {
    override fun invoke() {
        if (!pendingState.value && !alreadyReminded.value) {
            sendAnalyticsEvent(
                KvkkStatsTracker(
                    type = "remind_me",
                    data = emptyList(),
                ),
            )
            cellRef.element = cell
            pendingState.value = true
        } else {
            // This branch also runs while a reminder is still pending. The cancel intent is built
            // from the same title, id and image fields, in the same order, that ReminderAlarmTask
            // passes to createAlarmIntent.
            val intent =
                manager.createAlarmIntent(
                    cell.cardData.title ?: "",
                    cell.cardData.id ?: "",
                    cell.cardData.image ?: "",
                )
            manager.alarmManager
                .cancel(
                    intent,
                )
            alreadyReminded.value = false
            showMessage(cellId)
            // The id removed is taken from cellRef, not from cell, so it belongs to whichever cell
            // a first tap last stored there.
            removeReminder(cellRef.element.cardData.id ?: "")
        }
    }
}
