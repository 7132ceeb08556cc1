/*
 * Serves two composable bodies from one function object, chosen by kind. Kind 0 casts the held
 * value to Config and draws ConfigWidget; every other kind casts it to s1.d_2 and invokes it. Both
 * branches read the composer and change flags from their two arguments and return Unit.
 */
package app.ui

import androidx.compose.runtime.Composer
import com.brivotor.core.domain.model.Config
import widgets.ConfigWidget

internal class ConfigContentLambda2(
    private val config: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Only the low two bits are checked. A value of 2 while the composer is skipping
                // skips the whole group.
                val changed = (p2 as Number).toInt() and 0b11
                if (changed == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ConfigWidget(
                        config as Config,
                        composer,
                        0,
                    )
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt() and 0b11
                if (changed == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (config as s1.d_2).invoke(composer, 0)
                }
                return Unit
            }
        }
    }
}
