/*
 * Holds three composable bodies chosen by id: a card cell, a call through s1.d_2, and a widget
 * view. Each one casts target and value to the types it needs.
 */
package app.ui

import cards.CardCell
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.Config
import widgets.WidgetItem
import widgets.WidgetView

internal class ConfigLambda(val id: Int, val target: Any?, val value: Any?) : (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (this.id) {
            0 -> {
                // Skipping needs bit 1 of changed set and bit 0 clear, for example changed 2, and
                // the composer must be skipping.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val cell = target as CellData
                    // This writes into the cell passed as target on every composition, so anything
                    // else that holds the same cell sees the new spot.
                    cell.cardData.spot = value as String
                    CardCell(cell, null, composer, 0, 2)
                }
            }
            1 -> {
                // Here the skip decision goes to composer.shouldExecute, which also receives bit 0
                // of changed.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (target as s1.d_2).invoke(value as j0.m_2, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    WidgetView(target as WidgetItem, value as Config, composer, Config.`$stable` shl 3)
                }
            }
        }
    }
}
