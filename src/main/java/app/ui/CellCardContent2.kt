/*
 * Renders the cell card for a Config when invoked with a composer and a changed-flags number. It
 * hands i1.u0_2.a a full-width modifier backed by the cell's dark and light colors, and passes
 * WidgetCardContent(config) as the inner content.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getThemeColor

public class CellCardContent2(
    public val config: Config,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(
        `$composer`: Any?,
        `$changed`: Any?,
    ): Any? {
        val composer = `$composer` as Composer
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports skipping. Flags of 2 while not skipping, or flags of 0, both compose again.
        if (((`$changed` as Number).toInt() and 3) != 2 || !composer.skipping) {
            i1.u0_2.a(
                UiHelper.applyThemeBackground(
                    Modifier.fillMaxWidth(1.0f),
                    config.cell.bgColorDark,
                    config.cell.bgColorLight,
                ),
                q0.i_2.b(UiHelper.percentWidthToDp(1.0f)),
                i1.q0_2.a(
                    getThemeColor(
                        config.cell.bgColorDark,
                        config.cell.bgColorLight,
                    ),
                    composer,
                    0,
                ),
                null,
                null,
                s1.e_2.b(
                    -988769860,
                    WidgetCardContent(config),
                    composer,
                ),
                composer,
                196608,
                24,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
