package cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.CellContent2
import com.brivotor.core.domain.cellmodel.CellData

object CardSectionSingletons {

    /** The card cell of the agenda slider: each card drawn as the agenda's cell, held once. */
    private val cardCell: @Composable (CellData) -> Unit = { CellContent2()(it) }

    /** The cell in its compiled form (cell, composer, changed flags), as CardRowItem calls it. */
    val cardContent: Function3<CellData, Composer, Int, Unit> = compiled(cardCell)

    // A composable lambda's object holds every arity; Kotlin's checked cast to a function type sees only the first.
    @Suppress("UNCHECKED_CAST")
    private fun <T> compiled(lambda: Any): T = lambda as T
}
