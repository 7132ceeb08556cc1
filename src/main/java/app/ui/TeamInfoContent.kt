/*
 * Composes a team card through direct Composer calls rather than composable layout functions.
 * Every container follows the same fixed sequence: it computes a measure policy, reads the
 * compound key hash, the composition local map and the modifier result, checks the applier, starts
 * a reusable node and creates or reuses it. It then applies the measure policy, locals, key hash
 * and modifier in that order. Calls made between a node's start and its endNode() become its
 * children, so the order of starts and ends decides the tree. Team fields are read through
 * data.teamInfo!! at each use, and null text fields show as empty strings.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.RectangleShape
import colors.Palette
import app.ui.StatsWidgetsCalls as StatsWidgets
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper

/**
 * Builds the team card from data.teamInfo!!. An outer column holds a padded column. That column
 * contains the logo and form row, a divider and two info rows. Each container opened here is
 * closed by exactly one composer.endNode().
 */
class TeamInfoContent(@JvmField val data: Data) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and composer.skipping
        // returns true. In that case just composer.skipToGroupEnd() runs. Any other value rebuilds the whole
        // tree.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each child modifier chain starts from this bare Modifier, so padding or sizes set on
            // one container never carry over to a sibling.
            val modifier = androidx.compose.ui.Modifier

            // Outer column
            val columnPolicy = j0.n_2.a(Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            // The hash is read before the node is opened. It is compared with composer.rememberedValue() after
            // the node is open, so the key-hash setter runs only on insert or when the value
            // differs.
            val columnHash = composer.compoundKeyHash.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = androidx.compose.ui.c_2.d(composer, modifier)
            // All five containers are created by this one factory; what tells them apart is the
            // policy and modifier set on each.
            val nodeFactory = w2.g_2.a_2.b_5
            // composer.applier is checked before composer.startReusableNode(), so the y_2.c() call happens before any
            // node is started.
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
            }
            composer.startReusableNode()
            // When composer.inserting is true the node is created with nodeFactory. Otherwise
            // composer.useNode() runs instead, and the setters that follow still apply.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // These four setters are fetched once and reused by every later container, which
            // applies them in this same order.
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

            // Inner padded column
            val innerSpacing = Arrangement.spacedBy(UiHelper.toDp(4.0f))
            val innerAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            // The inner column fills the full width. It insets its content by toDp(4.0f) left and
            // right and toDp(5.0f) top and bottom, and it spaces its children toDp(4.0f) apart.
            val paddedModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = UiHelper.toDp(4.0f), vertical = UiHelper.toDp(5.0f))
            val innerPolicy = j0.n_2.a(innerSpacing, innerAlignment, composer, 48)
            val innerHash = composer.compoundKeyHash.hashCode()
            val innerLocals = composer.currentCompositionLocalMap
            val innerModifier = androidx.compose.ui.c_2.d(composer, paddedModifier)
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
            }
            composer.startReusableNode()
            // This starts the same way as the outer column; because the outer column has not been
            // ended yet, this node becomes its child.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, innerPolicy, setMeasurePolicy)
            a1.e1_2.E(composer, innerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != innerHash) {
                a0.p0_2.h(innerHash, composer, innerHash, setKeyHash)
            }
            a1.e1_2.E(composer, innerModifier, setModifier)

            // Logo and recent form
            val logoRowPolicy = j0.j1_2.a(Arrangement.spacedBy(UiHelper.toDp(2.5f)), androidx.compose.ui.Alignment.CenterVertically, composer, 48)
            // The logo row is opened while the inner column is still open, so it becomes the inner
            // column's first child.
            val logoRowHash = composer.compoundKeyHash.hashCode()
            val logoRowLocals = composer.currentCompositionLocalMap
            val logoRowModifier = androidx.compose.ui.c_2.d(composer, modifier)
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, logoRowPolicy, setMeasurePolicy)
            a1.e1_2.E(composer, logoRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != logoRowHash) {
                a0.p0_2.h(logoRowHash, composer, logoRowHash, setKeyHash)
            }
            a1.e1_2.E(composer, logoRowModifier, setModifier)
            // This is the first read of data.teamInfo!!: a null teamInfo throws
            // NullPointerException here, with three nodes already started and none ended.
            val logo = data.teamInfo!!.logo
            // A null logo gives null for logo?.big, and that null is what p9.r_2.a receives; the
            // image is sized to toDp(12.0f) on both sides.
            d0.r0_2.a(
                p9.r_2.a(logo?.big, composer, 0), null,
                modifier.size(UiHelper.toDp(12.0f)), null, null, 0.0f,
                null, composer, 48, 120
            )
            // The form indicators follow the logo in the same row, spaced toDp(2.5f) apart, with
            // CenterVertically given to the row policy.
            StatsWidgets.renderFormIndicators(data.teamInfo!!.performance, composer, 0)
            // This ends only the logo row, so the divider and the two info rows that follow are
            // its siblings inside the inner column.
            composer.endNode()

            // Divider
            val dividerWidth = modifier.fillMaxWidth(1.0f)
            // No node is started for the divider in this function; a2.g_2.l receives a full-width
            // modifier toDp(0.25f) high with a rectangular Palette.divider background.
            a2.g_2.l(
                composer,
                dividerWidth.height(UiHelper.toDp(0.25f)).background(Palette.divider, RectangleShape)
            )

            // Stadium and league
            val firstRowWidth = modifier.fillMaxWidth(1.0f)
            // rowArrangement and rowAlignment are shared by both info rows, so changing them
            // affects both.
            val rowArrangement = Arrangement.Start
            val rowAlignment = androidx.compose.ui.Alignment.Top
            val firstRowPolicy = j0.j1_2.a(rowArrangement, rowAlignment, composer, 0)
            val firstRowHash = composer.compoundKeyHash.hashCode()
            val firstRowLocals = composer.currentCompositionLocalMap
            val firstRowModifier = androidx.compose.ui.c_2.d(composer, firstRowWidth)
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, firstRowPolicy, setMeasurePolicy)
            a1.e1_2.E(composer, firstRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != firstRowHash) {
                a0.p0_2.h(firstRowHash, composer, firstRowHash, setKeyHash)
            }
            a1.e1_2.E(composer, firstRowModifier, setModifier)
            // A null venueName or league shows an empty value rather than being skipped;
            // renderInfoItem is still called with its label.
            val venueName = data.teamInfo!!.venueName
            StatsWidgets.renderInfoItem("Stadyum", venueName ?: "", composer, 54)
            val league = data.teamInfo!!.league
            StatsWidgets.renderInfoItem("Lig", league ?: "", composer, 54)
            // This ends the first info row before the second one starts, which keeps the two rows
            // siblings rather than nested.
            composer.endNode()

            // Manager, foundation year and president
            val secondRowWidth = modifier.fillMaxWidth(1.0f)
            // This is built exactly like the first row's policy, from the shared arrangement and
            // alignment.
            val secondRowPolicy = j0.j1_2.a(rowArrangement, rowAlignment, composer, 0)
            val secondRowHash = composer.compoundKeyHash.hashCode()
            val secondRowLocals = composer.currentCompositionLocalMap
            val secondRowModifier = androidx.compose.ui.c_2.d(composer, secondRowWidth)
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, secondRowPolicy, setMeasurePolicy)
            a1.e1_2.E(composer, secondRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != secondRowHash) {
                a0.p0_2.h(secondRowHash, composer, secondRowHash, setKeyHash)
            }
            a1.e1_2.E(composer, secondRowModifier, setModifier)
            // This row holds three items, against two in the first; each null field becomes an
            // empty string.
            val managerName = data.teamInfo!!.managerName
            StatsWidgets.renderInfoItem("Teknik Direktör", managerName ?: "", composer, 54)
            val foundationYear = data.teamInfo!!.foundationYear
            StatsWidgets.renderInfoItem("Kuruluş", foundationYear ?: "", composer, 54)
            val directorName = data.teamInfo!!.directorName
            StatsWidgets.renderInfoItem("Kulüp Başkanı", directorName ?: "", composer, 54)
            // The three endNode() calls close the second info row, the inner column and the outer
            // column in that order, matching the starts still open.
            composer.endNode()
            composer.endNode()
            // Without this last call the outer column would stay open, and whatever the caller
            // composes next would be placed inside it.
            composer.endNode()
        }
    }
}
