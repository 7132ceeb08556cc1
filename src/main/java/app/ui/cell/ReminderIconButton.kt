/*
 * Shows the reminder bell for a cell and picks the active or passive drawable from
 * alreadyReminded. Taps are wired to a ReminderToggleAction built from the same states, cell
 * reference and scheduler. Because the painter reads alreadyReminded.value, the icon redraws
 * whenever ReminderAlarmTask or the toggle action changes that state.
 */
package app.ui.cell

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.brivotor.core.R
import app.menu.AlarmScheduler
import app.util.clickableAction
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.percentWidthToDp
import kotlin.jvm.internal.Ref

@Composable
fun ReminderIconButton(
    alreadyReminded: MutableState<Boolean>,
    pendingState: MutableState<Boolean>,
    cellRef: Ref.ObjectRef<CellData>,
    cell: CellData,
    cellId: String,
) {
    val ctx = LocalContext.current
    // The scheduler is created once for this composition and reused across recompositions, so
    // every toggle action built here gets the same instance.
    val manager = remember { AlarmScheduler(ctx) }
    Image(
        painter =
            painterResource(
                if (alreadyReminded.value) {
                    R.drawable.ic_notifyme_active
                } else {
                    R.drawable.ic_notifyme_passive
                },
            ),
        contentDescription = "",
        modifier =
            androidx.compose.foundation.layout.f_2
                .v(Modifier, 0.0f, percentWidthToDp(16.0f), 1)
                .clickableAction(
                    ReminderToggleAction(
                        pendingState = pendingState,
                        alreadyReminded = alreadyReminded,
                        cellRef = cellRef,
                        cell = cell,
                        manager = manager,
                        cellId = cellId,
                    ),
                ),
    )
}
