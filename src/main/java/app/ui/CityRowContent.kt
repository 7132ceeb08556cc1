/*
 * Turns the city list into lazy list rows laid out as a grid. Each city entry yields one row of
 * config.layout.gridColumn equally weighted cells, and each cell is the slot at a flat index into
 * items. itemContent runs only when the slot holds a card with a non-null id, so a missing or
 * id-less card leaves its cell blank.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.InfoBar

class CityRowContent(
    private val cities: List<InfoBar.CityList>,
    private val config: Config,
    private val items: ArrayList<CardData>,
    private val itemContent: (String, CardData?, Int) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(cities) { rowIndex, _ ->
            val firstColumnIndex = rowIndex * config.layout.gridColumn
            Row {
                (firstColumnIndex until firstColumnIndex + config.layout.gridColumn).forEach { index ->
                    Row(
                        modifier = Modifier.weight(1.0f)
                    ) {
                        // getOrNull gives null once the index passes the end of items, which
                        // happens when a row is only partly filled.
                        val data = items.getOrNull(index)
                        val id = data?.id
                        id?.let { itemContent(it, data, index) }
                    }
                }
            }
        }
    }
}
