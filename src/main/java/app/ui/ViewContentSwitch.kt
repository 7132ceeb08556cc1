/*
 * Runs one of four actions when invoked, chosen by kind: 0 shows ArticleSourceList, 1 applies a
 * scroll step, 2 shows VideoContentPanel, and any other kind calls b on first with second as an
 * Icon. The two-argument constructor always sets kind 1; the four-argument one sets any kind.
 * first and second are cast to the types their branch expects, so a wrong pairing fails with
 * ClassCastException only when invoked.
 */
package app.ui

import android.graphics.drawable.Icon
import androidx.compose.runtime.Composable
import app.video.VideoContentPanel
import app.video.VideoContentState
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.VideoContent
import kotlin.jvm.internal.Ref

class ViewContentSwitch {
    private val kind: Int
    private val first: Any?
    private val second: Any?

    constructor(first: Any?, changed: Int, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Stores the last position in a Ref.FloatRef so it persists between calls.
     */
    constructor(previous: Ref.FloatRef, scrollScope: n0.g0_2) {
        this.kind = 1
        this.first = previous
        this.second = scrollScope
    }

    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when (this.kind) {
            0 -> {
                val typedFirst = first as List<Any>
                val typedSecond = second as Config
                ArticleSourceList(typedFirst, typedSecond)
            }
            1 -> {
                // p1 is the new position, cast to Float.
                val value = p1 as Float
                p2 as Float
                val previous = first as Ref.FloatRef
                // Scrolls by the step since the last frame and advances only by what was consumed
                val delta = value - previous.element
                val consumed = (second as n0.g0_2).a.f(delta)
                // Example: previous 10 and value 25 give a delta of 15; if f consumes 12, previous
                // becomes 22, and the next delta is measured from there.
                previous.element += consumed
            }
            2 -> {
                val typedFirst = first as VideoContent.Data
                val typedSecond = second as VideoContentState
                VideoContentPanel(typedFirst, typedSecond)
            }
            else -> {
                (first as w0.u_2).b(second as Icon)
            }
        }
    }
}
