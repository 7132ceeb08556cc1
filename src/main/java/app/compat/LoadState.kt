/*
 * Pairs an active flag with a float progress state that starts at 0.0 and an atomic slot for an
 * optional pending m1_2.
 */
package app.compat

import androidx.compose.runtime.j2_2
import androidx.compose.runtime.r1_2
import java.util.concurrent.atomic.AtomicReference
import yu.m1_2

class LoadState(val active: Boolean) {
    val progress: r1_2 = j2_2.a(0.0f)
    val pendingJob = AtomicReference<m1_2?>()
}
