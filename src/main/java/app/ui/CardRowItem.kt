/*
 * Supplies each item of a lazy card list. For an index it wraps the card in a new CellData that
 * carries the shared config, the position and the external list, then passes it to itemContent
 * inside two replaceable groups. It skips this work when the changed flags allow.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config

class CardRowItem(
    private val cards: List<CardData>,
    private val config: Config,
    private val externalList: ArrayList<String>,
    private val itemContent: Function3<CellData, Composer, Int, Unit>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var realChanged: Int
        // Bits 1–2 hold itemScope's state and bits 4–5 hold index's state. When a pair is 0, the
        // composer is asked, and 4 or 32 marks the argument different while 2 or 16 marks it the
        // same.
        if ((changed and 6) == 0) realChanged = (if (composer.changed(itemScope)) 4 else 2) or changed else realChanged =
            changed
        if ((changed and 48) == 0) realChanged =
            realChanged or if (composer.changed(index)) 32 else 16
        // Skipping needs bits 1, 4 and 7 set and bit 0 clear. With changed 0 and both arguments
        // the same, realChanged is 18, and 18 masked with 147 stays 18, not 146, so the body runs.
        if ((realChanged and 147) != 146 || !composer.skipping) {
            val item = cards[index]
            composer.startReplaceableGroup(740096496)
            composer.startReplaceableGroup(-1500138265)
            val cellData = CellData(cardData = item)
            cellData.config = config
            cellData.position = index
            cellData.externalList = externalList
            itemContent(cellData, composer, 0)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }

}
