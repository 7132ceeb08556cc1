/*
 * Renders the badge number as white text whose size is 2.5 percent-width dp converted to sp,
 * reading the count state again each time it runs.
 */
package app.leftmenu

import androidx.compose.runtime.MutableIntState
import com.brivotor.core.util.UiHelper
import androidx.compose.ui.graphics.Color
import i1.qb_2

/**
 * Badge text content lambda factory
 * Displays count number only
 */
class BadgeTextContent(@JvmField val count: MutableIntState) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(badgeScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            qb_2.b(
                count.intValue.toString(), null, Color.White,
                UiHelper.dpToSp(UiHelper.percentWidthToDp(2.5f)), null, null, 0L, null, 0L, 0,
                false, 0, 0, null, null, composer, 384, 0, 131058
            )
        }
        return Unit
    }
}
