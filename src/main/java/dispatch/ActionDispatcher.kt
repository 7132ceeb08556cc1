/*
 * Runs one of eleven behaviours, chosen by an integer action code fixed at construction, from a
 * single callback entry point. Each branch casts the stored target and the incoming parameter to
 * the types it expects, so a mismatched pairing fails with a ClassCastException at call time.
 * Branches either change state reachable from the target, read or write shared preferences, or
 * build and return a value. Branches that build nothing return Unit.
 */
package dispatch

import app.compat.e1_2
import android.content.SharedPreferences
import androidx.compose.runtime.r1_2
import androidx.compose.runtime.t3_2
import dispatch.f_2
import dispatch.l_2
import com.brivotor.core.App
import com.brivotor.core.util.syncNotificationSeries
import h3.c_2
import kotlin.math.roundToInt
import l0.y_2
import ui.screen.builder.NotificationViewModel
import app.player.FenbenixPlayerViewModel
import app.player.JwPlayerViewModel
import app.menu.Prefs
import q2.u_2
import r0.f1_2
import app.search.SearchViewModel2
import w2.k_2
import w2.r_2
import x2.g2_2

class ActionDispatcher(
    val target: Any?,
    val action: Int
) : Function1<Any?, Any?> {
    /**
     * Action 0 returns true, and actions 5, 9 and any code outside 0 to 9 return the value they
     * build. The rest fall through to Unit at the end.
     */
    override fun invoke(param: Any?): Any? {
        when (action) {
            0 -> {
                val newText = (param as c_2).c
                val nodeState = target as l_2
                val textSnapshot = nodeState.A
                // When A is already set, its fields are updated in place, and only if the text
                // actually changed. Otherwise a new object is built from p and the text and stored
                // in A.
                if (textSnapshot != null) {
                    if (newText != textSnapshot.b) {
                        textSnapshot.b = newText
                        val textStyleConfig = textSnapshot.d
                        if (textStyleConfig != null) {
                            textStyleConfig.a = newText
                            textStyleConfig.b = nodeState.q
                            textStyleConfig.c = nodeState.r
                            textStyleConfig.d = nodeState.s
                            textStyleConfig.e = nodeState.t
                            textStyleConfig.f = nodeState.u
                            textStyleConfig.g = nodeState.v
                            // Shifts s left by two bits and sets the value 2, so an s of 1 becomes
                            // 6.
                            textStyleConfig.s = (textStyleConfig.s shl 2) or 2L
                            textStyleConfig.c()
                        }
                    }
                } else {
                    val newTextSnapshot = l_2.a_2(nodeState.p, newText)
                    val newTextStyleConfig = f_2(
                        newText,
                        nodeState.q,
                        nodeState.r,
                        nodeState.s,
                        nodeState.t,
                        nodeState.u,
                        nodeState.v
                    )
                    newTextStyleConfig.d(nodeState.Y1().i)
                    newTextSnapshot.d = newTextStyleConfig
                    nodeState.A = newTextSnapshot
                }
                // These calls and r_2.a run in both paths, even when the text was unchanged.
                k_2.f(nodeState).R()
                k_2.f(nodeState).P()
                r_2.a(nodeState)
                return true
            }
            1 -> {
                val event = param as u_2
                val brush = e1_2.y(event, false)
                (target as f1_2).b(brush)
                event.a()
            }
            2 -> {
                (target as Function0<*>).invoke()
            }
            3 -> {
                val token = param as String
                val tokenLength = token.length
                val notificationViewModel = target as NotificationViewModel
                if (tokenLength > 0) {
                    // A non-empty token is saved under "token" before syncing, so a later call
                    // with an empty token can reuse it.
                    Prefs.putPreference("token", token, Prefs.getPreferences())
                    syncNotificationSeries(token, notificationViewModel)
                } else {
                    // Fall back to the token saved earlier, if any
                    val preferences: SharedPreferences = Prefs.getPreferences()
                    val savedToken = preferences.getString("token", "") as String
                    // When no token was saved earlier either, nothing is synced.
                    if (savedToken.length > 0) {
                        syncNotificationSeries(Prefs.getPreferences().getString("token", "") as String, notificationViewModel)
                    }
                }
            }
            4 -> {
                val paddingValues = param as g2_2
                paddingValues.a.c(target as j0.e1_2, "paddingValues")
            }
            5 -> {
                val scope = param as Int
                return y_2.m(target as l0.r_2, scope)
            }
            6 -> {
                val route = param as String
                val playerViewModel = target as FenbenixPlayerViewModel
                (playerViewModel.currentRoute as androidx.compose.runtime.MutableState<String>).value = route
            }
            7 -> {
                val viewModel = target as JwPlayerViewModel
                // Nothing is cleared or refreshed unless the player reports it is ready.
                if (viewModel.isPlayerReady()) {
                    viewModel.playerHolder.view = null
                    App.instance.state.refresh()
                }
            }
            8 -> {
                val viewModel = target as SearchViewModel2
                // Empty search text skips both the submit and the filter reset.
                if (((viewModel.searchText as androidx.compose.runtime.State<*>).value as CharSequence).length > 0) {
                    SearchViewModel2.submitSearch((viewModel.searchText as androidx.compose.runtime.State<*>).value as String)
                    viewModel.resetFilters()
                }
            }
            9 -> {
                // x = -1 in the high 32 bits, the rounded value as y in the low 32 bits
                val compositionAccessor = t3.j_2(((target as r1_2).e().roundToInt().toLong() and 4294967295L) or (-4294967296L))
                return compositionAccessor
            }
            else -> {
                // Any action code outside 0 to 9 lands here and formats the entry as key=value.
                val entry = param as Map.Entry<*, *>
                val sb = StringBuilder()
                val key = entry.key
                // Writing "(this Map)" when the key or value is the target itself avoids calling
                // toString on the target from inside its own entry formatting, which could
                // recurse. A null key prints as "null".
                sb.append(if (key === target) "(this Map)" else key.toString())
                sb.append('=')
                val value = entry.value
                sb.append(if (value === target) "(this Map)" else value.toString())
                return sb.toString()
            }
        }
        return Unit
    }
}
