/*
 * Fills a lazy row with one item per card, and CardRowItem draws item i with
 * CardSectionSingletons.cardContent.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import cards.CardSectionSingletons
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config

/** The agenda slider's row: one [CardRowItem] a card, each drawn by the card cell. */
class CardRowItems(
    private val cards: List<CardData>,
    private val config: Config,
    private val items: ArrayList<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The cast lets the CardRowItem instance be passed as the items' content lambda.
        @Suppress("UNCHECKED_CAST")
        val itemContent = CardRowItem(cards, config, items, CardSectionSingletons.cardContent) as
            @Composable LazyItemScope.(Int) -> Unit
        // No keys are given and each content type is null, so items are tracked by position only.
        scope.items(cards.size, null, { null }, itemContent)
    }
}
