/*
 * Draws one current match as a list item by emitting two layout nodes by hand: a padded box of
 * fixed scaled width, and inside it a row that spaces the home team, score and away team apart.
 * Each node follows the same order: start a reusable node, create or reuse it, then set its
 * measure policy, composition locals, compound key and materialized modifier. The nested emission
 * must close with one endNode per node. A null match emits nothing, and the whole body is skipped
 * when the caller reports no change and the composer can skip.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import com.brivotor.core.domain.model.CurrentMatches
import com.brivotor.core.util.scaledDp
import app.ui.MatchItemCalls.MatchScore
import app.ui.MatchItemCalls.MatchTeam

/**
 * List item body showing one current match: home team, score and away team
 * laid out in a row inside a box.
 */
class MatchItemContent(@JvmField val match: CurrentMatches.CurrentMatch?) : (Any?, Any?, Any?) -> Any? {

  override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
    p0 as LazyItemScope
    val composer = p1 as androidx.compose.runtime.Composer
    val changed = (p2 as Number).toInt()
    // With the 0x11 mask, a value of 16 means the caller reports no change; e.g. changed 16 skips
    // when skipping is allowed, while 17 or 0 go on to compose.
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val m = match
      if (m != null) {
        val center = androidx.compose.ui.Alignment.Center
        val modifierCompanion = androidx.compose.ui.Modifier
        // The box is 100 scaled dp wide, with 3 scaled dp of padding on every side.
        val sized = modifierCompanion.width(scaledDp(100.0f))
        val boxModifier = sized.padding(scaledDp(3.0f))
        val boxPolicy = j0.f_2.d(center, false)
        val boxKey = composer.compoundKeyHash.hashCode()
        val boxLocals = composer.currentCompositionLocalMap
        val boxMaterialized = androidx.compose.ui.c_2.d(composer, boxModifier)
        val constructor = w2.g_2.a_2.b_5
        if (composer.applier == null) {
          androidx.compose.runtime.y_2.c()
        }
        // When inserting, a fresh node is created from the constructor; otherwise the node already
        // in the slot table is reused. Because of this, the setup that follows must run in both
        // cases.
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(constructor)
        } else {
          composer.useNode()
        }
        val setPolicy = w2.g_2.a_2.f
        // Policy, locals, key and modifier are written in this order through the same setter
        // helper, and the row below repeats these steps with its own values.
        a1.e1_2.E(composer, boxPolicy, setPolicy)
        val setLocals = w2.g_2.a_2.e_4
        a1.e1_2.E(composer, boxLocals, setLocals)
        val setKey = w2.g_2.a_2.g
        // The key is written only when the composer is inserting or the stored key differs from boxKey.
        if (composer.inserting || composer.rememberedValue() != boxKey) {
          composer.updateRememberedValue(boxKey)
          composer.apply(boxKey, setKey)
        }
        val setModifier = w2.g_2.a_2.d_4
        a1.e1_2.E(composer, boxMaterialized, setModifier)
        val arrangement = Arrangement.SpaceBetween
        val vertical = androidx.compose.ui.Alignment.CenterVertically
        // The row takes 90% of the box width, and SpaceBetween pushes the first and last children
        // to its edges, which leaves the score in the middle.
        val rowModifier = modifierCompanion.fillMaxWidth(0.9f)
        val rowPolicy = j0.j1_2.a(arrangement, vertical, composer, 54)
        val rowKey = composer.compoundKeyHash.hashCode()
        val rowLocals = composer.currentCompositionLocalMap
        val rowMaterialized = androidx.compose.ui.c_2.d(composer, rowModifier)
        if (composer.applier == null) {
          androidx.compose.runtime.y_2.c()
        }
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(constructor)
        } else {
          composer.useNode()
        }
        a1.e1_2.E(composer, rowPolicy, setPolicy)
        a1.e1_2.E(composer, rowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != rowKey) {
          composer.updateRememberedValue(rowKey)
          composer.apply(rowKey, setKey)
        }
        a1.e1_2.E(composer, rowMaterialized, setModifier)
        // Children are emitted in row order, so swapping these calls swaps their positions on
        // screen.
        MatchTeam(m.homeTeamLogo, m.homeTeamName, composer, 0)
        MatchScore(m, composer, 0)
        MatchTeam(m.awayTeamLogo, m.awayTeamName, composer, 0)
        // The two endNode() calls close the row and then the box, one for each node opened above.
        composer.endNode()
        composer.endNode()
      }
    }
    return Unit
  }
}
