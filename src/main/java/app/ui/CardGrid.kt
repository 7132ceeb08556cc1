package app.ui

import androidx.compose.runtime.Composer
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper

/**
 * Renders one row of a card grid. rows is the index of this row: it feeds the cell positions and
 * the last-row check.
 */
class CardGrid(
    @JvmField val config: Config,
    @JvmField val padding: Config.Padding,
    @JvmField val spacing: Float,
    @JvmField val cards: List<CardData>,
    @JvmField val columns: Int,
    @JvmField val rows: Int,
    @JvmField val rowCards: List<CardData>,
    @JvmField val width: kotlin.jvm.internal.c0_2,
    @JvmField val cellList: ArrayList<*>,
    @JvmField val onCellClick: s1.d_2
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, int: Int) {
        if ((int and 3) != 2 || !composer.skipping) {
            val companion = androidx.compose.ui.Modifier
            val background = UiHelper.themedBackground(companion, config.widget.bgColorDark, config.widget.bgColorLight)
            // Only left and right padding are applied. Top and bottom stay 0.0f.
            val paddedModifier = androidx.compose.foundation.layout.e_2.k(
                background,
                UiHelper.paddingToDp(padding.left), 0.0f, UiHelper.paddingToDp(padding.right), 0.0f,
                10
            )

            // Outer column
            val columnPolicy = j0.n_2.a(j0.b_2.c, w1.c_2.a_2.m, composer, 0)
            val columnHash = composer.compoundKeyHash.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = androidx.compose.ui.c_2.d(composer, paddedModifier)
            val nodeFactory = w2.g_2.a_2.b_5
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = w2.g_2.a_2.f
            a1.e1_2.E(composer, columnPolicy, setMeasurePolicy)
            val setLocals = w2.g_2.a_2.e_4
            a1.e1_2.E(composer, columnLocals, setLocals)
            val setKeyHash = w2.g_2.a_2.g
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                a0.p0_2.h(columnHash, composer, columnHash, setKeyHash)
            }
            val setModifier = w2.g_2.a_2.d_4
            a1.e1_2.E(composer, columnModifier, setModifier)

            // Row of cells
            val rowPolicy = j0.j1_2.a(j0.b_2.i(spacing), w1.c_2.a_2.k, composer, 48)
            val rowHash = composer.compoundKeyHash.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = androidx.compose.ui.c_2.d(composer, companion)
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, rowPolicy, setMeasurePolicy)
            a1.e1_2.E(composer, rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                a0.p0_2.h(rowHash, composer, rowHash, setKeyHash)
            }
            a1.e1_2.E(composer, rowModifier, setModifier)

            composer.startReplaceGroup(-1207905710)
            // Each card gets its own box node. It is opened and closed inside the loop, so the
            // number of nodes equals rowCards.size.
            rowCards.forEachIndexed { index, data ->
                val cellModifier = androidx.compose.foundation.layout.f_2.u(width.b, companion)
                val boxPolicy = j0.f_2.d(w1.c_2.a_2.a, true)
                val cellHash = composer.compoundKeyHash.hashCode()
                val cellLocals = composer.currentCompositionLocalMap
                val cellMaterialized = androidx.compose.ui.c_2.d(composer, cellModifier)
                val cellFactory = w2.g_2.a_2.b_5
                if (composer.applier == null) {
                    androidx.compose.runtime.y_2.c()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(cellFactory)
                } else {
                    composer.useNode()
                }
                a1.e1_2.E(composer, boxPolicy, w2.g_2.a_2.f)
                a1.e1_2.E(composer, cellLocals, w2.g_2.a_2.e_4)
                val cellSetKeyHash = w2.g_2.a_2.g
                if (composer.inserting || composer.rememberedValue() != cellHash) {
                    a0.p0_2.h(cellHash, composer, cellHash, cellSetKeyHash)
                }
                a1.e1_2.E(composer, cellMaterialized, w2.g_2.a_2.d_4)
                composer.startReplaceGroup(289775397)
                // A new CellData is built on every run. It carries config, its grid position and
                // the full cellList for onCellClick.
                val cellData = CellData(cardData = data)
                cellData.config = config
                // This is the index of the cell in the whole grid. For example, columns 3, rows 2
                // and index 1 give 3 * 2 + 1 = 7.
                cellData.position = columns * rows + index
                cellData.externalList = cellList
                onCellClick.invoke(cellData, composer, 0)
                composer.endReplaceGroup()
                composer.endNode()
            }
            composer.endReplaceGroup()

            // Closes the row of cells. The spacer below is added to the outer column.
            composer.endNode()

            // Spacer below every row except the last one
            composer.startReplaceGroup(466630656)
            // The spacer is skipped when rows + 1 equals the chunk count, which means this is the
            // last row. With 7 cards and 3 columns there are 3 chunks, so only rows 2 gets no
            // spacer. If columns is 0 or less, chunked throws.
            if (cards.chunked(columns).size != rows + 1) {
                a2.g_2.l(composer, androidx.compose.foundation.layout.f_2.i(spacing, companion))
            }
            composer.endReplaceGroup()

            // Closes the outer column.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
