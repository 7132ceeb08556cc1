package app.leftmenu

import androidx.compose.runtime.MutableIntState
import components.BadgeHolder
import s1.e_2

/**
 * Badged box content lambda factory
 * Hosts the badge count content
 */
class BadgedBoxContent(@JvmField val count: MutableIntState) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(badgedBox: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // BadgeCountContent gets the same count holder. When the count falls to zero, the
            // badge disappears instead of showing zero.
            BadgeHolder.show(
                null,
                0L,
                e_2.b(-1779042874, BadgeCountContent(count), composer),
                composer,
                384,
                3
            )
        }
        return Unit
    }
}
