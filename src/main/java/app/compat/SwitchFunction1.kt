/*
 * Provides eleven stateless one-argument callbacks, chosen by an integer kind fixed at
 * construction. Unlike BoundFunction1, nothing is captured, so each branch works from its argument
 * alone or from values it reaches globally. Kinds 0, 3, 5, 6, 8 and 9 only cast the argument and
 * return Unit, and kind 4 always returns true. The other kinds log, pack coordinates, list
 * activities or return a fixed value, and kind values outside 0 to 9 use the last branch.
 */
package app.compat

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.layout.z_2
import app.menu.DataScreen
import com.brivotor.core.util.logDebug

/**
 * [Function1] whose behaviour is selected by [kind].
 */
class SwitchFunction1(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return (p1 as Long).let { }
            }

            1 -> {
                return (p1 as yt.n_2).let { c: yt.n_2 ->
                    logDebug("clickedGraphic ${c.b} -> ${c.c}")
                    Unit
                }
            }

            2 -> {
                // x fills the high 32 bits and y the low 32, and masking y keeps a negative bit
                // pattern's sign extension out of x's half; for example, 1f and 0f pack to
                // 0x3F80000000000000.
                return (p1 as b0.p_2).let { c ->
                    val x = c.a
                    val y = c.b
                    // Packs both float bit patterns into a single long.
                    t3.g_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
                }
            }

            3 -> {
                return (p1 as Float).let { }
            }

            4 -> {
                return (p1 as DataScreen).let { true }
            }

            5 -> {
                return (p1 as z_2.a_2?).let { }
            }

            6 -> {
                return (p1 as z_2.a_2?).let { }
            }

            7 -> {
                return (p1 as Context).let { receiver ->
                    val intent = Intent().setAction("android.intent.action.PROCESS_TEXT")
                        .setType("text/plain")
                    // Activities from the app's own package are kept even if unexported. Any other
                    // activity must be exported and have either no permission or one this context
                    // already holds.
                    receiver.packageManager.queryIntentActivities(intent, 0)
                        .filter { info ->
                            if (info.activityInfo.packageName == receiver.packageName) {
                                return@filter true
                            }
                            if (!info.activityInfo.exported) return@filter false
                            val permission = info.activityInfo.permission
                            permission == null ||
                                    receiver.checkSelfPermission(permission) ==
                                    PackageManager.PERMISSION_GRANTED
                        }
                }
            }

            8 -> {
                return (p1 as p9.e_2.a_2.d_2).let { }
            }

            9 -> {
                return (p1 as u1.j_2?).let { }
            }

            else -> {
                // The argument is only cast, and the same a0.s1_2.a is returned on every call.
                return (p1 as a0.s_2).let { a0.s1_2.a }
            }
        }
    }
}
