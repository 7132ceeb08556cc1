/*
 * Packs several click actions into one () -> Unit. The integer kind picks a branch of invoke, and
 * that branch casts the two untyped slots to the types it needs, so a wrong slot type fails with
 * ClassCastException only when the click fires. The actions flip or clear Compose state, run a
 * callback, copy a card link, or open the exact-alarm settings screen through the companion's
 * startActivityLogged.
 */
package app.ui

import app.menu.AlarmScheduler
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.safedk.android.utils.Logger
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.util.logAdLoaded
import com.brivotor.core.util.showMessage
import app.home.viewmodel.InfoBarViewModel
import search.SearchViewModel
import strings.AppStrings

/**
 * Click callbacks; [kind] selects the action and how [value1] and [value2] are used.
 */
class ActionLambda(
    private val kind: Int,
    private val value1: Any?,
    private val value2: Any?
) : Function0<Unit> {

    /**
     * Builds kind 7, which no numbered branch matches, so invoke falls to else and calls onText
     * with text.
     */
    constructor(text: String, onText: (String) -> Unit) : this(7, text, onText)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> logAdLoaded(4, value1 as String, value2 as String)
            1 -> {
                (value1 as InfoBarViewModel).expandedState.value = ""
                (value2 as MutableState<Boolean>).let { it.value = !it.value }
            }

            // The state is set to false before the callback runs, so the callback already sees the
            // menu closed.
            2 -> {
                (value1 as MutableState<Boolean>).let { it.value = false }
                (value2 as () -> Unit)()
            }

            // Kind 3 copies the card link and closes the menu held in value2. A null url copies an
            // empty string, and the message then reports failure.
            3 -> {
            val copyUrl = (value1 as CellData).cardData.url.orEmpty()
            App.activity
                .getSystemService(Context.CLIPBOARD_SERVICE)
                .let {it as ClipboardManager }
                .setPrimaryClip(ClipData.newPlainText("copiedNewsLink", copyUrl))

                (value2 as MutableState<Boolean>).value = false
                if (copyUrl.isEmpty())
                    showMessage(AppStrings.linkNotRetrieved)
                else
                    showMessage("Link Kopyalandı")
            }

            // canScheduleExactAlarms exists only from API 31, so on older releases the callback
            // runs at once.
            4 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // When exact alarms are not allowed, only the settings screen opens and the
                // callback does not run on this click.
                if (!(value1 as AlarmScheduler).alarmManager.canScheduleExactAlarms()) {
                    val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivityLogged(App.activity, intent)
                } else {
                    (value2 as () -> Unit)()
                }
            } else
                (value2 as () -> Unit)()

            5 -> {
                (value1 as MutableState<Boolean>).let { it.value = false }
                (value2 as App.AppAccessors.AppState).startTime()
            }

            // selectedSort is cast to MutableState<Any?>, so value2 is stored without any type
            // check.
            6 -> ((value1 as SearchViewModel).selectedSort as MutableState<Any?>).value = value2
            else -> (value2 as (String) -> Unit)(value1 as String)
        }

    }

    companion object {
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
