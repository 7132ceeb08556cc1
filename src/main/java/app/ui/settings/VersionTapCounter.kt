/*
 * Counts taps in shared references that last across calls. A tap more than 2000 ms after the
 * window's first tap starts a new count at 1, and reaching exactly 10 shows the version.
 */
package app.ui.settings

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

// İlk dokunuştan sonraki 2 saniye içinde 10 dokunuş olursa sürüm gösterilir
internal suspend fun PressGestureScope.onVersionTap(
    offset: Offset,
    lastTapTime: Ref.LongRef,
    tapCount: Ref.IntRef,
    showVersion: MutableState<Boolean>
) {
    val currentTime = System.currentTimeMillis()

    if (lastTapTime.element != 0L && currentTime - lastTapTime.element <= 2000) {
        tapCount.element++
    } else {
        lastTapTime.element = currentTime
        tapCount.element = 1
    }

    if (tapCount.element == 10) {
        showVersion.value = true
    }
}
