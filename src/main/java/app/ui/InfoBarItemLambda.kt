/*
 * Composable item body that draws InfoBarItem for the held InfoBar. The composer and change flags
 * arrive as the second and third arguments, and the first is unused. When the flags masked with 17
 * equal 16 and the composer is skipping, the draw is skipped.
 */
package app.ui

import androidx.compose.runtime.Composer
import com.brivotor.core.domain.model.InfoBar

internal class InfoBarItemLambda(
    private val infoBar: InfoBar,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()

        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            InfoBarItem(
                infoBar,
                composer,
                InfoBar.`$stable`,
            )
        }

        return Unit
    }
}
